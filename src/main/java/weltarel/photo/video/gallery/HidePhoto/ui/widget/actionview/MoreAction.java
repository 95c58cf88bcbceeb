/*
 * Supplies three short horizontal segments, each 0.13 wide and centred on x 0.5, at heights 0.25,
 * 0.5 and 0.75.
 */
package weltarel.photo.video.gallery.HidePhoto.ui.widget.actionview;

public class MoreAction extends Action {
    public MoreAction() {
        super.lineData = new float[] {
                0.435f, 0.25f, 0.565f, 0.25f,
                0.435f, 0.5f, 0.565f, 0.5f,
                0.435f, 0.75f, 0.565f, 0.75f
        };
    }

    @Override
    public boolean isPlus() {
        return true;
    }
}
