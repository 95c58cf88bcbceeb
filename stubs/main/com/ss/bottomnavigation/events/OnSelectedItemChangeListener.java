// Stand-in for the bottom-navigation library's OnSelectedItemChangeListener: hears the id of
// the tab that became selected.
package com.ss.bottomnavigation.events;

public interface OnSelectedItemChangeListener {
    void onSelectedItemChanged(int itemId);
}
