package app.download;

import android.content.Context;

import app.database.AppDatabase;

/**
 * What the download code hands to MultiModeTask mode 4: the context for the icon folder and the
 * database for the download_movie row.
 */
public final class DownloadContext {
    public final Context context;
    public final AppDatabase database;

    public DownloadContext(Context context, AppDatabase database) {
        this.context = context;
        this.database = database;
    }
}
