/*
 * Supplies three horizontal segments from x 0.1375 to 0.8625, at heights 0.293, 0.5 and 0.707.
 */
package weltarel.photo.video.gallery.HidePhoto.ui.widget.actionview;

public class DrawerAction extends Action {
    public DrawerAction() {
        super.lineData = new float[] {
                0.1375f, 0.29299998f, 0.8625f, 0.29299998f,
                0.1375f, 0.5f, 0.8625f, 0.5f,
                0.1375f, 0.707f, 0.8625f, 0.707f
        };
    }
}
