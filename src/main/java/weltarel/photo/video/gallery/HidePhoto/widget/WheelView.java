/*
 * The adapter supplies a view for each index and a blank view. buildItems rebuilds all rows from
 * scratch, with the current item in the middle, whenever the adapter or the current index changes.
 * Touch handling keeps the finger position of the last whole step and turns vertical travel into
 * index changes through setCurrentItem, which clamps, rebuilds and notifies the changing
 * listeners. Scrolling listeners are told once when a drag first moves an item and once on
 * release; a release with no step counts as a tap.
 */
package weltarel.photo.video.gallery.HidePhoto.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

import weltarel.photo.video.gallery.HidePhoto.widget.adapters.WheelViewAdapter;

/**
 * A vertical wheel: shows the adapter's items around the current one (empty items past either
 * end), a drag moves the current item one item height at a time, and a tap without a drag tells
 * the clicking listeners which item was tapped.
 */
public class WheelView extends LinearLayout {

    /**
     * Odd, so integer division by 2 puts one row above and one row below the current item.
     */
    private static final int VISIBLE_ITEMS = 3;

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private float lastTouchY;
    /**
     * Set by the first step of a drag; on release it decides whether the gesture was a scroll or a
     * tap.
     */
    private boolean isScrollingPerformed;

    private List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
    private List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();
    private List<OnWheelClickedListener> clickingListeners = new LinkedList<OnWheelClickedListener>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        // A new adapter starts at the first item, and no change event is sent for this reset.
        currentItem = 0;
        buildItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Indexes outside the adapter's items, and the current index, change nothing.
     */
    public void setCurrentItem(int index) {
        // The equality check means listeners hear only real changes.
        if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        buildItems();
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, currentItem);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    private void buildItems() {
        removeAllViews();
        // With three rows this builds indexes current-1 to current+1: current 0 gives -1, 0 and 1,
        // and index -1 gets the empty item.
        for (int i = currentItem - VISIBLE_ITEMS / 2; i <= currentItem + VISIBLE_ITEMS / 2; i++) {
            View item;
            if (i >= 0 && i < viewAdapter.getItemsCount()) {
                item = viewAdapter.getItem(i, null, this);
            } else {
                item = viewAdapter.getEmptyItem(null, this);
            }
            // Height 0 with weight 1 gives each row an equal share of the wheel's height.
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (viewAdapter == null) {
            return super.onTouchEvent(event);
        }
        // One row's height, kept at least 1 so the divisions below never divide by zero before
        // layout.
        int itemHeight = Math.max(1, getHeight() / VISIBLE_ITEMS);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                isScrollingPerformed = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging up by one item height brings the next item to the middle.
                int steps = (int) ((lastTouchY - event.getY()) / itemHeight);
                if (steps != 0) {
                    if (!isScrollingPerformed) {
                        isScrollingPerformed = true;
                        for (OnWheelScrollListener listener : scrollingListeners) {
                            listener.onScrollingStarted(this);
                        }
                    }
                    // Moves the reference point by whole steps only and keeps the remainder: with
                    // 100-pixel rows, a 250-pixel drag gives 2 steps and leaves 50 pixels toward
                    // the next one.
                    lastTouchY -= steps * itemHeight;
                    // Clamped to the item range, so dragging past an end stops at the first or
                    // last item, where setCurrentItem then changes nothing.
                    setCurrentItem(Math.max(0, Math.min(viewAdapter.getItemsCount() - 1, currentItem + steps)));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isScrollingPerformed) {
                    isScrollingPerformed = false;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingFinished(this);
                    }
                } else {
                    // Maps the tapped row to an index: with 100-pixel rows, current 5 and a tap at
                    // y 230, row 2 gives 5 + 2 - 1 = 6. Taps on blank rows fall outside the range
                    // and are ignored.
                    int index = currentItem + (int) (event.getY() / itemHeight) - VISIBLE_ITEMS / 2;
                    if (index >= 0 && index < viewAdapter.getItemsCount()) {
                        for (OnWheelClickedListener listener : clickingListeners) {
                            listener.onItemClicked(this, index);
                        }
                    }
                }
                break;
        }
        // Consumes every event, so the wheel keeps receiving the whole gesture.
        return true;
    }
}
