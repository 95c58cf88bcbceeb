package weltarel.photo.video.gallery.HidePhoto.data;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

// Shell until its own issue fills it.
public class GetDataService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
