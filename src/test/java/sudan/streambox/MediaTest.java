/*
 * Exercises the app's media features end to end under Robolectric against the test's HTTP server.
 * It covers queued movie downloads through DownloadService with their stored rows, files and
 * thumbnails, and playing a downloaded file from the downloads list. It also covers the
 * multi-screen player, the radio player's reaction to audio focus and phone-call broadcasts, and
 * the house ad shown between category taps. Each test builds real activities or services, waits
 * for background work with await or idle, and then checks the results. Those checks go through
 * shadows of the application, notifications, toasts and dialogs, and through the app database and
 * files under the external files directory.
 */
package sudan.streambox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.media.AudioManager;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.common.PlaybackException;
import androidx.recyclerview.widget.RecyclerView;

import app.database.AppDatabase;
import app.dialogs.AppDialogHelper;
import app.download.DownloadContext;
import app.task.MultiModeTask;

import cards.OptionViewHolder;


import java.io.File;

import models.DownloadItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import sudan.streambox.activity.CategoriesActivity;
import sudan.streambox.activity.DownloadActivity;
import sudan.streambox.activity.DownloadService;
import sudan.streambox.activity.InterstitialActivity;
import sudan.streambox.activity.LiveTvActivity;
import sudan.streambox.activity.MultipleScreenActivity;
import sudan.streambox.activity.PlayerDownloadActivity;
import sudan.streambox.activity.PlayerLiveActivity;
import sudan.streambox.activity.RadioActivity;
import sudan.streambox.activity.SelectPlayerActivity;
import sudan.streambox.activity.Setting.SettingMultiScreenActivity;
import sudan.streambox.activity.SplashActivity;
import sudan.streambox.util.player.CustomPlayerView;

public class MediaTest extends AppTest {

    /**
     * Robolectric's application context, used for the dialog helper, the database and system
     * services; shadowOf(app) records the service and activity intents that the code under test
     * starts.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a download item for a movie id with title "Movie <id>", a poster at
     * images/movie<id>.png and a stream at movie/demo/demo123/<id>.<ext>. The extension is passed
     * again with a leading dot as the last argument; for example movie("202", "mkv") gives
     * .../202.mkv and ".mkv".
     */
    DownloadItem movie(String id, String ext) {
        String base = server.baseUrl();
        return new DownloadItem("Movie " + id, id, base + "images/movie" + id + ".png", base + "movie/demo/demo123/" + id + "." + ext, "." + ext);
    }

