/*
 * A search screen that reads a query from a text field and starts a background load chosen by the
 * "page" extra. It then switches between a six-column result grid and an empty-result message.
 * onCreate must run first, because it fills the view fields and type that performSearch, the
 * search methods and setEmpty all read. A search starts from the search icon or from the keyboard
 * action, and each is wired to a listener object that holds this activity. The load tasks are
 * handed callback objects built with this activity.
 */
package sudan.streambox.activity;

import app.task.DataLoadTask;
import app.task.MultiModeTask;

import config.AppConstants;

import provider.ProviderApi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ScreenCallbacks;

import sudan.streambox.R;

import utils.FileUtils;

import ui.RecyclerViewStyler;

import helper.ActivityHelper;

import listener.EditorActionHandler;
import app.callbacks.SearchActionListener;
import app.callbacks.SearchStateListener;

public class SearchActivity extends AppCompatActivity {

    public ProviderApi providerApi;
    public EditText edtSearch;
    public FrameLayout frameEmpty;
    public RecyclerView rvSearch;
    public ProgressBar progressBar;
    public String type;
    public static final int DEFAULT_INDEX = 0;

    // lets listener classes reach the default back behaviour
    public static void invokeSuperBackPressed(SearchActivity activity) {
        // A static method cannot use super, so it goes through the private bridge method on the
        // given instance.
        activity.callSuperOnBackPressed();
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_search;
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int screenMode = AppConstants.SCREEN_MODE;
        // landscape is always forced
        if (Boolean.TRUE.equals(Boolean.TRUE)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        ActivityHelper.applyLayoutDirection(this);
        ActivityHelper.applyWindowFlags(this);
        ActivityHelper.applySystemBars(this);

        // On a TV box the icon is hidden after its listener is set, so only the other devices can
        // click it.
        findViewById(R.id.iv_search_back).setOnClickListener(new SearchActionListener(this, 0));
        if (FileUtils.isTvBox(this)) {
            findViewById(R.id.iv_search_back).setVisibility(View.GONE);
        }

        providerApi = new ProviderApi(this);
        // The "page" extra picks the branch in performSearch. If the extra is absent, type is null
        // and the String switch there throws NullPointerException.
        type = getIntent().getStringExtra("page");
        progressBar = findViewById(R.id.progress_bar);
        frameEmpty = findViewById(R.id.fl_error);
        rvSearch = findViewById(R.id.rv_search);

        // The span count of 6 set next replaces the value given to the constructor, so results
        // show in six columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(1);
        gridLayoutManager.setSpanCount(6);
        rvSearch.setLayoutManager(gridLayoutManager);
        RecyclerViewStyler.applyStyle(rvSearch);
        rvSearch.setHasFixedSize(true);

        edtSearch = findViewById(R.id.et_search);
        edtSearch.setOnEditorActionListener(new EditorActionHandler(this, 6));

        findViewById(R.id.iv_search).setOnClickListener(new SearchActionListener(this, 1));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Movie and Live pass false, and their Playlist variants pass true. Series uses a separate
     * task, and any other value starts nothing. The query is read from edtSearch at call time, so
     * an empty field is sent as an empty string.
     */
    public final void performSearch() {
        switch (type) {
            case "Movie":
                searchMovies(false);
                break;

            case "MoviePlaylist":
                searchMovies(true);
                break;

            case "Live":
                searchLive(false);
                break;

            case "LivePlaylist":
                searchLive(true);
                break;

            case "Series":
                new MultiModeTask(this, edtSearch.getText().toString(), new SearchStateListener(this, 0)).execute();
                break;
        }
    }

    public final void searchLive(boolean b) {
        new DataLoadTask(this, b, edtSearch.getText().toString(), new SearchStateListener(this, 1)).execute();
    }

    public final void searchMovies(boolean b) {
        // Uses the same task class as searchLive, but hands it a ScreenCallbacks object instead of
        // a SearchStateListener.
        new DataLoadTask((Context) this, b, edtSearch.getText().toString(), new ScreenCallbacks(18, this)).execute();
    }

    /**
     * Only Boolean.FALSE shows the result grid. TRUE and also null fall to the else branch and
     * show the message, so setEmpty(null) hides rvSearch.
     */
    public final void setEmpty(Boolean is_search_visible) {
        if (Boolean.FALSE.equals(is_search_visible)) {
            rvSearch.setVisibility(View.VISIBLE);
            frameEmpty.setVisibility(View.GONE);
        } else {
            rvSearch.setVisibility(View.GONE);
            frameEmpty.setVisibility(View.VISIBLE);
            // The frame is cleared first so that repeated empty results leave exactly one message
            // view in it.
            frameEmpty.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            // The view is inflated without a parent, then attached to frameEmpty by the addView
            // below.
            @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.lay_msg_fragment, null);
            TextView txt_no_data = view.findViewById(R.id.tv_empty);
            txt_no_data.setText(getString(R.string.empty_search_msg));
            frameEmpty.addView(view);
        }
    }

    /**
     * This gives the same result as onBackPressed above, which only defers to super.
     */
    private void callSuperOnBackPressed() {
        super.onBackPressed();
    }
}
