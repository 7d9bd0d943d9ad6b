package app.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Locale;

import app.item.SeriesItem;
import models.CategoryItem;
import models.ChannelItem;
import provider.ProviderApi;
import sudan.streambox.concurrent.ActionTask;
import utils.FileUtils;

/**
 * Two roles, chosen by the constructor. (Context): the cached server lists in prefs
 * "json_streambox" (json_playlist, json_live_cat, json_live, json_movie, json_series), the lists
 * the screens take from them and the searches over them. (ActionTask, ProgressBar): the image
 * callback of the guide dialog, which hides the bar when the image has loaded or failed.
 */
public final class PreferenceHelper implements Callback {
    public SharedPreferences.Editor prefsEditor;
    private SharedPreferences prefs;
    private Context context;
    private ProgressBar bar;

    public PreferenceHelper(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("json_streambox", Context.MODE_PRIVATE);
        this.prefsEditor = prefs.edit();
    }

    public PreferenceHelper(ActionTask owner, ProgressBar bar) {
        this.bar = bar;
    }

    // image loaded
    @Override
    public void onSuccess() {
        bar.setVisibility(View.GONE);
    }

    // image failed
    @Override
    public void onError(Exception e) {
        bar.setVisibility(View.GONE);
    }

    /**
     * The live entries of the stored playlist, as channels. Declared as CategoryItem for the
     * category search that receives them.
     */
    public ArrayList<CategoryItem> loadCategories() throws Exception {
        return new ArrayList<>(playlistChannels(false, null));
    }

    // The cached live streams whose name contains query.
    public ArrayList searchCategories(String query) throws Exception {
        return searchStreams(readArray("json_live"), query);
    }

    // The movie entries of the stored playlist.
    public ArrayList<ChannelItem> loadChannels() throws Exception {
        return playlistChannels(true, null);
    }

    /**
     * The movie or the live entries of the stored playlist whose group is group (any group when
     * null), as channels: streamId is the stream URL.
     */
    public ArrayList<ChannelItem> playlistChannels(boolean movies, String group) throws Exception {
        ArrayList<ChannelItem> list = new ArrayList<>();
        JSONArray playlist = readArray("json_playlist");
        for (int i = 0; i < playlist.length(); i++) {
            JSONObject item = playlist.getJSONObject(i);
            if (isMovie(item.optString("url")) == movies && (group == null || group.equals(item.optString("group")))) {
                list.add(new ChannelItem(item.optString("name"), item.optString("url"), item.optString("logo"), ""));
            }
        }
        return list;
    }

    /**
     * The groups of the movie or the live entries of the stored playlist, each once, in the order
     * they first appear; a group's title is its id and its name.
     */
    public ArrayList<CategoryItem> playlistGroups(boolean movies) throws Exception {
        ArrayList<CategoryItem> list = new ArrayList<>();
        ArrayList<String> groups = new ArrayList<>();
        JSONArray playlist = readArray("json_playlist");
        for (int i = 0; i < playlist.length(); i++) {
            String group = playlist.getJSONObject(i).optString("group");
            if (isMovie(playlist.getJSONObject(i).optString("url")) == movies && !groups.contains(group)) {
                groups.add(group);
                list.add(new CategoryItem(group, group));
            }
        }
        return list;
    }

    /**
     * The movies whose name contains query, from json_movie; an empty cache is first filled
     * with get_vod_streams. Runs on a background thread.
     */
    public ArrayList searchChannels(String query) throws Exception {
        return searchStreams(fetchCached("json_movie", "get_vod_streams"), query);
    }

    // The streams of the panel's JSON list whose name contains query.
    private static ArrayList<ChannelItem> searchStreams(JSONArray streams, String query) throws Exception {
        ArrayList<ChannelItem> list = new ArrayList<>();
        for (int i = 0; i < streams.length(); i++) {
            JSONObject item = streams.getJSONObject(i);
            if (matches(item.optString("name"), query)) {
                list.add(new ChannelItem(item.optString("name"), item.optString("stream_id"), item.optString("stream_icon"), item.optString("rating")));
            }
        }
        return list;
    }

    /**
     * The series (SeriesItem) whose name contains query, from json_series; an empty cache is
     * first filled with get_series. Runs on a background thread.
     */
    public ArrayList loadItems(String query) throws Exception {
        ArrayList<SeriesItem> list = new ArrayList<>();
        JSONArray series = fetchCached("json_series", "get_series");
        for (int i = 0; i < series.length(); i++) {
            JSONObject item = series.getJSONObject(i);
            if (matches(item.optString("name"), query)) {
                list.add(new SeriesItem(item.optString("series_id"), item.optString("name"), item.optString("cover"), item.optString("rating")));
            }
        }
        return list;
    }

    // The cached live streams of a category.
    public ArrayList<ChannelItem> getLiveStreams(String categoryId) throws Exception {
        return readStreams(readArray("json_live"), categoryId);
    }

    /**
     * Streams of the panel's JSON list whose category_id is categoryId; every stream when
     * categoryId is null.
     */
    public static ArrayList<ChannelItem> readStreams(JSONArray streams, String categoryId) throws Exception {
        ArrayList<ChannelItem> list = new ArrayList<>();
        for (int i = 0; i < streams.length(); i++) {
            JSONObject stream = streams.getJSONObject(i);
            if (categoryId == null || stream.optString("category_id").equals(categoryId)) {
                ChannelItem channel = new ChannelItem(stream.getString("name"), stream.getString("stream_id"),
                        stream.optString("stream_icon"), stream.optString("rating"));
                channel.streamType = stream.optString("stream_type");
                list.add(channel);
            }
        }
        return list;
    }

    public ArrayList<CategoryItem> getLiveCategories() throws Exception {
        ArrayList<CategoryItem> list = new ArrayList<>();
        JSONArray categories = readArray("json_live_cat");
        for (int i = 0; i < categories.length(); i++) {
            JSONObject item = categories.getJSONObject(i);
            list.add(new CategoryItem(item.optString("category_id"), item.optString("category_name")));
        }
        return list;
    }

    private JSONArray readArray(String key) throws Exception {
        String json = prefs.getString(key, null);
        return json == null || json.isEmpty() ? new JSONArray() : new JSONArray(json);
    }

    // The stored list under key, or, when there is none, the panel's answer to action (then kept).
    private JSONArray fetchCached(String key, String action) throws Exception {
        JSONArray cached = readArray(key);
        if (cached.length() != 0) {
            return cached;
        }
        ProviderApi settings = new ProviderApi(context);
        String json = FileUtils.fetchResponse(settings.getApiUrl(),
                AppDialogHelper.buildLoginRequest(action, settings.getUsername(), settings.getPassword()));
        JSONArray fetched = new JSONArray(json);
        prefsEditor.putString(key, json).apply();
        return fetched;
    }

    private static boolean matches(String name, String query) {
        return name.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT));
    }

    // Playlist movies are files (".mp4", ".mkv", ...) or sit under "/movie/"; the rest is live.
    private static boolean isMovie(String url) {
        String path = url.toLowerCase(Locale.ROOT);
        return path.contains("/movie/") || path.endsWith(".mp4") || path.endsWith(".mkv")
                || path.endsWith(".avi") || path.endsWith(".mov") || path.endsWith(".webm");
    }
}
