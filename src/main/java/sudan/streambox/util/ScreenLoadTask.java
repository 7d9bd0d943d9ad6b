package sudan.streambox.util;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import fetch.PlaylistFetchTask;

import app.database.AppDatabase;
import app.dialogs.AppDialogHelper;

import listeners.LoadListener;

import models.CategoryItem;
import models.ChannelItem;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;

import request.RequestParams;

import sudan.streambox.activity.DetailsSeriesActivity;
import sudan.streambox.activity.MovieActivity;
import sudan.streambox.activity.PagedListActivity;
import sudan.streambox.activity.SplashActivity;

import utils.FileUtils;

/**
 * Background loads of the screens, by mode. The page modes (LIVE, LIVE_PLAYLIST, MOVIE,
 * MOVIE_PLAYLIST) cut page `page` of PAGE_SIZE rows from the whole list of the screen's selected
 * category, which page 1 loads into allItems, and report through the listener's onStart/onEnd.
 * LIVE_GROUPS lists the groups of the live entries of the stored playlist, once each. The post
 * modes (CONFIG, SERIES_INFO) post body to url and hand the parsed JSON reply to the screen;
 * CONFIG also shows the screen's progress through the listener.
 */
public final class ScreenLoadTask extends AsyncTask<String, Void, String> {

    public static final int CONFIG = 0, LIVE = 1, LIVE_PLAYLIST = 2, MOVIE = 3, MOVIE_PLAYLIST = 4, SERIES_INFO = 5, LIVE_GROUPS = 7;
    public static final int PAGE_SIZE = 20;

    public final int mode;
    public final Context host;
    public final LoadListener listener;
    public final ArrayList results = new ArrayList<>();
    public String url;
    public RequestParams body;
    public int page;
    // the parsed reply of the post modes
    public Object reply;

    /**
     * A page mode for a PagedListActivity; the page is taken now.
     */
    public ScreenLoadTask(PagedListActivity host, int mode, LoadListener listener) {
        this.mode = mode;
        this.host = host;
        this.listener = listener;
        this.page = host.page;
    }

    /**
     * A post mode; listener may be null.
     */
    public ScreenLoadTask(Context host, int mode, String url, RequestParams body, LoadListener listener) {
        this.mode = mode;
        this.host = host;
        this.listener = listener;
        this.url = url;
        this.body = body;
    }

    @Override
    public final void onPreExecute() {
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public final String doInBackground(String... params) {
        try {
            switch (mode) {
                case CONFIG:
                case SERIES_INFO:
                    reply = new JSONTokener(FileUtils.fetchResponse(url, body)).nextValue();
                    return "1";
                case LIVE_GROUPS:
                    ArrayList<String> groups = new ArrayList<>();
                    for (JSONObject entry : playlistEntries(host, false)) {
                        if (!groups.contains(entry.optString("group"))) {
                            groups.add(entry.optString("group"));
                            results.add(new CategoryItem(entry.optString("group"), entry.optString("group")));
                        }
                    }
                    return "1";
                default:
                    PagedListActivity activity = (PagedListActivity) host;
                    if (page == 1) {
                        activity.allItems = loadAll(activity);
                    }
                    ArrayList all = activity.allItems;
                    int from = Math.min((page - 1) * PAGE_SIZE, all.size());
                    results.addAll(all.subList(from, Math.min(from + PAGE_SIZE, all.size())));
                    return "1";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    /**
     * The whole list of the selected category: the favourite ("01") or recent ("02") table, the
     * cached live streams, the playlist entries of the group, or the VOD streams from the server.
     */
    public final ArrayList loadAll(PagedListActivity activity) throws Exception {
        CategoryItem category = activity.categories.get(activity.selectedCategory);
        switch (mode) {
            case LIVE:
                if (category.id.equals("01")) {
                    return readTable("fav_live");
                } else if (category.id.equals("02")) {
                    return readTable("recent_live");
                }
                return readStreams(new JSONArray(host.getSharedPreferences("json_streambox", 0).getString("json_live", "[]")), category.id);
            case MOVIE:
                int categoryType = ((MovieActivity) activity).categoryType;
                if (categoryType == 1) {
                    return readTable("fav_movie");
                } else if (categoryType == 2) {
                    return readTable("recent_movie");
                }
                return readStreams(new JSONArray(FileUtils.fetchResponse(activity.settings.getApiUrl(),
                        AppDialogHelper.buildActionRequest("get_vod_streams", "category_id", category.id,
                                activity.settings.getUsername(), activity.settings.getPassword()))), category.id);
            default:
                // LIVE_PLAYLIST and MOVIE_PLAYLIST: the stored playlist entries of the group
                ArrayList<ChannelItem> list = new ArrayList<>();
                for (JSONObject entry : playlistEntries(host, mode == MOVIE_PLAYLIST)) {
                    if (entry.optString("group").equals(category.name)) {
                        list.add(new ChannelItem(entry.optString("name"), entry.optString("url"), entry.optString("logo"), ""));
                    }
                }
                return list;
        }
    }

    /**
     * The movie or the live entries of the stored playlist (prefs json_streambox, json_playlist).
     */
    public static ArrayList<JSONObject> playlistEntries(Context context, boolean movies) throws Exception {
        ArrayList<JSONObject> list = new ArrayList<>();
        JSONArray entries = new JSONArray(context.getSharedPreferences("json_streambox", 0).getString("json_playlist", "[]"));
        for (int i = 0; i < entries.length(); i++) {
            if (PlaylistFetchTask.isMovie(entries.getJSONObject(i).optString("url")) == movies) {
                list.add(entries.getJSONObject(i));
            }
        }
        return list;
    }

    /**
     * Rows of a favourite or recent table, newest first.
     */
    public final ArrayList<ChannelItem> readTable(String table) {
        ArrayList<ChannelItem> list = new ArrayList<>();
        AppDatabase database = new AppDatabase(host);
        Cursor cursor = database.db.rawQuery("SELECT * FROM " + table + " ORDER BY rowid DESC", null);
        while (cursor.moveToNext()) {
            int rating = cursor.getColumnIndex("rating");
            list.add(new ChannelItem(cursor.getString(cursor.getColumnIndexOrThrow("name")),
                    cursor.getString(cursor.getColumnIndexOrThrow("stream_id")),
                    cursor.getString(cursor.getColumnIndexOrThrow("stream_icon")),
                    rating < 0 ? "" : cursor.getString(rating)));
        }
        cursor.close();
        database.close();
        return list;
    }

    /**
     * Streams of the panel's JSON list whose category_id is categoryId.
     */
    public static ArrayList<ChannelItem> readStreams(JSONArray streams, String categoryId) throws Exception {
        ArrayList<ChannelItem> list = new ArrayList<>();
        for (int i = 0; i < streams.length(); i++) {
            JSONObject stream = streams.getJSONObject(i);
            if (stream.optString("category_id").equals(categoryId)) {
                list.add(new ChannelItem(stream.getString("name"), stream.getString("stream_id"),
                        stream.optString("stream_icon"), stream.optString("rating")));
            }
        }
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
                listener.onEnd(status, results);
                break;
        }
    }
}
