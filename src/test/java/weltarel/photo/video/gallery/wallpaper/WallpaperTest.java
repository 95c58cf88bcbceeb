/*
 * Exercises the wallpaper screens: the drawer row that opens them, the New and Popular tabs'
 * requests, the search dialog and the list screen it starts, the grid filled from the answer, and
 * setting a fetched picture as the system wallpaper. Each test gets a fresh HttpServer whose
 * handler records every request URI, answers /api paths with two fixed hits and any other path
 * with a 40 x 30 PNG. The tests wait for background work by idling the main looper in steps until
 * a condition holds, then search the recorded URIs for expected query fragments.
 */
package weltarel.photo.video.gallery.wallpaper;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.impl.conn.SystemDefaultDnsResolver;
import org.apache.http.params.HttpParams;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import weltarel.photo.video.gallery.GalleryStart;
import weltarel.photo.video.gallery.R;
import weltarel.photo.video.gallery.activity.MainActivity_New;
import weltarel.photo.video.gallery.wallpaper.fragment.NewFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wallpaper screens against a local server on 127.0.0.1 that plays the image service: AQuery
 * reaches it through AjaxCallback.setSSF (a socket factory that connects there) and a resolver
 * that names every host 127.0.0.1, so no other address is ever asked; the answer's picture URLs
 * point at the same server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperTest.LocalDns.class)
public class WallpaperTest {

    @Implements(value = SystemDefaultDnsResolver.class, isInAndroidSdk = false)
    public static class LocalDns {
        @Implementation
        public InetAddress[] resolve(String host) {
            return new InetAddress[]{InetAddress.getLoopbackAddress()};
        }
    }

    /** Plain sockets to the local server in place of the service's https ones. */
    static class LocalSocketFactory implements SocketFactory {
        /**
         * The port of this test's server, which the OS picks in setUp because the server binds
         * port 0.
         */
        private final int port;

        LocalSocketFactory(int port) {
            this.port = port;
        }

        @Override
        public Socket createSocket() {
            return new Socket();
        }

        @Override
        public Socket connectSocket(Socket socket, String host, int hostPort, InetAddress local, int localPort, HttpParams params) throws IOException {
            // The host and port asked for are ignored: every connection goes to the local server's
            // port, with a 5000 ms connect limit.
            socket.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 5000);
            return socket;
        }

