package sudan.streambox.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import app.callbacks.MoviePlaylistClickListener;
import app.callbacks.PlaylistTask;
import app.ui.adapters.SearchAdapter;

import dialogs.LoadingDialog;

import sudan.streambox.R;
import sudan.streambox.concurrent.ActionTask;
import sudan.streambox.util.ScreenLoadTask;

/**
 * Movies of a playlist login: the groups of the stored M3U playlist and a paged poster grid of
 * the entries of the selected group, played in the single-URL player.
 */
public class MoviePlaylistActivity extends PagedListActivity {

    public static int mode = 0;
    public SearchAdapter adapter;
    // shown while the groups load
    public LoadingDialog progressDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((TextView) findViewById(R.id.text_title)).setText(getString(R.string.movies));
        progressDialog = new LoadingDialog(this);
        progressDialog.setCancelable(false);
        findViewById(R.id.img_btn_back).setOnClickListener(new MoviePlaylistClickListener(this, 0));
        findViewById(R.id.lyt_btn_filter).setOnClickListener(new MoviePlaylistClickListener(this, 1));
        findViewById(R.id.lyt_btn_search).setOnClickListener(new MoviePlaylistClickListener(this, 2));

        // Runs after onCreate returns; it loads the groups and then selects the first one.
        new Handler().postDelayed(new PlaylistTask(this, 0), 0);
    }

    /**
     * PlaylistTask then resets the paging and loads, or asks for the parental password first.
     */
    @Override
    public final void selectCategory(int position) {
        clearSelection(position);
        new Handler().postDelayed(new PlaylistTask(this, 2), 0);
    }

    @Override
    public final void loadItems() {
        loadTask = new ScreenLoadTask(this, ScreenLoadTask.MOVIE_PLAYLIST, new ActionTask(24, this));
        loadTask.execute();
    }

    @Override
    public final void onDestroy() {
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    public static void handleClick(MoviePlaylistActivity activity) {
        activity.onBackPressed();
    }
}
