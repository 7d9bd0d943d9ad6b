package sudan.streambox.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.task.SeriesLoader;

import cards.CardAdapter;

import sudan.streambox.R;
import sudan.streambox.concurrent.ActionTask;
import sudan.streambox.util.ScreenLoadTask;

/**
 * Live TV of a playlist login: the groups of the live entries of the stored M3U playlist and a
 * paged grid of the entries of the selected group.
 */
public class LiveTvPlaylistActivity extends PagedListActivity {

    public CardAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((TextView) findViewById(R.id.text_title)).setText("Live TV");
        findViewById(R.id.lyt_btn_search).setOnClickListener(v -> openSearch("LivePlaylist"));
        findViewById(R.id.lyt_btn_filter).setVisibility(View.GONE);

        new SeriesLoader(this, 7, new CategoryCallback(this, false)).execute(new String[0]);
    }

    @Override
    public final void loadItems() {
        loadTask = new ScreenLoadTask(this, ScreenLoadTask.LIVE_PLAYLIST, new ActionTask(22, this));
        loadTask.execute();
    }
}
