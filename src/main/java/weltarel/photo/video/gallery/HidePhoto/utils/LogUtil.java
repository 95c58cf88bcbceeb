/*
 * Info, debug and error logging calls whose empty bodies discard every message.
 */
package weltarel.photo.video.gallery.HidePhoto.utils;

public class LogUtil {
	public static void i(String tag, String msg){
	}

	public static void d(String tag, String msg){
	}
	public static void e(String tag, String msg){
	}
}