        @Override
        public boolean isSecure(Socket socket) {
            return false;
        }
    }

    /**
     * Compared character for character with the app's failure toast.
     */
    private static final String RETRY = "Please Try Again Latter..";
    private HttpServer server;
    private String base;
    /**
     * Written from the server's handler thread and read from the test thread, so a list that
     * allows iteration while entries are added is used.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws IOException {
        // TYPE is a static that the search form writes ("flowers" in one test), so it is cleared
        // here to keep that word out of the other tests' requests.
        WallPaper_Main_Activity.TYPE = "";
        // Port 0 lets the OS choose a free port, and a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
        // Built after start so it holds the real port; it prefixes the picture URLs in the JSON,
        // and the tests compare extras against it.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Installed before any activity is built, so the screens' first requests already reach
        // this server.
        AjaxCallback.setSSF(new LocalSocketFactory(server.getAddress().getPort()));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        // Records the full URI with its query string, which is what asked() searches.
        requests.add(exchange.getRequestURI().toString());
        byte[] body;
        if (exchange.getRequestURI().getPath().startsWith("/api")) {
            // totalHits 2 with two hits, each with preview and web-format URLs on this server plus
            // the favorites and likes counts that the grid test reads back (7 and 12 for the
            // first).
            body = ("{\"totalHits\":2,\"hits\":["
                    + "{\"previewURL\":\"" + base + "/p1.png\",\"webformatURL\":\"" + base + "/w1.png\",\"favorites\":7,\"likes\":12},"
                    + "{\"previewURL\":\"" + base + "/p2.png\",\"webformatURL\":\"" + base + "/w2.png\",\"favorites\":3,\"likes\":5}]}").getBytes("UTF-8");
        } else {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
            body = png.toByteArray();
        }
        // The exact body length is sent as the content length before the write; closing the stream
        // in try-with-resources ends the exchange.
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the main thread while the background requests finish. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 150 rounds of 100 ms of looper time plus 20 ms of real sleep. Real time lets the
        // request threads work, and looper time delivers what they post to the main thread. On
        // timeout it returns quietly and the asserts that follow report the failure.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // A final idle delivers anything posted during the last round, whether or not the
        // condition was met.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A substring match over every recorded URI, so a fragment is found whatever order the
     * requests came in.
     */
    private boolean asked(String part) {
        for (String request : requests) {
            if (request.contains(part)) {
                return true;
            }
        }
        return false;
    }

    private WallPaper_Main_Activity wallpapers(Intent intent) {
        // setup() takes the activity through create, start and resume, so its tabs and fragments
        // exist when this returns.
        return Robolectric.buildActivity(WallPaper_Main_Activity.class, intent).setup().get();
    }

    @Test
    public void drawerRowOpensWallpaperScreenWithBothTabs() throws Exception {
        GalleryStart.registerMediaStore();
        MainActivity_New main = Robolectric.buildActivity(MainActivity_New.class).setup().get();
        assertEquals("Wallpapers", ((TextView) main.findViewById(R.id.tvwallpaper)).getText().toString());
        main.findViewById(R.id.llwallpaper).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WallPaper_Main_Activity.class.getName(), next.getComponent().getClassName());

        WallPaper_Main_Activity wall = wallpapers(next);
        TabLayout tabs = (TabLayout) wall.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("New", tabs.getTabAt(0).getText());
        assertEquals("Popular", tabs.getTabAt(1).getText());
        assertEquals("Wallpapers", ((TextView) wall.findViewById(R.id.tvname)).getText().toString());
        // Each tab asks the service for the empty TYPE, sorted its own way.
        waitFor(() -> requests.size() >= 2);
        // The New tab asks with order=upcoming and the Popular tab with order=popular; the key
        // placeholder is matched literally.
        assertTrue(asked("/api/?key=YOUR_PIXABAY_API_KEY&image_type=photos&order=upcoming&pretty=true&per_page=200&safesearch=true&q="));
        assertTrue(asked("&order=popular&pretty=true&per_page=200&safesearch=true&q="));
    }

    @Test
    public void searchFormOpensListWithFiveExtrasAndItsRequest() throws Exception {
        WallPaper_Main_Activity wall = wallpapers(new Intent());
        // Lets both tabs' startup requests with an empty q= land first, so later requests with
        // q=flowers can only come from the search.
        waitFor(() -> requests.size() >= 2);
        wall.findViewById(R.id.ivsearch).performClick();
        // The form's fields are filled directly; spinner positions 4 and 2 come out as the extras
        // "red" and "vertical" checked below.
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.etsearch)).setText("flowers");
        ((Spinner) form.findViewById(R.id.spcolor)).setSelection(4);
        ((Spinner) form.findViewById(R.id.sporientation)).setSelection(2);
        ((EditText) form.findViewById(R.id.etminwidth)).setText("800");
        ((EditText) form.findViewById(R.id.etminheight)).setText("600");
        form.findViewById(R.id.btnsearch).performClick();
        // Lets the dialog's dismissal and the activity start be processed before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(form.isShowing());
        // The search also writes the word into the shared static TYPE, which the tabs use for
        // their reload.
        assertEquals("flowers", WallPaper_Main_Activity.TYPE);
        Intent list = shadowOf(wall).getNextStartedActivity();
        assertEquals(WallPaper_ListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("flowers", list.getStringExtra("TYPE"));
        assertEquals("red", list.getStringExtra("color"));
        assertEquals("vertical", list.getStringExtra("orientation"));
        assertEquals("800", list.getStringExtra("min_width"));
        assertEquals("600", list.getStringExtra("min_height"));

        // Built from the captured intent, so the list screen receives exactly the five extras
        // checked above.
        WallPaper_ListActivity listScreen = Robolectric.buildActivity(WallPaper_ListActivity.class, list).setup().get();
        // Waits for both the list's own request (the only one with min_width) and the Popular
        // tab's reload with q=flowers.
        waitFor(() -> asked("min_width=800") && asked("order=popular&pretty=true&per_page=200&safesearch=true&q=flowers"));
        assertEquals("flowers", ((TextView) listScreen.findViewById(R.id.tvname)).getText().toString());
        // Matched as one literal substring, so any change in parameter order or values makes it
        // fail.
        assertTrue(asked("/api/?key=YOUR_PIXABAY_API_KEY&image_type=photo&q=flowers&order=red&pretty=true&per_page=200"
                + "&min_width=800&min_height=600&colors=red&orientation=vertical"));
        // The tabs behind were reloaded for the new words.
        assertTrue(asked("order=upcoming&pretty=true&per_page=200&safesearch=true&q=flowers"));
    }

    @Test
    public void answerFillsGridAndTapOpensFullView() throws Exception {
        WallPaper_Main_Activity wall = wallpapers(new Intent());
        GridView grid = null;
        // The NewFragment is found by type among the attached fragments rather than by position,
        // and its grid is looked up in that fragment's view.
        for (Fragment fragment : wall.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewFragment) {
                grid = (GridView) fragment.getView().findViewById(R.id.grid);
            }
        }
        final GridView newGrid = grid;
        // A failed request leaves the grid with no adapter (checked in the no-answer test), so an
        // adapter here means the answer has been applied.
        waitFor(() -> newGrid.getAdapter() != null);
        // Two cells, one for each hit in the fixed answer.
        assertEquals(2, grid.getAdapter().getCount());
        // The empty banner stand-in takes the page's height here, so the cell is asked of the adapter.
        View first = grid.getAdapter().getView(0, null, grid);
        assertEquals("7", ((TextView) first.findViewById(R.id.tvfavorite)).getText().toString());
        assertEquals("12", ((TextView) first.findViewById(R.id.tvlike)).getText().toString());

        // A click on position 0 passes on the first hit's web-format URL as img_url_high and its
        // preview URL as img_url_low.
        grid.performItemClick(first, 0, 0);
        Intent full = shadowOf(wall).getNextStartedActivity();
        assertEquals(WallPaperViewActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(base + "/w1.png", full.getStringExtra("img_url_high"));
        assertEquals(base + "/p1.png", full.getStringExtra("img_url_low"));
    }

    @Test
    public void noAnswerGivesRetryToast() throws Exception {
        // Stopping the server before any screen is built makes every connection to its port fail.
        server.stop(0);
        WallPaper_Main_Activity wall = wallpapers(new Intent());
        // One toast is awaited for each tab's failed request; only the text of the latest is
        // checked.
        waitFor(() -> ShadowToast.shownToastCount() >= 2);
        assertEquals(RETRY, ShadowToast.getTextOfLatestToast());
        for (Fragment fragment : wall.getSupportFragmentManager().getFragments()) {
            // Each tab's grid is left with no adapter after its failure.
            assertNull(((GridView) fragment.getView().findViewById(R.id.grid)).getAdapter());
        }

        // Nor can a picture be fetched to set as the wallpaper.
        WallPaperViewActivity view = Robolectric.buildActivity(WallPaperViewActivity.class, new Intent()
                .putExtra("img_url_high", base + "/w1.png").putExtra("img_url_low", base + "/p1.png")).setup().get();
        view.findViewById(R.id.btnsetwallpaper).performClick();
        // The third toast comes from the failed picture fetch.
        waitFor(() -> ShadowToast.shownToastCount() >= 3);
        assertEquals(RETRY, ShadowToast.getTextOfLatestToast());
        // Robolectric's WallpaperManager shadow keeps the bitmap set for FLAG_SYSTEM; it is still
        // null because no picture arrived.
        assertNull(shadowOf(WallpaperManager.getInstance(view)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void setWallpaperFetchesPictureAndSetsIt() throws Exception {
        WallPaperViewActivity view = Robolectric.buildActivity(WallPaperViewActivity.class, new Intent()
                .putExtra("img_url_high", base + "/w1.png").putExtra("img_url_low", base + "/p1.png")).setup().get();
        view.findViewById(R.id.btnsetwallpaper).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast());
        // The picture fetched is the high-resolution one, path exactly /w1.png, not the preview.
        assertTrue(requests.contains("/w1.png"));
        // 40 is the width of the PNG the server sends, showing that the wallpaper set is the
        // picture fetched.
        assertEquals(40, shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication()))
                .getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
    }
}
