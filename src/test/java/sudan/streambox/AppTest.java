package sudan.streambox;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.nemosofts.view.youtubeExtractor.YouTubeExtractor;

import config.AppConstants;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import provider.ProviderApi;
import server.StandInServer;
import speedtest.SpeedTestTask;

/**
 * Base of the app's tests: starts the stand-in server once on a free loopback port, points every
 * outside host of the app at it, and runs AsyncTask work in place, so that idling the main looper
 * delivers its result.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    public static StandInServer server;

    @Before
    public void pointHostsAtServer() throws Exception {
        if (server == null) {
            server = new StandInServer().start(0);
        }
        String base = "http://127.0.0.1:" + server.port();
        AppConstants.apiHost = base;
        AppConstants.portalHost = base;
        YouTubeExtractor.lookupBase = base;
        SpeedTestTask.testUrl = base + "/speedtest?bytes=65536";
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** The settings load at the start fills these; each test begins without them. */
    @After
    public void forgetAppSettings() {
        AppConstants.customInterstitialEnabled = AppConstants.interstitialEnabled = AppConstants.bannerEnabled = Boolean.FALSE;
        AppConstants.adNetwork = AppConstants.guideImageUrl = AppConstants.customAdImageUrl = AppConstants.customAdLinkUrl = "";
        AppConstants.customAdCounter = AppConstants.interstitialCounter = 0;
    }

    /** The panel login of user demo, as the sign-in leaves it. */
    public static ProviderApi login() {
        ProviderApi api = new ProviderApi(RuntimeEnvironment.getApplication());
        api.editor.putString("server_url", server.baseUrl()).apply();
        api.setUserCredentials("demo", "demo", "demo123");
        return api;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Idles the main looper until done holds, for work on plain threads (10 s at most). */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.yield();
        }
    }
}
