/*
 * Exercises the series screens against the inherited test server. The tests cover category choice
 * and paging in SeriesActivity, a category behind the parental password, the details screen's
 * seasons, favourite toggle and trailer, the episode player's autoplay, resize and retry handling,
 * and the error for an unknown series. Each test starts from login() and calls idle() after
 * actions so results reach the views before assertions. The episode player reads its list and
 * position from the static AppConstants.arrayListEpisodes and playPosEpisodes, so the player tests
 * clear and refill them first.
 */
package sudan.streambox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.media3.common.PlaybackException;

import app.database.AppDatabase;
import app.item.SeriesItem;

import config.AppConstants;

import java.time.Duration;

import models.EpisodeItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import provider.ProviderApi;

import sudan.streambox.activity.DetailsSeriesActivity;
import sudan.streambox.activity.PlayerEpisodesActivity;
import sudan.streambox.activity.PlayerSingleURLActivity;
import sudan.streambox.activity.SeriesActivity;

public class SeriesTest extends AppTest {

    @Test
    public void seriesListsCategoriesPagesAndOpensDetails() {
        login();
        // A favourite written straight to the database, so the Favorites category has exactly one
        // series to show.
        new AppDatabase(RuntimeEnvironment.getApplication()).addToFavSeries("fav_series", "Old House", "302", "", "6.4", 0);
        SeriesActivity a = Robolectric.buildActivity(SeriesActivity.class).setup().get();
        idle();
        // Favorites, Recent, then the panel's categories; "Recent" starts selected and is empty
        assertEquals(5, a.seasonList.getChildCount());
        // sortType follows the chosen row: 2 for Recent, 1 for Favorites and 0 for a panel
        // category, as the asserts below show.
        assertEquals(2, a.sortType);
        assertEquals("No series found", text(a.emptyContainer, R.id.text_empty));
        a.seasonList.getChildAt(0).findViewById(R.id.text_item).performClick();
        idle();
        assertEquals(1, a.sortType);
        assertEquals("Old House", ((SeriesItem) a.episodes.get(0)).name);
        // Comedy loads page 1 from the panel; the grid's end asks page 2, which is empty: last page
        a.seasonList.getChildAt(2).findViewById(R.id.text_item).performClick();
        idle();
        assertEquals(0, a.sortType);
        assertEquals(1, a.episodeGrid.getChildCount());
        // page is 2 because reaching the grid's end asked for page 2. That page came back empty,
        // which set isLastPage.
        assertEquals(2, a.page);
        assertEquals(Boolean.TRUE, a.isLastPage);
        assertEquals(View.GONE, a.progressBar.getVisibility());
        // the filter dialog's OK reloads the category
        a.findViewById(R.id.lyt_btn_filter).performClick();
        // OK in the filter dialog refetches Comedy, whose first series is then Office Days.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_action_ok).performClick();
        idle();
        assertEquals("Office Days", ((SeriesItem) a.episodes.get(0)).name);
        a.episodeGrid.getChildAt(0).performClick();
        // The details intent carries the id, name, rating and cover of the tapped grid item.
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailsSeriesActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("301", details.getStringExtra("series_id"));
        assertEquals("Office Days", details.getStringExtra("series_name"));
        assertEquals("7.9", details.getStringExtra("series_rating"));
        assertTrue(details.getStringExtra("series_cover").endsWith("images/series301.png"));
        a.findViewById(R.id.lyt_btn_search).performClick();
        // The search button opens the search screen in its "Series" mode.
        assertEquals("Series", shadowOf(a).getNextStartedActivity().getStringExtra("page"));
    }

