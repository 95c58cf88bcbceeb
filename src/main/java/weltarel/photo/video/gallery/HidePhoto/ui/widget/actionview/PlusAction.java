/*
 * Supplies a vertical segment and a horizontal segment crossing at (0.5, 0.5), each spanning about
 * 0.208 to 0.792; the third group repeats the first.
 */
package weltarel.photo.video.gallery.HidePhoto.ui.widget.actionview;

public class PlusAction extends Action {
    public PlusAction() {
        super.lineData = new float[] {
                0.5f, 0.20833331f, 0.5f, 0.7916667f,
                0.20833333f, 0.5f, 0.7916667f, 0.5f,
                0.5f, 0.20833331f, 0.5f, 0.7916667f
        };
    }
}
