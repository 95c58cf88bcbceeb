package weltarel.photo.video.gallery.activity;

import java.util.ArrayList;

/**
 * Hears the paths that SortingDialogue has put in the chosen order.
 */
public interface SortingCallBack {
    void Sorting(ArrayList<String> pathlist);
}
