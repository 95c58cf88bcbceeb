// Stand-in for the bottom-navigation library's BottomNavigation: a LinearLayout whose child
// views are the tabs. A tap on a child selects it and reports its id; setting the listener
// reports the currently selected tab (the first child by default) straight away.
package com.ss.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ss.bottomnavigation.events.OnSelectedItemChangeListener;

public class BottomNavigation extends LinearLayout {
    private OnSelectedItemChangeListener listener;
    private View selectedTab;

    public BottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(this::select);
    }

    public void setOnSelectedItemChangeListener(OnSelectedItemChangeListener listener) {
        this.listener = listener;
        View current = selectedTab != null ? selectedTab : getChildAt(0);
        if (current != null) {
            select(current);
        }
    }

    private void select(View tab) {
        selectedTab = tab;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(getChildAt(i) == tab);
        }
        if (listener != null) {
            listener.onSelectedItemChanged(tab.getId());
        }
    }
}
