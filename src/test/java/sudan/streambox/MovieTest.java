/*
 * Covers the movie screens under Robolectric against the test's server. These are the category
 * list with paging and favourites, the movie list built from a stored JSON playlist, and the
 * details screen with its actions and retries on failed loads. They also include the two movie
 * players with resume position, recents limit, resize modes and error retries. Two helpers build
 * the details intent and playlist JSON entries. Each test starts an activity, lets background work
 * finish with idle or await, and then checks views, started intents, toasts and the app database.
 */
package sudan.streambox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.media3.common.PlaybackException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.database.AppDatabase;


import sudan.streambox.activity.DetailsMovieActivity;
import sudan.streambox.activity.MovieActivity;
import sudan.streambox.activity.MoviePlaylistActivity;
import sudan.streambox.activity.PlayerMovieActivity;
import sudan.streambox.activity.PlayerSingleURLActivity;

public class MovieTest extends AppTest {

    /**
     * Intent for the details screen with the extras it reads; the icon is empty and the rating is
     * fixed at 7.5, which sets the stars and the play intent's rating.
     */
    static Intent details(String id, String name) {
        return new Intent(RuntimeEnvironment.getApplication(), DetailsMovieActivity.class).putExtra("stream_id", id)
                .putExtra("stream_name", name).putExtra("stream_icon", "").putExtra("stream_rating", "7.5");
    }

    /**
     * One playlist entry as a JSON object with an empty logo. Values are joined in unescaped, so
     * names, URLs and groups must not contain quotes or backslashes.
     */
    static String entry(String name, String url, String group) {
        return "{\"name\":\"" + name + "\",\"url\":\"" + url + "\",\"logo\":\"\",\"group\":\"" + group + "\"}";
    }

