/*
 * Supplies two diagonals that cross at the centre, running corner to corner between 0.239375 and
 * 0.760625; the third group repeats the first.
 */
package weltarel.photo.video.gallery.HidePhoto.ui.widget.actionview;

public class CloseAction extends Action {
    public CloseAction() {
        super.lineData = new float[] {
                0.239375f, 0.239375f, 0.760625f, 0.760625f,
                0.239375f, 0.760625f, 0.760625f, 0.239375f,
                0.239375f, 0.239375f, 0.760625f, 0.760625f
        };
    }
}
