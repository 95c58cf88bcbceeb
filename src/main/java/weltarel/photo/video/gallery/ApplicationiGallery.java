package weltarel.photo.video.gallery;

import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * The application: keeps its instance for code that has no Activity at hand, and the screen size
 * and density that the grids size their cells with.
 */
public class ApplicationiGallery extends Application {

    /**
     * Set in onCreate, so getInstance returns null until the Application has been created.
     */
    private static ApplicationiGallery instance;
    public static Point displaySize = new Point();
    /**
     * Until onCreate runs, the size is zero and the density is 1, so dp returns its input rounded
     * up.
     */
    public static float density = 1;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        density = getResources().getDisplayMetrics().density;
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getSize(displaySize);
    }

    public static ApplicationiGallery getInstance() {
        return instance;
    }

    /**
     * Rounds up, so any positive value gives at least one pixel: at density 1.5, dp(3) = ceil(4.5)
     * = 5.
     */
    public static int dp(float value) {
        return (int) Math.ceil(density * value);
    }
}
