/*
 * Builds each row as a centred TextView with text size 18, blank for the rows past either end. A
 * passed-in view is reused when it is already a TextView. Observers are only held in a
 * DataSetObservable; nothing here notifies them.
 */
package weltarel.photo.video.gallery.HidePhoto.widget.adapters;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel adapter of fixed text items, each a centred TextView.
 */
public class ArrayWheelAdapter implements WheelViewAdapter {

    private Context context;
    private String[] items;
    private DataSetObservable observable = new DataSetObservable();

    public ArrayWheelAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        return getTextView(convertView, "");
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        return getTextView(convertView, items[index]);
    }

    private TextView getTextView(View convertView, String text) {
        // WheelView passes null, so each rebuild of the wheel makes new TextViews.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // The size is in scaled pixels, the TextView default unit.
        textView.setTextSize(18f);
        textView.setText(text);
        return textView;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
