package weltarel.photo.video.gallery.HidePhoto.ui.widget.actionview;

import java.util.ArrayList;
import java.util.List;

/**
 * A toolbar icon drawn as line segments: lineData holds x1, y1, x2, y2 for each line in unit
 * coordinates.
 */
public abstract class Action {
    protected float[] lineData;
    protected List<LineSegment> lineSegments = new ArrayList<>();

    public boolean isPlus() {
        return false;
    }
}
