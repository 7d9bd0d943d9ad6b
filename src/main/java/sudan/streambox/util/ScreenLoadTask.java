package sudan.streambox.util;

import android.content.Context;

import fetch.PageTask;

import app.database.AppDatabase;
import app.dialogs.AppDialogHelper;
import app.dialogs.PreferenceHelper;

import listeners.LoadListener;

import models.CategoryItem;

import org.json.JSONArray;
import org.json.JSONTokener;

import java.util.ArrayList;

import okhttp3.RequestBody;

import sudan.streambox.activity.DetailsSeriesActivity;
import sudan.streambox.activity.MovieActivity;
import sudan.streambox.activity.PagedListActivity;
import sudan.streambox.activity.SplashActivity;

import utils.FileUtils;

/**
 * Background loads of the screens, by mode. The page modes (LIVE, LIVE_PLAYLIST, MOVIE,
 * MOVIE_PLAYLIST) cut a page from the whole list of the screen's selected category, which page 1
 * loads into allItems. The post modes (CONFIG, SERIES_INFO) post body to url and hand the parsed
 * JSON reply to the screen; CONFIG also shows the screen's progress through the listener.
 */
public final class ScreenLoadTask extends PageTask {

    public static final int CONFIG = 0, LIVE = 1, LIVE_PLAYLIST = 2, MOVIE = 3, MOVIE_PLAYLIST = 4, SERIES_INFO = 5;

    public final int mode;
    public final Context host;
    public String url;
    public RequestBody body;
    // the parsed reply of the post modes
    public Object reply;

    /**
     * A page mode for a PagedListActivity; the page is taken now.
     */
    public ScreenLoadTask(PagedListActivity host, int mode, LoadListener listener) {
        super(host.page, listener);
        this.mode = mode;
        this.host = host;
    }

    /**
     * A post mode; listener may be null.
     */
    public ScreenLoadTask(Context host, int mode, String url, RequestBody body, LoadListener listener) {
        super(0, listener);
        this.mode = mode;
        this.host = host;
        this.url = url;
        this.body = body;
    }

    @Override
    public final void onPreExecute() {
        if (listener != null) {
            super.onPreExecute();
        }
    }

    @Override
    public final String doInBackground(String... params) {
        if (mode != CONFIG && mode != SERIES_INFO) {
            return super.doInBackground(params);
        }
        try {
            reply = new JSONTokener(FileUtils.fetchResponse(url, body)).nextValue();
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    /**
     * The whole list of the selected category, loaded with page 1: the favourite ("01") or
     * recent ("02") table, the cached live streams, the playlist entries of the group, or the VOD
     * streams from the server.
     */
    @Override
    public final ArrayList loadAll() throws Exception {
        PagedListActivity activity = (PagedListActivity) host;
        if (page == 1) {
            activity.allItems = loadCategory(activity, activity.categories.get(activity.selectedCategory));
        }
        return activity.allItems;
    }

    public final ArrayList loadCategory(PagedListActivity activity, CategoryItem category) throws Exception {
        switch (mode) {
            case LIVE:
                if (category.id.equals("01") || category.id.equals("02")) {
                    return readTable(category.id.equals("01") ? "fav_live" : "recent_live");
                }
                return new PreferenceHelper(host).getLiveStreams(category.id);
            case MOVIE:
                int categoryType = ((MovieActivity) activity).categoryType;
                if (categoryType == 1 || categoryType == 2) {
                    return readTable(categoryType == 1 ? "fav_movie" : "recent_movie");
                }
                return PreferenceHelper.readStreams(new JSONArray(FileUtils.fetchResponse(activity.settings.getApiUrl(),
                        AppDialogHelper.buildActionRequest("get_vod_streams", "category_id", category.id,
                                activity.settings.getUsername(), activity.settings.getPassword()))), category.id);
            default:
                // LIVE_PLAYLIST and MOVIE_PLAYLIST: the stored playlist entries of the group
                return new PreferenceHelper(host).playlistChannels(mode == MOVIE_PLAYLIST, category.name);
        }
    }

    // Rows of a favourite or recent table, newest first.
    public final ArrayList readTable(String table) {
        AppDatabase database = new AppDatabase(host);
        ArrayList list = database.getStreams(table);
        database.close();
        return list;
    }

    @Override
    public final void onPostExecute(String status) {
        switch (mode) {
            case CONFIG:
                ((SplashActivity) host).onConfigLoaded(status, reply);
                break;
            case SERIES_INFO:
                ((DetailsSeriesActivity) host).onSeriesLoaded(status, reply);
                break;
            default:
                super.onPostExecute(status);
                break;
        }
    }
}
