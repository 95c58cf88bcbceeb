package weltarel.photo.video.gallery.activity;

import android.content.Context;

/**
 * String settings kept in the Utills.LOGIN_PREFERENCE file.
 */
public class LoginPreferenceManager {

    public static void SaveStringData(Context context, String key, String value) {
        // apply writes to disk in the background. A GetStringData call right after still sees the
        // new value.
        context.getSharedPreferences(Utills.LOGIN_PREFERENCE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * Returns null for a key never saved.
     */
    public static String GetStringData(Context context, String key) {
        return context.getSharedPreferences(Utills.LOGIN_PREFERENCE, Context.MODE_PRIVATE).getString(key, null);
    }
}
