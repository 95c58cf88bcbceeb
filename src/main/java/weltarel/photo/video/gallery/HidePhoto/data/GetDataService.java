package weltarel.photo.video.gallery.HidePhoto.data;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.File;

import weltarel.photo.video.gallery.activity.Utills;

/**
 * Makes sure the vault folder exists and moves the files of the older vault folder into it,
 * pointing their DBHelper rows at the new place, then stops itself.
 */
public class GetDataService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        File vault = new File(Utills.SDCARD_PATH);
        vault.mkdirs();
        File[] oldFiles = new File(Utills.SDCARD_PATH_OLD).listFiles();
        if (oldFiles != null) {
            DBHelper dbHelper = new DBHelper(this);
            for (File file : oldFiles) {
                // A name free in the vault, so a file of the same name already there is not
                // overwritten.
                File moved = Utills.freeVaultFile(file.getName());
                // renameTo fails across file systems; a file that did not move keeps its row
                // pointing at the old place.
                if (file.renameTo(moved)) {
                    dbHelper.updatePath(file.getAbsolutePath(), moved.getAbsolutePath());
                }
            }
            dbHelper.close();
        }
        stopSelf();
        // Not restarted if the process is killed; the next start moves whatever is left.
        return START_NOT_STICKY;
    }
}
