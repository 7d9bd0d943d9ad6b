package sudan.streambox.activity.Setting;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.GridAdapter;

import handlers.ActionHandler;

import models.SettingItem;

import java.io.File;
import java.util.ArrayList;

import sudan.streambox.R;
import sudan.streambox.activity.ScreenActivity;

import ui.RecyclerViewStyler;

import utils.FileUtils;

/**
 * Settings menu: a grid of tiles routed by ItemClickListener (action 2), which compares the tile
 * names with their string resources. The clear-cache tile shows the size of the app caches.
 */
public class SettingActivity extends ScreenActivity {

    public static final int[] MENU = {R.string.general_setting, R.string.player_setting, R.string.multi_screen,
            R.string.network_setting, R.string.network_speed, R.string.notification, R.string.profile,
            R.string.clear_cache, R.string.about_us, R.string.logout};

    public ArrayList<SettingItem> menuItems = new ArrayList<>();
    // e.g. "3 MB"; AddUrlTask mode 4 measures it again after clearing
    public String cacheSize;
    public GridAdapter gridAdapter;

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_setting;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findViewById(R.id.lyt_background).setBackgroundResource(FileUtils.getBackgroundRes(this));
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        if (FileUtils.isTvBox(this)) {
            findViewById(R.id.iv_back).setVisibility(View.GONE);
        }

        cacheSize = measureCacheSize();
        for (int name : MENU) {
            menuItems.add(new SettingItem(getString(name), name == R.string.clear_cache ? cacheSize : "", R.drawable.ic_setting));
        }

        RecyclerView recyclerView = findViewById(R.id.recycler);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(4);
        gridLayoutManager.setSpanCount(4);
        recyclerView.setLayoutManager(gridLayoutManager);
        RecyclerViewStyler.applyStyle(recyclerView);
        recyclerView.setHasFixedSize(true);
        gridAdapter = new GridAdapter(this, menuItems, new ActionHandler(2, this));
        recyclerView.setAdapter(gridAdapter);
    }

    /**
     * The size of the app caches in whole MB, e.g. "3 MB".
     */
    public final String measureCacheSize() {
        return (folderSize(getCacheDir()) + folderSize(getExternalCacheDir())) / (1024 * 1024) + " MB";
    }

    /**
     * Bytes of the files under dir; 0 for a missing dir.
     */
    public static long folderSize(File dir) {
        long size = 0;
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.isDirectory() ? folderSize(file) : file.length();
            }
        }
        return size;
    }
}
