/*
 * Smoke test that launches every activity under Robolectric with the extras its starter passes,
 * then runs the download service. Before launching, it stores a panel login that points at the
 * inherited server's port and seeds the static AppConstants lists that the player and notification
 * screens index into. open() builds each screen and records any failure as text instead of
 * stopping, so one assertion reports every broken screen. The test then switches the stored login
 * to a playlist and opens the playlist screens. Last, it starts DownloadService and waits until
 * its fileSize is empty before checking that the file on disk has bytes.
 */
package sudan.streambox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import config.AppConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import models.ChannelItem;
import models.DownloadItem;
import models.EpisodeItem;
import models.NotificationItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import provider.ProviderApi;
import sudan.streambox.activity.*;
import sudan.streambox.activity.Setting.*;
import sudan.streambox.activity.UI.*;

public class ScreensTest extends AppTest {

    /**
     * Reads extras as alternating key/value pairs. For example, i(SignInActivity.class, "from",
     * "xtream") puts one String extra, "from" = "xtream". Keys must be Strings and values must be
     * Boolean or String. Any other value type throws ClassCastException, and an odd count throws
     * ArrayIndexOutOfBoundsException at extras[k + 1].
     */
    private static Intent i(Class<?> cls, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int k = 0; k < extras.length; k += 2) {
            // Booleans need their own putExtra overload so that a screen reading a boolean extra,
            // such as MultipleScreenActivity's "is_player", finds a boolean and not a String.
            if (extras[k + 1] instanceof Boolean) {
                intent.putExtra((String) extras[k], (Boolean) extras[k + 1]);
            } else {
                intent.putExtra((String) extras[k], (String) extras[k + 1]);
            }
        }
        return intent;
    }

    /** Opens each screen, adding "name: cause" to failures when it throws or does not reach onResume. */
    private static void open(Intent[] intents, List<String> failures) {
        for (Intent intent : intents) {
            // The short name only labels entries in the failure list.
            String name = intent.getComponent().getShortClassName();
            try {
                @SuppressWarnings("unchecked")
                Class<Activity> cls = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
                // setup() drives the activity through create, start and resume, so a crash in any
                // of those lands in the catch below.
                Activity a = Robolectric.buildActivity(cls, intent).setup().get();
                // The resumed flag is read before the looper is drained. A screen that finishes
                // itself from posted work still counts as having opened.
                boolean resumed = a.isResumed();
                // Draining the main looper runs callbacks the screen posted while starting. Their
                // exceptions are then caught and charged to this screen rather than to the next
                // one.
                shadowOf(Looper.getMainLooper()).idle();
                if (!resumed) {
                    failures.add(name + ": not resumed");
                }
            } catch (Throwable e) {
                failures.add(name + ": " + e);
                e.printStackTrace();
            }
        }
    }

    @Test
    public void everyScreenOpensAsItsStarterOpensIt() {
        // A panel login stored as SignInActivity's login result stores it.
        ProviderApi settings = new ProviderApi(RuntimeEnvironment.getApplication());
        settings.setLoginDetails("Active", "1", "1700000000", 1893456000, "Welcome", "", "", "Africa/Khartoum",
                "127.0.0.1", String.valueOf(server.port()), false, "Africa/Khartoum", 0, "", "", "", "", "", 0, "", "");
        settings.setLoginType("stream");
        settings.setUserCredentials("demo", "demo", "demo123");
        settings.setCurrentUserId("1");
        String base = server.baseUrl();
        // These AppConstants lists are static and shared between tests, so each one is cleared
        // before it gets a single item. Each position is set to 0 so that it indexes that item.
        AppConstants.liveList.clear();
        AppConstants.liveList.add(new ChannelItem("Nile News", "101", base + "images/live101.png", ""));
        AppConstants.playPosition = 0;
        AppConstants.arrayListEpisodes.clear();
        AppConstants.arrayListEpisodes.add(new EpisodeItem("3011", "Pilot", "mp4", ""));
        AppConstants.playPosEpisodes = 0;
        AppConstants.notificationList.clear();
        AppConstants.notificationList.add(new NotificationItem("News", base, "Hello"));
        AppConstants.notificationPosition = 0;

        // The same movie URL feeds both URL players, the download service and the playlist entry
        // below.
        String movie = base + "movie/demo/demo123/201.mp4";
        Intent[] intents = {
            i(SplashActivity.class), i(DialogActivity.class), i(SelectPlayerActivity.class),
            i(SignInActivity.class, "from", "xtream"), i(SignInDeviceActivity.class, "from", ""),
            i(AddPlaylistActivity.class, "from", ""), i(AddSingleURLActivity.class, "from", ""),
            i(UsersListActivity.class, "from", ""), i(DownloadActivity.class),
            i(SingleStreamActivity.class), i(LiveTvActivity.class), i(MovieActivity.class),
            i(SeriesActivity.class), i(CategoriesActivity.class), i(FilterActivity.class),
            i(CatchUpActivity.class), i(EPGActivity.class, "cat_id", "1", "cat_name", "News"),
            i(DetailsMovieActivity.class, "stream_id", "201", "stream_name", "Desert Run",
                    "stream_icon", base + "images/movie201.png", "stream_rating", "7.5"),
            i(DetailsSeriesActivity.class, "series_id", "301", "series_name", "Office Days",
                    "series_rating", "7.9", "series_cover", base + "images/series301.png"),
            i(SearchActivity.class, "page", "Series"), i(InterstitialActivity.class),
            i(PlayerLiveActivity.class), i(PlayerEpisodesActivity.class),
            i(PlayerMovieActivity.class, "stream_id", "201", "movie_name", "Desert Run", "container", "mp4",
                    "stream_rating", "7.5", "stream_icon", base + "images/movie201.png"),
            i(PlayerSingleURLActivity.class, "channel_title", "Desert Run", "channel_url", movie),
            i(PlayerDownloadActivity.class, "channel_title", "Desert Run", "channel_url", movie),
            i(RadioActivity.class, "channel_title", "Nile News", "channel_url", base + "live/demo/demo123/101.ts"),
            i(MultipleScreenActivity.class, "is_player", true, "stream_id", "101"),
            i(SettingActivity.class), i(SettingFormatActivity.class), i(SettingGeneralActivity.class),
            i(SettingMultiScreenActivity.class), i(NotificationsActivity.class), i(NotificationsWebActivity.class),
            i(ProfileActivity.class), i(NetworkSpeedActivity.class),
            i(WebActivity.class, "web_url", base, "page_title", "Web"),
        };
        // One list collects failures from both open() calls, so the assertion further down names
        // every failing screen at once.
        List<String> failures = new ArrayList<>();
        open(intents, failures);
        // The playlist screens, after a playlist login stored as AddPlaylistActivity.onLoginSuccess stores it.
        RuntimeEnvironment.getApplication().getSharedPreferences("json_streambox", 0).edit().putString("json_playlist",
                "[{\"name\":\"Nile News\",\"logo\":\"\",\"group\":\"News\",\"url\":\"" + base + "live/demo/demo123/101.ts\"},"
                + "{\"name\":\"Desert Run\",\"logo\":\"\",\"group\":\"Action\",\"url\":\"" + movie + "\"}]").apply();
        // From here on the screens see a playlist login instead of the panel login stored above.
        settings.setLoginType("playlist");
        settings.setCurrentUserId("My list");
        // A playlist channel carries its full stream URL in the place where the panel channel
        // carried the stream id "101".
        AppConstants.liveList.set(0, new ChannelItem("Nile News", base + "live/demo/demo123/101.ts", "", ""));
        // DialogActivity and PlayerLiveActivity are opened a second time, now under the playlist
        // login.
        open(new Intent[] {i(DialogActivity.class), i(PlaylistActivity.class), i(LiveTvPlaylistActivity.class),
            i(MoviePlaylistActivity.class), i(FilterPlaylistActivity.class), i(PlayerLiveActivity.class),
            i(SearchActivity.class, "page", "LivePlaylist")}, failures);
        // Comparing the list's text with "[]" makes a failed run print every "name: cause" entry.
        assertEquals("screens failing", "[]", failures.toString());

        // The download service, started as AppDialogHelper.downloadItem starts it.
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir("");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), DownloadService.class)
                .setAction(DownloadService.ACTION_START).putExtra("downloadUrl", movie)
                .putExtra("file_path", dir.toString())
                .putExtra("file_name", "1.mp4").putExtra("file_container", ".mp4")
                .putExtra("item", new DownloadItem("Desert Run", "201", "", movie, ".mp4"));
        // The service is created and then given one start command, with flags 0 and startId 1.
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        // The download counts as finished once DownloadService.fileSize is empty. The file-length
        // check only runs after that point.
        await(() -> DownloadService.fileSize.isEmpty());
        assertTrue(new File(dir, "1.mp4").length() > 0);
    }
}