    /**
     * Opens the movie list after login and checks categories and paging. It then opens details
     * from a poster, switches to another category, lists a favourite and opens search.
     */
    @Test
    public void moviesListCategoriesPagesAndOpenDetails() {
        login();
        MovieActivity a = Robolectric.buildActivity(MovieActivity.class).setup().get();
        idle();
        // Favorites, Recent, Action, Drama, Adult: Action starts selected
        assertEquals(5, a.categoryList.getChildCount());
        // Action holds two movies, so the grid shows two posters.
        assertEquals(2, a.recyclerView.getChildCount());
        // the grid's end asked page 2, which came empty: the last page
        assertEquals(Boolean.TRUE, a.isLastPage);
        assertEquals("Night Shift", text(a.recyclerView.getChildAt(1), R.id.text_poster_title));
        a.recyclerView.getChildAt(1).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailsMovieActivity.class.getName(), next.getComponent().getClassName());
        // The extras come from the tapped poster: id 203, its name and its rating of 5.0.
        assertEquals("203 Night Shift 5.0", next.getStringExtra("stream_id") + " " + next.getStringExtra("stream_name") + " " + next.getStringExtra("stream_rating"));
        assertTrue(next.getStringExtra("stream_icon").endsWith("images/movie203.png"));
        // Child 3 is Drama in the category order above, and it holds one movie.
        a.categoryList.getChildAt(3).findViewById(R.id.text_item).performClick();
        idle();
        assertEquals(1, a.recyclerView.getChildCount());
        assertEquals("River Song", text(a.recyclerView.getChildAt(0), R.id.text_poster_title));
        // the favourite entry ("01") lists fav_movie
        new AppDatabase(a).addToFav("fav_movie", "201", "Desert Run", "", "7.5", 0);
        a.categoryList.getChildAt(0).findViewById(R.id.text_item).performClick();
        idle();
        assertEquals("Desert Run", text(a.recyclerView.getChildAt(0), R.id.text_poster_title));
        // Search is opened with page "Movie" so it searches only movies.
        a.findViewById(R.id.lyt_btn_search).performClick();
        assertEquals("Movie", shadowOf(a).getNextStartedActivity().getStringExtra("page"));
    }

    /**
     * Lists movies from a JSON playlist stored in preferences, plays the tapped entry, switches
     * group and reloads through the filter dialog.
     */
    @Test
    public void playlistMoviesListGroupsAndPlayTheTappedEntry() {
        String movie = server.baseUrl() + "movie/demo/demo123/";
        // The playlist is written before the activity starts. The live News entry must not form a
        // group, which leaves only Action and Drama.
        RuntimeEnvironment.getApplication().getSharedPreferences("json_streambox", 0).edit().putString("json_playlist", "["
                + entry("News", server.baseUrl() + "live/demo/demo123/101.m3u8", "News") + "," + entry("Desert Run", movie + "201.mp4", "Action")
                + "," + entry("Night Shift", movie + "203.mp4", "Action") + "," + entry("River Song", movie + "202.mkv", "Drama") + "]").apply();
        MoviePlaylistActivity a = Robolectric.buildActivity(MoviePlaylistActivity.class).setup().get();
        idle();
        assertEquals(2, a.categoryList.getChildCount());
        // Action has two entries; the second one, Night Shift, is tapped and opens the single-URL
        // player with its own URL.
        assertEquals(2, a.recyclerView.getChildCount());
        a.recyclerView.getChildAt(1).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PlayerSingleURLActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Night Shift " + movie + "203.mp4", next.getStringExtra("channel_title") + " " + next.getStringExtra("channel_url"));
        // Child 1 is the Drama group, which holds only River Song.
        a.categoryList.getChildAt(1).findViewById(R.id.text_item).performClick();
        idle();
        assertEquals("River Song", text(a.recyclerView.getChildAt(0), R.id.text_poster_title));
        // the action dialog's OK reloads the group from page 1
        a.findViewById(R.id.lyt_btn_filter).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_action_ok).performClick();
        idle();
        assertEquals(1, a.recyclerView.getChildCount());
        a.findViewById(R.id.lyt_btn_search).performClick();
        // Search from the playlist screen is opened with page "MoviePlaylist".
        assertEquals("MoviePlaylist", shadowOf(a).getNextStartedActivity().getStringExtra("page"));
    }

    /**
     * Loads movie 201 with downloads enabled. It checks every info field, the stars, the download
     * queueing and the favourite toggle, then the play intent, the title dialog and the trailer.
     */
    @Test
    public void movieDetailsShowTheInfoFavouritePlayTrailerAndTitle() {
        // The is_download flag is what makes the download layout visible below.
        login().editor.putBoolean("is_download", true).apply();
        DetailsMovieActivity d = Robolectric.buildActivity(DetailsMovieActivity.class, details("201", "Desert Run")).setup().get();
        idle();
        assertEquals("Desert Run|A. Director|2021-05-01|Action|Actor One, Actor Two|1h 30m|A chase across the desert.",
                d.titleText.getText() + "|" + d.directorText.getText() + "|" + d.releaseText.getText() + "|" + d.genreText.getText()
                + "|" + d.castText.getText() + "|" + d.durationText.getText() + "|" + d.plotText.getText());
        // rating 7.5: four stars
        assertEquals(R.drawable.ic_star_fill, shadowOf(d.star4.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, d.findViewById(R.id.layout_download).getVisibility());
        // download queues the movie with the service; a second tap says it is under way
        d.findViewById(R.id.layout_download).performClick();
        // The queued service intent carries the movie's stream URL as downloadUrl.
        assertEquals(server.baseUrl() + "movie/demo/demo123/201.mp4", shadowOf(d.getApplication()).getNextStartedService().getStringExtra("downloadUrl"));
        d.findViewById(R.id.layout_download).performClick();
        assertEquals(d.getString(R.string.download_in_progress), ShadowToast.getTextOfLatestToast());
        // Two taps toggle the favourite, first adding it and then removing it.
        d.btnFav.performClick();
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
        d.btnFav.performClick();
        assertEquals("Removed from favourites", ShadowToast.getTextOfLatestToast());
        d.findViewById(R.id.btn_play).performClick();
        Intent play = shadowOf(d).getNextStartedActivity();
        assertEquals(PlayerMovieActivity.class.getName(), play.getComponent().getClassName());
        // The play intent carries the id, the name, the container from the loaded info and the
        // rating from the details intent.
        assertEquals("201 Desert Run mp4 7.5", play.getStringExtra("stream_id") + " " + play.getStringExtra("movie_name")
                + " " + play.getStringExtra("container") + " " + play.getStringExtra("stream_rating"));
        d.findViewById(R.id.tv_title).performClick();
        // Tapping the title shows a dialog headed with the section and the movie name.
        assertEquals("Movies - Desert Run", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_title_text));
        d.findViewById(R.id.layout_play).performClick();
        // The trailer address loads in the background, so the wait lasts until an activity has
        // been started.
        await(() -> shadowOf(d).peekNextStartedActivity() != null);
        Intent trailer = shadowOf(d).getNextStartedActivity();
        assertEquals(PlayerSingleURLActivity.class.getName(), trailer.getComponent().getClassName());
        assertEquals(server.baseUrl() + "movie/demo/demo123/201.mp4", trailer.getStringExtra("channel_url"));
    }

    /**
     * Movie 202 shows placeholders and hidden buttons for missing data, while an unknown id 999
     * runs through the retries to the final error.
     */
    @Test
    public void movieDetailsWithoutTrailerOrDirectorAndFailedLoadsRetryThreeTimes() {
        login();
        DetailsMovieActivity d = Robolectric.buildActivity(DetailsMovieActivity.class, details("202", "River Song")).setup().get();
        idle();
        // A missing director shows "N/A". The play layout is hidden because there is no trailer,
        // and download stays hidden because is_download was not set here.
        assertEquals("N/A", d.directorText.getText().toString());
        assertEquals(View.GONE, d.findViewById(R.id.layout_play).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.layout_download).getVisibility());
        // an unknown movie: the panel's reply has no info; two retries, then the server error
        DetailsMovieActivity bad = Robolectric.buildActivity(DetailsMovieActivity.class, details("999", "Gone")).setup().get();
        idle();
        // Both retry toasts must have appeared, followed by the final connection message.
        assertTrue(ShadowToast.showedToast("Server Error - 2/3") && ShadowToast.showedToast("Server Error - 3/3"));
        assertEquals("Could not connect to the server", ShadowToast.getTextOfLatestToast());
        assertEquals(1, bad.retryCount);
        // with no info loaded, the trailer button does nothing
        bad.findViewById(R.id.layout_play).performClick();
        assertFalse(bad.progressDialog.isShowing());
    }

    /**
     * Resumes movie 201 from a saved position with a recents limit of 1. It then checks resize
     * toasts and five playback retries, and checks that the position is cleared at the end and
     * saved again on destroy.
     */
    @Test
    public void moviePlayerResumesKeepsRecentsAndRetriesErrors() {
        // With movie_limit at 1, recording 201 as recent pushes 202 out of recent_movie.
        login().editor.putInt("movie_limit", 1).apply();
        AppDatabase db = new AppDatabase(RuntimeEnvironment.getApplication());
        // The saved 5000 ms for 201 makes playback start at or after that position.
        db.saveResumePosition("5000", "201", "Desert Run");
        db.addRecentMovie("recent_movie", "202", "River Song", "", "8.1", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerMovieActivity.class).putExtra("stream_id", "201")
                .putExtra("movie_name", "Desert Run").putExtra("container", "mp4").putExtra("stream_rating", "7.5").putExtra("stream_icon", "");
        ActivityController<PlayerMovieActivity> c = Robolectric.buildActivity(PlayerMovieActivity.class, intent).setup();
        PlayerMovieActivity p = c.get();
        idle();
        assertTrue(p.player.isPlaying());
        assertEquals(server.baseUrl() + "movie/demo/demo123/201.mp4", p.player.mediaSource.mediaItem.uri.toString());
        assertTrue(p.player.getCurrentPosition() >= 5000);
        assertEquals(Boolean.TRUE, db.isFavourite("recent_movie", "201"));
        assertEquals(Boolean.FALSE, db.isFavourite("recent_movie", "202"));
        // The resize button cycles modes: the first tap gives full screen and the second gives
        // zoom.
        p.findViewById(R.id.btn_movie_resize).performClick();
        assertEquals("Full screen", ShadowToast.getTextOfLatestToast());
        p.findViewById(R.id.btn_movie_resize).performClick();
        assertEquals("Zoomed", ShadowToast.getTextOfLatestToast());
        PlaybackException error = new PlaybackException("Source error", null, PlaybackException.ERROR_CODE_IO_UNSPECIFIED);
        // Attempt counts start at 2, so four failures report 2/5 to 5/5, and the next one gives up
        // with "Failed : ".
        for (int i = 2; i <= 5; i++) {
            p.player.fail(error);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Playback error - " + i + "/5"));
        }
        p.player.fail(error);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed : "));
        // Reaching the end resets the stored position to 0; destroying the activity stores the
        // current position again, at least the 5000 it resumed from.
        p.player.end();
        assertEquals(0, db.getResumePosition("201", "Desert Run"));
        c.pause().stop().destroy();
        assertTrue(db.getResumePosition("201", "Desert Run") >= 5000);
    }

    /**
     * Plays a direct URL with its title, checks that resize uses mode 4, and checks that back
     * finishes the activity.
     */
    @Test
    public void singleUrlPlayerPlaysTheUrlResizesAndGoesBack() {
        String url = server.baseUrl() + "movie/demo/demo123/202.mkv";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerSingleURLActivity.class)
                .putExtra("channel_title", "River Song").putExtra("channel_url", url);
        PlayerSingleURLActivity p = Robolectric.buildActivity(PlayerSingleURLActivity.class, intent).setup().get();
        idle();
        assertEquals("River Song", p.video_title.getText().toString());
        assertTrue(p.player.isPlaying());
        assertEquals(url, p.player.mediaSource.mediaItem.uri.toString());
        p.findViewById(R.id.btn_movie_resize).performClick();
        assertEquals(4, p.playerView.getResizeMode());
        p.findViewById(R.id.btn_player_back).performClick();
        assertTrue(p.isFinishing());
    }
}
