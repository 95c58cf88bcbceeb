package weltarel.photo.video.gallery.HidePhoto.ui.widget.actionview;

/**
 * The start indexes in an Action's lineData of lines that are drawn as one joined segment.
 */
public class LineSegment {
    final int[] indexes;

    public LineSegment(int... indexes) {
        // The array is kept, not copied, so later changes to it show here.
        this.indexes = indexes;
    }
}
