/*
 * Drives the live-TV screens under Robolectric against the test server. It covers category paging,
 * the parental lock, playlist logins, zapping in the live player, favourites, reports, retries,
 * stream URL rules, the guide and catch-up. Helpers log in, wait for paged loading, tap rows and
 * check the next activity started. AppConstants.liveList and playPosition are shared static state,
 * so tests set both before building a player.
 */
package sudan.streambox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.media3.common.PlaybackException;

import com.google.gson.JsonObject;

import config.AppConstants;

import java.util.ArrayList;
import java.util.stream.Collectors;

import models.CategoryItem;
import models.ChannelItem;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import provider.ProviderApi;

import sudan.streambox.activity.CatchUpActivity;
import sudan.streambox.activity.CategoriesActivity;
import sudan.streambox.activity.EPGActivity;
import sudan.streambox.activity.LiveTvActivity;
import sudan.streambox.activity.LiveTvPlaylistActivity;
import sudan.streambox.activity.MultipleScreenActivity;
import sudan.streambox.activity.PagedListActivity;
import sudan.streambox.activity.PlayerLiveActivity;
import sudan.streambox.activity.SearchActivity;

public class LiveTest extends AppTest {

    /** A panel login of the given type as demo/demo123. */
    static ProviderApi login(String type) {
        ProviderApi settings = new ProviderApi(RuntimeEnvironment.getApplication());
        settings.editor.putString("server_url", server.baseUrl()).apply();
        settings.setUserCredentials("demo", "demo", "demo123");
        settings.setLoginType(type);
        // Clears the static loaded flag so the screen built next loads its data again instead of
        // reusing state from an earlier test.
        AppConstants.isDataLoaded = false;
        return settings;
    }

    static String names(ArrayList<? extends CategoryItem> list) {
        // Each name is followed by ";". For example, two items give "A;B;", and an empty list
        // gives "".
        return list.stream().map(item -> item.name + ";").collect(Collectors.joining());
    }

    static void tapRow(ViewGroup list, int row) {
        // The click goes to the row's text_item view, and idling then runs the work the click
        // posted to the main looper.
        list.getChildAt(row).findViewById(R.id.text_item).performClick();
        idle();
    }

    static void loaded(PagedListActivity screen) {
        // Waits until paging has reached the last page and no load is running. Boolean.TRUE.equals
        // makes an unset field count as not done.
        await(() -> Boolean.TRUE.equals(screen.isLastPage) && Boolean.FALSE.equals(screen.isLoading));
    }

    static JSONObject entry(String name, String group, String url) throws Exception {
        return new JSONObject().put("name", name).put("logo", "").put("group", group).put("url", server.baseUrl() + url);
    }

    static Intent next(Activity activity, Class<?> expected) {
        // Robolectric removes the intent from the started-activity queue, so a second call returns
        // the activity started after it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void liveChannelsPageByCategoryAndOpenThePlayer() {
        login("stream");
        LiveTvActivity live = Robolectric.buildActivity(LiveTvActivity.class).setup().get();
        loaded(live);
        assertEquals("Favorites;Recent;News;Sports;Adult;Radio;", names(live.categories));
        // News: one page of two channels, then an empty page ends the paging
        assertEquals("Nile News;World News;", names(live.items));
        assertEquals(2, live.page);
        assertEquals(2, live.recyclerView.getChildCount());

        // The rows are Favorites, Recent, News, Sports and so on, so row 3 is Sports.
        tapRow(live.categoryList, 3);
        loaded(live);
        assertEquals("Sport One;Sport Two;", names(live.items));

        // Clicking the second row copies the shown category into liveList and sets playPosition to
        // 1.
        live.recyclerView.getChildAt(1).performClick();
        next(live, PlayerLiveActivity.class);
        assertEquals("Sport One;Sport Two;", names(AppConstants.liveList));
        assertEquals(1, AppConstants.playPosition);

        live.findViewById(R.id.lyt_btn_search).performClick();
        assertEquals("Live", next(live, SearchActivity.class).getStringExtra("page"));
    }

