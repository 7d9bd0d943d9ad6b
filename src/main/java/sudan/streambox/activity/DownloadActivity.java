package sudan.streambox.activity;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.DownloadAdapter;

import app.database.AppDatabase;

import handlers.ActionHandler;

import java.io.File;
import java.util.ArrayList;

import models.DownloadItem;

import sudan.streambox.R;

import ui.RecyclerViewStyler;

import utils.FileUtils;

/**
 * The finished downloads (table download_movie). A row plays its local file in
 * PlayerDownloadActivity.
 */
public class DownloadActivity extends ScreenActivity {

    public ArrayList downloadList = new ArrayList<>();
    public RecyclerView recyclerView;

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_download;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findViewById(R.id.lyt_background).setBackgroundResource(FileUtils.getBackgroundRes(this));
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        if (FileUtils.isTvBox(this)) {
            findViewById(R.id.iv_back).setVisibility(View.GONE);
        }

        loadDownloads();

        recyclerView = findViewById(R.id.recycler);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(4);
        gridLayoutManager.setSpanCount(4);
        recyclerView.setLayoutManager(gridLayoutManager);
        RecyclerViewStyler.applyStyle(recyclerView);
        recyclerView.setHasFixedSize(true);
        // The adapter shows downloadList itself, so a row's position indexes downloadList.
        recyclerView.setAdapter(new DownloadAdapter(this, downloadList, new ActionHandler(6, this)));

        boolean empty = downloadList.isEmpty();
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        findViewById(R.id.empty_container).setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * The rows of download_movie, newest first. The icon and video URL are stored encrypted and
     * the name with ' as %27; the file lies in the download folder under temp_name and is played
     * by its file:// URI.
     */
    public final void loadDownloads() {
        AppDatabase database = new AppDatabase(this);
        File folder = new File(getExternalFilesDir("").getAbsolutePath(), "temp");
        try (Cursor cursor = database.db.query("download_movie",
                new String[]{"stream_id", "name", "stream_icon", "video_url", "container", "temp_name"},
                null, null, null, null, "id DESC")) {
            while (cursor.moveToNext()) {
                DownloadItem item = new DownloadItem(cursor.getString(1).replace("%27", "'"), cursor.getString(0),
                        database.encoder.decrypt(cursor.getString(2)), database.encoder.decrypt(cursor.getString(3)), cursor.getString(4));
                item.tempName = cursor.getString(5);
                item.url = Uri.fromFile(new File(folder, item.tempName)).toString();
                downloadList.add(item);
            }
        }
        database.close();
    }
}
