package sudan.streambox.activity;

import android.content.Intent;
import android.os.Bundle;

import app.task.MultiModeTask;

import cards.CardAdapter;

import config.AppConstants;

import sudan.streambox.R;
import sudan.streambox.activity.Setting.SettingActivity;
import sudan.streambox.concurrent.ActionTask;
import sudan.streambox.util.ScreenLoadTask;

/**
 * Home screen of the panel logins ("one_ui" and "stream"): live categories with Favorite and
 * Recent first, and a paged grid of the channels of the selected one. The live lists are fetched
 * from the panel once per login and then read from the cache. The header leads on to movies,
 * series, the programme guide and the settings.
 */
public class LiveTvActivity extends PagedListActivity {

    public CardAdapter adapter;

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_live_tv;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findViewById(R.id.lyt_btn_search).setOnClickListener(v -> openSearch("Live"));
        findViewById(R.id.btn_movies).setOnClickListener(v -> startActivity(new Intent(this, MovieActivity.class)));
        findViewById(R.id.btn_series).setOnClickListener(v -> startActivity(new Intent(this, SeriesActivity.class)));
        findViewById(R.id.btn_guide).setOnClickListener(v -> startActivity(new Intent(this, CategoriesActivity.class)));
        findViewById(R.id.btn_settings).setOnClickListener(v -> startActivity(new Intent(this, SettingActivity.class)));

        CategoryCallback callback = new CategoryCallback(this, true);
        if (AppConstants.isDataLoaded) {
            callback.onFinished("1");
        } else {
            new MultiModeTask(this, callback).execute();
        }
    }

    @Override
    public final void loadItems() {
        loadTask = new ScreenLoadTask(this, ScreenLoadTask.LIVE, new ActionTask(21, this));
        loadTask.execute();
    }
}