    /**
     * Queues three items behind movie 201 and checks that only the two the server can serve end up
     * stored, in order, each with a full file and a local thumbnail. It then checks that asking
     * for 201 again is refused.
     */
    @Test
    public void moviesDownloadOneAfterAnotherAndAreStoredWithTheirThumbnail() {
        // The assertions show that the helper starts DownloadService with ACTION_START for the
        // first item and with ACTION_ADD for each later one.
        AppDialogHelper helper = new AppDialogHelper(app, 2);
        AppDatabase db = new AppDatabase(app);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        helper.downloadItem(movie("201", "mp4"));
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.ACTION_START, start.getAction());
        // Only create() runs here; the first onStartCommand is deferred into the synchronized
        // block so the first download starts under the lock.
        ServiceController<DownloadService> controller = Robolectric.buildService(DownloadService.class, start).create();
        // While the queue's lock is held, the first download stays at its head: ADD comes in order.
        // The server has no movie 299 (404), and nothing answers on port 1.
        DownloadItem refused = new DownloadItem("Movie 204", "204", "", "http://127.0.0.1:1/204.mp4", ".mp4");
        synchronized (DownloadService.fileSize) {
            controller.startCommand(0, 1);
            // The two failing items sit on either side of 202, so the test shows that a failed
            // item neither stops the next one nor leaves a row or temp file.
            for (DownloadItem next : new DownloadItem[]{movie("299", "mp4"), movie("202", "mkv"), refused}) {
                helper.downloadItem(next);
                Intent add = shadowOf(app).getNextStartedService();
                assertEquals(DownloadService.ACTION_ADD, add.getAction());
                // withIntent points the same controller at each ADD intent, so onStartCommand sees
                // them in the order they were queued.
                controller.withIntent(add).startCommand(0, 2);
            }
            await(() -> DatabaseUtils.queryNumEntries(db.db, "download_movie") == 1);
            // The progress notification with id 1 reports 100 once the first file is complete,
            // while the later items are still held back by the lock.
            assertEquals(100, shadowOf(notifications).getNotification(1).extras.getInt(Notification.EXTRA_PROGRESS));
        }
        // isDone is a Boolean; comparing with Boolean.TRUE treats a null value, before the service
        // sets it, as not done.
        await(() -> Boolean.TRUE.equals(controller.get().isDone));
        idle();
        // Two rows and two temp files: the 404 item and the port-1 item left neither behind.
        assertEquals(2, DatabaseUtils.queryNumEntries(db.db, "download_movie"));
        assertEquals(2, new File(app.getExternalFilesDir(""), "temp").list().length);
        // Rows are read ordered by the id column, which must follow download order: 201.mp4 first,
        // then 202.mkv.
        try (Cursor row = db.db.query("download_movie", new String[]{"stream_id", "container", "temp_name", "stream_icon"}, null, null, null, null, "id")) {
            for (String expected : new String[]{"201.mp4", "202.mkv"}) {
                row.moveToNext();
                assertEquals(expected, row.getString(0) + row.getString(1));
                // temp_name is the file name under temp/; every stored file must be exactly 4096
                // bytes long.
                assertEquals(4096, new File(app.getExternalFilesDir(""), "temp/" + row.getString(2)).length());
                // stream_icon is stored encrypted; once decrypted it is a path that must exist
                // inside the app's external files directory.
                File thumbnail = new File(db.encoder.decrypt(row.getString(3)));
                assertTrue(thumbnail.exists() && thumbnail.getPath().startsWith(app.getExternalFilesDir("").getPath()));
            }
        }
        // 201 already has a row, so a new request only shows the duplicate toast and starts no
        // service.
        helper.downloadItem(movie("201", "mp4"));
        assertEquals(app.getString(R.string.duplicate_download), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());
    }

    /**
     * Stores downloads directly through MultiModeTask, without the service, then opens the
     * downloads list and plays the stored file in the download player.
     */
    @Test
    public void downloadsListPlaysTheLocalFile() {
        AppDatabase db = new AppDatabase(app);
        // a poster address that answers with a page, which decodes to no image as on a device:
        // the row is kept without a thumbnail
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        DownloadItem page = new DownloadItem("Movie 204", "204", server.baseUrl() + "pages/poster", server.baseUrl() + "movie/demo/demo123/204.mp4", ".mp4");
        // MultiModeTask gets the item and the temp file name it is saved under, here 78.mp4 for
        // the item whose poster is not an image.
        new MultiModeTask(new DownloadContext(app, db), page, "78.mp4").execute();
        await(() -> DatabaseUtils.queryNumEntries(db.db, "download_movie") == 1);
        // That row is cleared so the list shows only movie 203, saved as 77.mp4.
        db.db.delete("download_movie", null, null);
        new MultiModeTask(new DownloadContext(app, db), movie("203", "mp4"), "77.mp4").execute();
        await(() -> true);
        DownloadActivity list = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        // the stored thumbnail replaces the placeholder
        ImageView icon = list.recyclerView.getChildAt(0).findViewById(R.id.image_download);
        await(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() != R.drawable.ic_screen_placeholder);
        list.recyclerView.getChildAt(0).performClick();
        Intent play = shadowOf(list).getNextStartedActivity();
        String file = Uri.fromFile(new File(app.getExternalFilesDir(""), "temp/77.mp4")).toString();
        assertEquals("Movie 203", play.getStringExtra("channel_title"));
        assertEquals(file, play.getStringExtra("channel_url"));

        // The player is built from that same intent, so its title and media item must match what
        // the list sent.
        PlayerDownloadActivity player = Robolectric.buildActivity(PlayerDownloadActivity.class, play).setup().get();
        assertEquals("Movie 203", player.video_title.getText().toString());
        assertEquals(file, player.player.mediaSource.mediaItem.uri.toString());
        // One tap on resize sets mode 4, media3's zoom resize mode, and shows the full-screen
        // toast.
        player.findViewById(R.id.btn_movie_resize).performClick();
        assertEquals(4, player.playerView.getResizeMode());
        assertEquals(app.getString(R.string.player_full_screen), ShadowToast.getTextOfLatestToast());
        player.findViewById(R.id.btn_player_back).performClick();
        assertTrue(player.isFinishing());
    }

    /**
     * Picks layout 3 in the multi-screen setting and opens multi-screen from live channel 1's
     * player. It then checks which screens show, and fills, removes and fails single screens.
     */
    @Test
    public void multiScreenShowsTheStoredLayoutAndPlaysPickedChannels() {
        LiveTest.login("stream");
        SettingMultiScreenActivity setting = Robolectric.buildActivity(SettingMultiScreenActivity.class).setup().get();
        setting.findViewById(R.id.btn_screen_side).performClick();
        RecyclerView layouts = setting.screenDialog.dialog.findViewById(R.id.rv_provider_list);
        ((OptionViewHolder) layouts.holders.get(2)).container.performClick();
        PlayerLiveActivity live = LiveTest.player(1);
        live.findViewById(R.id.btn_multi_screen).performClick();
        Intent intent = LiveTest.next(live, MultipleScreenActivity.class);
        MultipleScreenActivity screens = Robolectric.buildActivity(MultipleScreenActivity.class, intent).setup().get();
        // layout 3: screens 1 and 2 on top, screen 3 across the bottom
        String shown = "";
        // One mark per screen id in SCREEN_IDS order, "+" when visible, so layout 3 gives "+++-".
        for (int id : MultipleScreenActivity.SCREEN_IDS) {
            shown += screens.findViewById(id).getVisibility() == View.VISIBLE ? "+" : "-";
        }
        assertEquals("+++-", shown);
        // firstLoad is a Boolean; waiting for FALSE means screen 1 has received the channel passed
        // from the live player.
        await(() -> Boolean.FALSE.equals(screens.firstLoad));
        assertEquals(server.baseUrl() + "live/demo/demo123/102.m3u8", screens.player1.mediaItem.uri.toString());
        // Screen 1's container holds the custom player view, bound to player1.
        assertEquals(screens.player1, ((CustomPlayerView) ((ViewGroup) screens.findViewById(R.id.screen_1)).getChildAt(0)).player);
        assertEquals(View.GONE, screens.progress1.getVisibility());

        // Tapping an empty screen's placeholder opens a channel picker; item 0 is channel 101, and
        // the wait ends once icon2 turns visible.
        screens.placeholder2.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        await(() -> screens.icon2.getVisibility() == View.VISIBLE);
        assertEquals(server.baseUrl() + "live/demo/demo123/101.m3u8", screens.player2.mediaItem.uri.toString());

        // A long click clears screen 2: player2 is released and its placeholder shows again.
        screens.findViewById(R.id.screen_2).performLongClick();
        assertEquals("Removed", ShadowToast.getTextOfLatestToast());
        assertTrue(screens.player2.released);
        assertEquals(View.VISIBLE, screens.placeholder2.getVisibility());

        // A playback error on screen 1 is shown as a toast with its message, and the placeholder
        // comes back.
        screens.player1.fail(new PlaybackException("Source error", null, PlaybackException.ERROR_CODE_IO_UNSPECIFIED));
        assertEquals("Source error", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screens.placeholder1.getVisibility());
    }

    /**
     * Opens the category at index 5 of the live list, whose first channel opens RadioActivity. It
     * then checks how playback follows audio focus changes and phone call states.
     */
    @Test
    public void radioStationOfTheLiveListPlaysAndPausesOnFocusLossAndOnCalls() {
        LiveTest.login("stream");
        LiveTvActivity live = Robolectric.buildActivity(LiveTvActivity.class).setup().get();
        LiveTest.loaded(live);
        LiveTest.tapRow(live.categoryList, 5);
        LiveTest.loaded(live);
        live.recyclerView.getChildAt(0).performClick();
        Intent intent = LiveTest.next(live, RadioActivity.class);
        assertEquals(server.baseUrl() + "live/demo/demo123/106.m3u8", intent.getStringExtra("channel_url"));
        RadioActivity radio = Robolectric.buildActivity(RadioActivity.class, intent).setup().get();
        // exoPlayer is a static field of RadioActivity, so it is read through the class.
        await(() -> RadioActivity.exoPlayer.isPlaying());
        assertEquals("Nile FM", ((TextView) radio.findViewById(R.id.text_title)).getText().toString());
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(radio.audioManager).getLastAudioFocusRequest().listener;
        // A transient loss where ducking is allowed keeps playing; a full loss pauses.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        assertTrue(radio.isPlaying());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(radio.isPlaying());
        // Each pass taps play/pause and then sends a phone-state broadcast. Only IDLE leaves the
        // radio playing, while ringing and off-hook leave it paused.
        for (String state : new String[]{TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_IDLE}) {
            radio.findViewById(R.id.btn_play_pause).performClick();
            app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra("state", state));
            await(() -> true);
            // The call state is the assertion message, so a failure names the state that
            // misbehaved.
            assertEquals(state, state.equals(TelephonyManager.EXTRA_STATE_IDLE), radio.isPlaying());
        }
    }

    /**
     * Goes through the splash screen to player selection so the start settings load, then taps
     * category 0 four times. Only the third tap opens the house ad instead of the EPG.
     */
    @Test
    public void houseAdOfTheStartSettingsShowsOnEverySecondCategoryTap() {
        StartTest.opens(StartTest.launch(SplashActivity.class, null), SelectPlayerActivity.class);
        LiveTest.login("stream");
        LiveTest.loaded(Robolectric.buildActivity(LiveTvActivity.class).setup().get());
        CategoriesActivity categories = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        idle();
        // The first tap fetches the house ad's image and link and goes on, as the AdMob
        // interstitial that never loads does; from then on every second tap shows the house ad.
        String opened = "";
        Intent ad = null;
        for (int tap = 0; tap < 4; tap++) {
            LiveTest.tapRow(categories.recyclerView, 0);
            Intent next = shadowOf(categories).getNextStartedActivity();
            // Keeps only the simple class name by dropping everything up to the last dot.
            opened += next.getComponent().getClassName().replaceAll(".*\\.", "") + ";";
            // Remembers the intent of the interstitial that was opened, for building the ad screen
            // below.
            ad = next.getComponent().getClassName().equals(InterstitialActivity.class.getName()) ? next : ad;
        }
        assertEquals("EPGActivity;EPGActivity;InterstitialActivity;EPGActivity;", opened);

        InterstitialActivity shown = Robolectric.buildActivity(InterstitialActivity.class, ad).setup().get();
        // The progress bar hides once the ad image has loaded.
        await(() -> shown.progressBar.getVisibility() == View.GONE);
        ImageView image = shown.findViewById(R.id.iv_cat_back_up);
        assertNotNull(image.getDrawable());
        // Tapping the image opens the ad's link page and finishes the ad screen.
        image.performClick();
        assertEquals(server.baseUrl() + "pages/house-ad.html", shadowOf(shown).getNextStartedActivity().getDataString());
        assertTrue(shown.isFinishing());
    }
}
