package weltarel.photo.video.gallery.wallpaper.DataModel;

import java.util.ArrayList;

/**
 * The image service's answer, parsed by Gson: the total and the hits, each hit with its picture
 * URLs and counts (kept as strings, as the grids show them).
 */
public class User {
    public int totalHits;
    /**
     * One class serves both the answer and each hit. On a hit, totalHits and hits stay at their
     * defaults.
     */
    public ArrayList<User> hits;
    public String previewURL;
    public String webformatURL;
    public String favorites;
    public String likes;

    public int getTotalHits() {
        return totalHits;
    }

    public ArrayList<User> getHits() {
        return hits;
    }

    public String getPreviewURL() {
        return previewURL;
    }

    public String getWebformatURL() {
        return webformatURL;
    }
}
