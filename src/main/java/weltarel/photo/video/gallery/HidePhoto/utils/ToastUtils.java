/*
 * Shows short toasts centred on screen from either text or a string resource id. It uses the
 * ApplicationiGallery instance as the context, so callers need no Context of their own.
 */
package weltarel.photo.video.gallery.HidePhoto.utils;

import android.view.Gravity;
import android.widget.Toast;

import weltarel.photo.video.gallery.ApplicationiGallery;

public class ToastUtils {

	public static void showToast(CharSequence message){
		Toast mToast = Toast.makeText(ApplicationiGallery.getInstance(), message, Toast.LENGTH_SHORT);
		// Gravity.CENTER with zero offsets places the toast in the middle of the screen instead of
		// at the default bottom position.
		mToast.setGravity(Gravity.CENTER, 0, 0);
		mToast.show();
	}
	public static void showToast(int resId){
		Toast mToast = Toast.makeText(ApplicationiGallery.getInstance(), resId, Toast.LENGTH_SHORT);
		mToast.setGravity(Gravity.CENTER, 0, 0);
		mToast.show();
	}
}
