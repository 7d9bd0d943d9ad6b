package sudan.streambox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import app.callbacks.ScreenCallbacks;

import config.AppConstants;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import provider.ProviderApi;

import sudan.streambox.activity.AddPlaylistActivity;
import sudan.streambox.activity.DetailsMovieActivity;
import sudan.streambox.activity.DetailsSeriesActivity;
import sudan.streambox.activity.FilterActivity;
import sudan.streambox.activity.FilterPlaylistActivity;
import sudan.streambox.activity.LiveTvActivity;
import sudan.streambox.activity.PlayerLiveActivity;
import sudan.streambox.activity.PlayerSingleURLActivity;
import sudan.streambox.activity.SearchActivity;

public class SearchTest extends AppTest {

    /** The next screen a started, which must be screen. */
    static Intent next(Activity a, Class<?> screen) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Adds an M3U playlist as the add-playlist screen does, from a URL or from a picked file. */
    static void addPlaylist(String source, boolean file) {
        AddPlaylistActivity a = Robolectric.buildActivity(AddPlaylistActivity.class).setup().get();
        a.editName.setText("mine");
        if (file) {
            // the file chooser's answer
            a.findViewById(R.id.btn_mode_file).performClick();
            a.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.parse(source)));
        } else {
            a.editUrl.setText(source);
        }
        a.findViewById(R.id.btn_add).performClick();
        idle();
    }

    static SearchActivity search(Intent intent, String query) {
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        s.edtSearch.setText(query);
        return s;
    }

    static Intent page(String page) {
        return new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("page", page);
    }

    @Test
    public void searchFindsMoviesSeriesAndChannelsAndOpensThem() {
        login().editor.putString("login_type", "stream").apply();
        // a movie, from the search button
        SearchActivity s = search(page("Movie"), "desert");
        s.findViewById(R.id.iv_search).performClick();
        idle();
        assertEquals(1, s.rvSearch.getChildCount());
        s.rvSearch.getChildAt(0).performClick();
        assertEquals("201", next(s, DetailsMovieActivity.class).getStringExtra("stream_id"));
        // a series, from the keyboard's search action
        s = search(page("Series"), "office");
        s.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        s.rvSearch.getChildAt(0).performClick();
        assertEquals("301", next(s, DetailsSeriesActivity.class).getStringExtra("series_id"));
        // channels, over the list the live screen cached; its search button opens the screen
        AppConstants.isDataLoaded = false;
        LiveTvActivity live = Robolectric.buildActivity(LiveTvActivity.class).setup().get();
        idle();
        live.findViewById(R.id.lyt_btn_search).performClick();
        s = search(shadowOf(live).getNextStartedActivity(), "news");
        s.findViewById(R.id.iv_search).performClick();
        idle();
        assertEquals(2, s.rvSearch.getChildCount());
        s.rvSearch.getChildAt(1).performClick();
        next(s, PlayerLiveActivity.class);
        assertEquals(1, AppConstants.playPosition);
        assertEquals(2, AppConstants.liveList.size());
        // nothing found: the empty message; the back arrow closes the screen
        s.edtSearch.setText("zzz");
        s.findViewById(R.id.iv_search).performClick();
        idle();
        assertEquals(View.VISIBLE, s.frameEmpty.getVisibility());
        assertEquals(s.getString(R.string.empty_search_msg), text(s.frameEmpty, R.id.tv_empty));
        s.findViewById(R.id.iv_search_back).performClick();
        assertTrue(s.isFinishing());
    }

    @Test
    public void filterListsCategoriesPagesAndOpensAMovie() {
        login().editor.putString("login_type", "stream").apply();
        FilterActivity f = Robolectric.buildActivity(FilterActivity.class).setup().get();
        idle();
        // Default and Top rated ahead of the panel's categories, Top rated selected; the first
        // fetch takes page 1 of the first category, and its empty page 2 (asked at the grid's end)
        // ends the paging
        assertEquals("Default", text(f.lv_Category.getChildAt(0), R.id.text_item));
        assertEquals("Top rated", text(f.lv_Category.getChildAt(1), R.id.text_item));
        assertEquals("Action", text(f.lv_Category.getChildAt(2), R.id.text_item));
        assertEquals(1, f.lvCategories.selectedPosition);
        assertEquals(2, f.lv.getChildCount());
        assertEquals(Boolean.TRUE, f.isLastPage);
        // Top rated: every movie, best first
        f.lv_Category.getChildAt(1).findViewById(R.id.text_item).performClick();
        idle();
        assertEquals(2, f.filterOption);
        assertEquals(3, f.lv.getChildCount());
        f.lv.getChildAt(0).performClick();
        assertEquals("202", next(f, DetailsMovieActivity.class).getStringExtra("stream_id"));
        // the search box narrows the categories as it is typed in and on its keyboard action
        EditText box = f.findViewById(R.id.searchEditText);
        box.setText("dra");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> f.lv_Category.getChildCount() == 1);
        f.lv_Category.getChildAt(0).findViewById(R.id.text_item).performClick();
        idle();
        assertEquals("12", f.categoryId);
        assertEquals(1, f.lv.getChildCount());
    }

    @Test
    public void playlistFilterPagesTheStoredPlaylistByGroup() {
        addPlaylist(server.baseUrl() + "get.php?username=demo&password=demo123", false);
        FilterPlaylistActivity f = Robolectric.buildActivity(FilterPlaylistActivity.class).setup().get();
        idle();
        // the movie groups of the playlist; the first one loads page 1, and page 2 is empty
        assertEquals("Action", text(f.lv_Category.getChildAt(0), R.id.text_item));
        assertEquals("Drama", text(f.lv_Category.getChildAt(1), R.id.text_item));
        assertEquals(2, f.lv.getChildCount());
        assertEquals(Boolean.TRUE, f.isLastPage);
        f.lv_Category.getChildAt(1).findViewById(R.id.text_item).performClick();
        idle();
        assertEquals("Drama", f.categoryId);
        assertEquals(1, f.lv.getChildCount());
        f.lv.getChildAt(0).performClick();
        assertEquals(server.baseUrl() + "movie/demo/demo123/202.mkv",
                next(f, PlayerSingleURLActivity.class).getStringExtra("channel_url"));
        EditText box = f.findViewById(R.id.searchEditText);
        box.setText("act");
        await(() -> f.lv_Category.getChildCount() == 1);
        assertEquals("Action", text(f.lv_Category.getChildAt(0), R.id.text_item));
    }

    @Test
    public void restrictedGroupOpensOnlyWithTheAdultPassword() throws Exception {
        // a playlist file whose first group is restricted
        File m3u = new File(RuntimeEnvironment.getApplication().getCacheDir(), "adult.m3u");
        Files.writeString(m3u.toPath(), "#EXTM3U\n#EXTINF:-1 tvg-name=\"Late Movie\" tvg-logo=\"\""
                + " group-title=\"Adult 18+\",Late Movie\n"
                + server.baseUrl() + "movie/demo/demo123/203.mp4\n");
        addPlaylist(Uri.fromFile(m3u).toString(), true);
        // the parental password, stored encoded as the settings' password dialog stores it
        ProviderApi settings = new ProviderApi(RuntimeEnvironment.getApplication());
        settings.editor.putString("adult_password", ((ScreenCallbacks) settings.delegate).encrypt("1234")).apply();
        FilterPlaylistActivity f = Robolectric.buildActivity(FilterPlaylistActivity.class).setup().get();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText password = dialog.findViewById(R.id.et_provider_password);
        // empty, then wrong: an error, the dialog stays and the group stays closed
        dialog.findViewById(R.id.btn_provider_ok).performClick();
        assertEquals(f.getString(R.string.err_field_required), password.getError().toString());
        password.setText("0000");
        dialog.findViewById(R.id.btn_provider_ok).performClick();
        idle();
        assertEquals(f.getString(R.string.err_wrong_password), password.getError().toString());
        assertTrue(dialog.isShowing());
        assertEquals(0, f.arrayList.size());
        // the right one closes the dialog and opens the group
        password.setText("1234");
        dialog.findViewById(R.id.btn_provider_ok).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, f.lv.getChildCount());
    }

    @Test
    public void playlistSearchesAndFailedLoads() {
        // a playlist login, whose search matches either case: a movie result opens the URL player,
        // channels go to the live player
        addPlaylist(server.baseUrl() + "get.php?username=demo&password=demo123", false);
        SearchActivity s = search(page("MoviePlaylist"), "River");
        s.findViewById(R.id.iv_search).performClick();
        idle();
        s.rvSearch.getChildAt(0).performClick();
        assertEquals(server.baseUrl() + "movie/demo/demo123/202.mkv",
                next(s, PlayerSingleURLActivity.class).getStringExtra("channel_url"));
        s = search(page("LivePlaylist"), "Sport");
        s.findViewById(R.id.iv_search).performClick();
        idle();
        assertEquals(2, s.rvSearch.getChildCount());
        s.rvSearch.getChildAt(0).performClick();
        next(s, PlayerLiveActivity.class);
        // no panel to reach: the search shows the server error, the filter its empty state
        new ProviderApi(RuntimeEnvironment.getApplication()).setLoginType("stream");
        s = search(page("Movie"), "desert");
        s.findViewById(R.id.iv_search).performClick();
        idle();
        assertEquals(s.getString(R.string.error_server), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, s.frameEmpty.getVisibility());
        FilterActivity f = Robolectric.buildActivity(FilterActivity.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, f.nFrameLayout.getVisibility());
        assertEquals(f.getString(R.string.no_information_available), text(f.nFrameLayout, R.id.tv_no));
    }
}
