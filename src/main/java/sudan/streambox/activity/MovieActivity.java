package sudan.streambox.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import app.callbacks.MovieActivityTask;
import app.task.SeriesLoader;
import app.ui.adapters.SearchAdapter;

import sudan.streambox.R;
import sudan.streambox.concurrent.ActionTask;
import sudan.streambox.util.ScreenLoadTask;

/**
 * Movie categories of the panel, with Favorite and Recent first, and a paged poster grid of the
 * selected one. A poster opens the movie's details; the filter button opens the movie filter.
 */
public class MovieActivity extends PagedListActivity {

    public static int mode = 0;
    public SearchAdapter adapter;
    /**
     * 1 for Favorite, 2 for Recent, 0 for a server category; set by MovieActivityTask.
     */
    public int categoryType = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((TextView) findViewById(R.id.text_title)).setText(getString(R.string.movies));
        findViewById(R.id.lyt_btn_search).setOnClickListener(v -> openSearch("Movie"));
        findViewById(R.id.lyt_btn_filter).setOnClickListener(v -> startActivity(new Intent(this, FilterActivity.class)));

        new SeriesLoader(this, 1, new CategoryCallback(this, true)).execute(new String[0]);
    }

    @Override
    public final void onItemSelected(int position) {
        new Handler().postDelayed(new MovieActivityTask(this, position, 0), 0);
    }

    /**
     * MovieActivityTask then sets categoryType, resets the paging and loads, or asks for the
     * parental password first.
     */
    @Override
    public final void selectCategory(int position) {
        clearSelection(position);
        new Handler().postDelayed(new MovieActivityTask(this, position, 1), 0);
    }

    @Override
    public final void loadItems() {
        loadTask = new ScreenLoadTask(this, ScreenLoadTask.MOVIE, new ActionTask(23, this));
        loadTask.execute();
    }
}
