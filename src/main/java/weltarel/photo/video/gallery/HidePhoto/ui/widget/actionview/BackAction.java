/*
 * Supplies twelve fractional coordinates forming three segments that share the start point
 * (0.21875, 0.5) and end at (0.52, 0.2), (0.82, 0.5) and (0.52, 0.8).
 */
package weltarel.photo.video.gallery.HidePhoto.ui.widget.actionview;

public class BackAction extends Action {
    public BackAction() {
        super.lineData = new float[] {
                0.21875f, 0.5f, 0.52f, 0.2f,
                0.21875f, 0.5f, 0.82f, 0.5f,
                0.21875f, 0.5f, 0.52f, 0.8f
        };
        super.lineSegments.add(new LineSegment(0, 8));
        super.lineSegments.add(new LineSegment(4));
    }
}