    @Test
    public void restrictedCategoryAsksForTheParentalPassword() {
        ProviderApi settings = login("stream");
        // The password is stored encrypted by the same callbacks object that the screen uses to
        // check what the user types.
        settings.editor.putString("adult_password", ((app.callbacks.ScreenCallbacks) settings.delegate).encrypt("1234")).apply();
        LiveTvActivity live = Robolectric.buildActivity(LiveTvActivity.class).setup().get();
        loaded(live);

        // Row 4 is Adult, a restricted name. The dialog opens, and the channel list stays empty
        // until the password is accepted.
        tapRow(live.categoryList, 4);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && live.items.isEmpty());
        EditText field = dialog.findViewById(R.id.et_provider_password);
        // A single space counts as empty and gives the required-field error. A wrong password
        // keeps the dialog open with its own error.
        field.setText(" ");
        dialog.findViewById(R.id.btn_provider_ok).performClick();
        assertEquals(live.getString(R.string.err_field_required), String.valueOf(field.getError()));
        field.setText("0000");
        dialog.findViewById(R.id.btn_provider_ok).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(live.getString(R.string.err_wrong_password), String.valueOf(field.getError()));
        field.setText("1234");
        dialog.findViewById(R.id.btn_provider_ok).performClick();
        loaded(live);
        assertEquals("Late Night;", names(live.items));
    }

    @Test
    public void playlistChannelsListTheStoredGroups() throws Exception {
        login("playlist");
        // Three playlist entries are stored as JSON under json_playlist. Only News and Sports
        // appear as categories, so the movie entry is left out of the live screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("json_streambox", 0).edit().putString("json_playlist", new JSONArray()
                .put(entry("Nile News", "News", "live/demo/demo123/101.m3u8")).put(entry("Sport One", "Sports", "live/demo/demo123/103.m3u8"))
                .put(entry("Film", "Films", "movie/demo/demo123/201.mp4")).toString()).apply();
        LiveTvPlaylistActivity screen = Robolectric.buildActivity(LiveTvPlaylistActivity.class).setup().get();
        loaded(screen);
        assertEquals("News;Sports;", names(screen.categories));
        assertEquals("Nile News;", names(screen.items));

        tapRow(screen.categoryList, 1);
        loaded(screen);
        screen.recyclerView.getChildAt(0).performClick();
        next(screen, PlayerLiveActivity.class);
        // In playlist mode a channel's streamId is the full stream URL, not a numeric id.
        assertEquals(server.baseUrl() + "live/demo/demo123/103.m3u8", AppConstants.liveList.get(0).streamId);

        screen.findViewById(R.id.lyt_btn_search).performClick();
        assertEquals("LivePlaylist", next(screen, SearchActivity.class).getStringExtra("page"));
    }

    static PlayerLiveActivity player(int position) {
        AppConstants.liveList.clear();
        // Three channels with ids 101 to 103. position chooses which one the player starts with.
        AppConstants.liveList.add(new ChannelItem("Nile News", "101", "", ""));
        AppConstants.liveList.add(new ChannelItem("World News", "102", "", ""));
        AppConstants.liveList.add(new ChannelItem("Sport One", "103", "", ""));
        AppConstants.playPosition = position;
        return Robolectric.buildActivity(PlayerLiveActivity.class).setup().get();
    }

    static String playing(PlayerLiveActivity activity) {
        // The uri of the media item the player was given, which is the stream URL built for the
        // current channel.
        return String.valueOf(activity.player.mediaSource.mediaItem.uri);
    }

    @Test
    public void livePlayerPlaysZapsAndKeepsFavourites() {
        login("stream").editor.putInt("live_limit", 1).apply();
        PlayerLiveActivity activity = player(2);
        idle();
        // The default live URL is server base + live/user/password/id.m3u8.
        assertEquals(server.baseUrl() + "live/demo/demo123/103.m3u8", playing(activity));
        assertEquals(View.GONE, activity.progressBar.getVisibility());

        activity.exoFavorite.performClick();
        assertEquals(activity.getString(R.string.fav_added), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.dbHelper.isFavourite("fav_live", "103"));
        assertEquals(R.drawable.ic_fav_blue, shadowOf(activity.exoFavorite.getDrawable()).getCreatedFromResId());
        activity.exoFavorite.performClick();
        assertEquals(activity.getString(R.string.fav_removed), ShadowToast.getTextOfLatestToast());
        assertEquals(Boolean.FALSE, activity.dbHelper.isFavourite("fav_live", "103"));

        // Next from the last channel wraps to the first (101), and previous from 101 wraps back to
        // Sport One.
        activity.findViewById(R.id.btn_channel_next).performClick();
        assertEquals(server.baseUrl() + "live/demo/demo123/101.m3u8", playing(activity));
        activity.findViewById(R.id.btn_channel_prev).performClick();
        assertEquals("Sport One", activity.video_title.getText().toString());
        // live_limit 1 keeps only the latest recent channel
        assertTrue(activity.dbHelper.isFavourite("recent_live", "103"));
        assertEquals(Boolean.FALSE, activity.dbHelper.isFavourite("recent_live", "101"));

        // Successive clicks step the resize mode from 0 to 4 and then back to 0.
        activity.findViewById(R.id.btn_live_resize).performClick();
        assertEquals(4, activity.playerView.getResizeMode());
        activity.findViewById(R.id.btn_live_resize).performClick();
        assertEquals(0, activity.playerView.getResizeMode());
        assertEquals(activity.getString(R.string.player_zoomed), ShadowToast.getTextOfLatestToast());
        // Tapping the overlay pauses playback.
        activity.exoOverlay.performClick();
        assertEquals(false, activity.player.getPlayWhenReady());

        activity.findViewById(R.id.btn_player_settings).performClick();
        assertTrue(activity.settingsDialog.dialog.isShowing());
        activity.findViewById(R.id.btn_multi_screen).performClick();
        Intent multi = next(activity, MultipleScreenActivity.class);
        assertEquals("103", multi.getStringExtra("stream_id"));
        assertTrue(multi.getBooleanExtra("is_player", false));
    }

    @Test
    public void livePlayerReportReachesTheServerAndItsAnswerShows() {
        login("stream");
        PlayerLiveActivity activity = player(2);
        idle();
        // The same dialog is sent once with text and once empty. Only the text report reaches the
        // server, and the empty one just shows "Empty report".
        for (String message : new String[]{"No sound", ""}) {
            activity.findViewById(R.id.btn_report).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) shadowOf(dialog).getView()).setText(message);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals(message.isEmpty() ? "Empty report" : "Report sent", ShadowToast.getTextOfLatestToast());
        }
        JsonObject report = server.reports.get(server.reports.size() - 1);
        // The report's title is the channel name, and it carries the message together with the
        // login's username and password.
        assertEquals("Sport One No sound demo demo123", report.get("report_title").getAsString() + " " + report.get("report_msg").getAsString()
                + " " + report.get("user_name").getAsString() + " " + report.get("user_pass").getAsString());
    }

    @Test
    public void livePlayerRetriesFiveTimesThenOffersTheRetryView() {
        login("stream");
        PlayerLiveActivity activity = player(0);
        idle();
        // Each of the first four failures shows a toast naming the next attempt, from 2/5 to 5/5.
        // The fifth failure gives up.
        for (int i = 2; i <= 5; i++) {
            activity.player.fail(new PlaybackException("down", null, PlaybackException.ERROR_CODE_IO_UNSPECIFIED));
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Playback error - " + i + "/5"));
        }
        activity.player.fail(new PlaybackException("down", null, PlaybackException.ERROR_CODE_IO_UNSPECIFIED));
        assertEquals("Failed : ERROR_CODE_IO_UNSPECIFIED", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.thumbnailView.getVisibility());

        activity.thumbnailView.performClick();
        idle();
        assertEquals(View.GONE, activity.thumbnailView.getVisibility());
        // Tapping the retry view hides it and restarts playback, which reaches Media3's ready
        // state (3).
        assertEquals(3, activity.player.getPlaybackState());

        // Back opens the exit dialog, and its first row finishes the player.
        activity.onBackPressed();
        assertTrue(activity.exitDialog.isShowing());
        ((ViewGroup) activity.exitDialog.dialog.findViewById(R.id.rv_provider_list)).getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void livePlayerUrlFollowsFormatPathAndPlaylist() {
        ProviderApi settings = login("stream");
        settings.editor.putInt("live_format", 1).putString("stream_url", server.baseUrl()).apply();
        // With live_format 1 and a stream_url set, the URL drops the live/ segment and ends in
        // .ts.
        assertEquals(server.baseUrl() + "demo/demo123/101.ts", playing(player(0)));

        login("playlist");
        AppConstants.liveList.clear();
        AppConstants.liveList.add(new ChannelItem("Nile News", server.baseUrl() + "live/demo/demo123/101.m3u8", "", ""));
        AppConstants.playPosition = 0;
        PlayerLiveActivity activity = Robolectric.buildActivity(PlayerLiveActivity.class).setup().get();
        assertEquals(AppConstants.liveList.get(0).streamId, playing(activity));
        // In a playlist login the stored URL plays unchanged, and the favourite button is hidden.
        assertEquals(View.INVISIBLE, activity.exoFavorite.getVisibility());
    }

    @Test
    public void guideListsCategoriesThenTheRowsOfTheirChannels() {
        login("stream");
        // Opened before any live data has loaded, the guide's category screen shows its empty
        // container.
        CategoriesActivity empty = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, empty.emptyContainer.getVisibility());
        LiveTvActivity live = Robolectric.buildActivity(LiveTvActivity.class).setup().get();
        loaded(live);
        live.findViewById(R.id.btn_guide).performClick();
        // The category screen is built from the intent that the guide button started, so it
        // receives the data the live screen loaded.
        CategoriesActivity categories = Robolectric.buildActivity(CategoriesActivity.class, next(live, CategoriesActivity.class)).setup().get();
        idle();
        tapRow(categories.recyclerView, 0);
        Intent intent = next(categories, EPGActivity.class);
        EPGActivity guide = Robolectric.buildActivity(EPGActivity.class, intent).setup().get();
        // The guide loads its programmes off the main thread, so the test polls with await instead
        // of a single idle.
        await(() -> !guide.programmes.isEmpty());
        assertEquals("News", ((TextView) guide.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Nile News;World News;", names(guide.channels));
        assertEquals("Morning News;Noon News;Evening News;", names(guide.programmes));
        // Row 0 is News. The guide lists its two channels and three programmes, with one view per
        // programme.
        assertEquals(3, guide.guideView.getChildCount());
    }

    @Test
    public void catchUpShowsItsHeaderAndBackCloses() {
        // Catch-up needs no login: it shows its app bar, and the back icon finishes it.
        CatchUpActivity activity = Robolectric.buildActivity(CatchUpActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lyt_appbar).getVisibility());
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
