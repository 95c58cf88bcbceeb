package weltarel.photo.video.gallery.HidePhoto.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel adapter interface
 */
public interface WheelViewAdapter {
    /**
     * Gets items count
     * @return the count of wheel items
     */
    public int getItemsCount();
    
    /**
     * Get a View that displays an empty wheel item placed before the first
     * or after the last wheel item.
     * @param convertView the old view to reuse if possible or set to null
     * @param parent object of {@link ViewGroup} that is used for
     *            creating new {@link View} or inflating from an XML
     * @return the wheel item View
     */
    public View getEmptyItem(View convertView, ViewGroup parent);
    
    /**
     * Get a {@link View} for the wheel item at specified position
     * @param index the item index
     * @param convertView the old view to reuse if possible or set to null
     * @param parent object of {@link ViewGroup} that is used for
     *            creating new {@link View} or inflating from an XML
     * @return the wheel item View
     */
    public View getItem(int index, View convertView, ViewGroup parent);
    
    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     * @param observer the object that gets notified when the data set changes.
     */
    public void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered with this
     * adapter via {@link #registerDataSetObserver}.
     * @param observer the object to unregister.
     */
    public void unregisterDataSetObserver(DataSetObserver observer);
    
}