    @Test
    public void restrictedCategoryAsksTheParentalPassword() {
        ProviderApi api = login();
        // The adult password is stored in its encrypted form, as the settings store it. The dialog
        // compares the typed text against that stored value.
        api.editor.putString("adult_password", ((app.callbacks.ScreenCallbacks) api.delegate).encrypt("1234")).apply();
        SeriesActivity a = Robolectric.buildActivity(SeriesActivity.class).setup().get();
        idle();
        // Comedy's series go from the grid once the restricted category is chosen
        a.seasonList.getChildAt(2).findViewById(R.id.text_item).performClick();
        idle();
        assertEquals(View.VISIBLE, a.episodeGrid.getVisibility());
        // Choosing the restricted category hides the grid and asks for the password before
        // anything loads.
        a.seasonList.getChildAt(4).findViewById(R.id.text_item).performClick();
        idle();
        assertEquals(View.GONE, a.episodeGrid.getVisibility());
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.et_provider_password);
        field.setText("0000");
        dialog.findViewById(R.id.btn_provider_ok).performClick();
        // A wrong password keeps the dialog open with an error on the field and leaves the empty
        // view showing.
        assertTrue(dialog.isShowing() && field.getError() != null);
        assertEquals(View.VISIBLE, a.emptyContainer.getVisibility());
        field.setText("1234");
        dialog.findViewById(R.id.btn_provider_ok).performClick();
        idle();
        // Only after the right password does the category load, here a single series.
        assertEquals(1, a.episodeGrid.getChildCount());
        assertEquals("Late Hours", ((SeriesItem) a.episodes.get(0)).name);
    }

    @Test
    public void seriesDetailsShowSeasonsFavouriteTrailerAndOpenAnEpisode() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsSeriesActivity.class)
                .putExtra("series_id", "301").putExtra("series_name", "Office Days")
                .putExtra("series_rating", "7.9").putExtra("series_cover", "");
        DetailsSeriesActivity d = Robolectric.buildActivity(DetailsSeriesActivity.class, intent).setup().get();
        idle();
        // The series has two seasons. Opening it also records it under "recent_series", and the
        // episode list starts on the first season.
        assertEquals(2, d.seasonView.getChildCount());
        assertEquals("Office Days", d.dbHelper.getSeries("recent_series").get(0).name);
        assertEquals("Second Day", text(d.episodeView.getChildAt(1), R.id.text_episode_title));
        // Picking the second season swaps the episode list at once, with no fetch to wait for.
        d.seasonView.getChildAt(1).performClick();
        assertEquals("Return", text(d.episodeView.getChildAt(0), R.id.text_episode_title));
        // The first tap adds the favourite and the second removes it, each with its own toast.
        d.btnFav.performClick();
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(Boolean.TRUE, d.dbHelper.isFavouriteSeries("301"));
        d.btnFav.performClick();
        assertEquals("Removed from favourites", ShadowToast.getTextOfLatestToast());
        // Tapping the title opens a dialog titled "Series - " plus the series name.
        d.findViewById(R.id.tv_title).performClick();
        assertEquals("Series - Office Days", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title_text)).getText().toString());
        d.findViewById(R.id.layout_play).performClick();
        // The trailer is started after asynchronous work, so the test polls until an activity is
        // queued. The URL it gets is that of episode 3011.
        await(() -> shadowOf(d).peekNextStartedActivity() != null);
        Intent trailer = shadowOf(d).getNextStartedActivity();
        assertEquals(PlayerSingleURLActivity.class.getName(), trailer.getComponent().getClassName());
        assertTrue(trailer.getStringExtra("channel_url").endsWith("/series/demo/demo123/3011.mp4"));
        // Tapping an episode fills the shared episode list with the shown season and sets the play
        // position to the tapped index. Here that is 0, and the first episode is 3021.
        d.episodeView.getChildAt(0).performClick();
        assertEquals(PlayerEpisodesActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, AppConstants.playPosEpisodes);
        assertEquals("3021", ((EpisodeItem) AppConstants.arrayListEpisodes.get(0)).id);
    }

    @Test
    public void episodePlayerPlaysAndAutoplaysTheNextEpisode() {
        // Autoplay is switched on, so the end of one episode moves on to the next.
        login().editor.putBoolean("is_autoplay_epg", true).apply();
        AppConstants.arrayListEpisodes.clear();
        AppConstants.arrayListEpisodes.add(new EpisodeItem("3011", "Pilot", "mp4", ""));
        AppConstants.arrayListEpisodes.add(new EpisodeItem("3012", "Second Day", "mp4", ""));
        AppConstants.playPosEpisodes = 0;
        PlayerEpisodesActivity p = Robolectric.buildActivity(PlayerEpisodesActivity.class).setup().get();
        idle();
        assertTrue(p.player.isPlaying());
        assertTrue(p.player.mediaSource.mediaItem.uri.toString().endsWith("/series/demo/demo123/3011.mp4"));
        p.player.end();
        // Moving the main looper 30 ms ahead runs the scheduled switch to the next episode, whose
        // title and URL are then checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        assertEquals("Second Day", p.video_title.getText().toString());
        assertTrue(p.player.mediaSource.mediaItem.uri.toString().endsWith("/3012.mp4"));
        idle();
        assertTrue(p.player.isPlaying());
        p.findViewById(R.id.btn_live_resize).performClick();
        // Resize mode 4 is AspectRatioFrameLayout.RESIZE_MODE_ZOOM, announced by the "Full screen"
        // toast.
        assertEquals(4, p.playerView.getResizeMode());
        assertEquals("Full screen", ShadowToast.getTextOfLatestToast());
        p.findViewById(R.id.btn_player_settings).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        p.findViewById(R.id.btn_player_back).performClick();
        assertTrue(p.isFinishing());
    }

    @Test
    public void episodeErrorsRetryFiveTimesThenFail() {
        login();
        AppConstants.arrayListEpisodes.clear();
        AppConstants.arrayListEpisodes.add(new EpisodeItem("3011", "Pilot", "mp4", ""));
        AppConstants.playPosEpisodes = 0;
        PlayerEpisodesActivity p = Robolectric.buildActivity(PlayerEpisodesActivity.class).setup().get();
        idle();
        // Each failure raises the attempt number shown as "i/5". Four failures show 2/5 through
        // 5/5, and the fifth failure, on the next call, goes past the limit.
        for (int i = 2; i <= 5; i++) {
            p.player.fail(new PlaybackException("Source error", null, PlaybackException.ERROR_CODE_IO_UNSPECIFIED));
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Playback error - " + i + "/5"));
        }
        p.player.fail(new PlaybackException("Source error", null, PlaybackException.ERROR_CODE_IO_UNSPECIFIED));
        // Past the limit the toast names the error code, the counter resets to 1 and the loading
        // spinner is hidden.
        assertEquals("Failed : ERROR_CODE_IO_UNSPECIFIED", ShadowToast.getTextOfLatestToast());
        assertEquals(1, p.retryCount);
        // State 1 is Player.STATE_IDLE.
        assertEquals(1, p.player.getPlaybackState());
        assertEquals(View.GONE, p.progressBar.getVisibility());
    }

    @Test
    public void unknownSeriesShowsTheServerError() {
        login();
        // The server knows no series 999, so the details request fails.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsSeriesActivity.class).putExtra("series_id", "999");
        DetailsSeriesActivity d = Robolectric.buildActivity(DetailsSeriesActivity.class, intent).setup().get();
        idle();
        assertEquals(d.getString(R.string.error_server), ShadowToast.getTextOfLatestToast());
        // A failed request leaves the season list empty.
        assertEquals(0, d.seasonView.getChildCount());
    }
}
