package fetch;

import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Locale;

import listeners.LoadListener;

import models.ChannelItem;

import sudan.streambox.activity.FilterPlaylistActivity;

/**
 * Loads one page of the playlist filter grid: the movie entries of the stored M3U playlist whose
 * group is groupName. Each row keeps the stream URL in streamId. page is 1-based and holds PAGE_SIZE
 * rows; an empty page ends the paging.
 */
public final class PlaylistFetchTask extends AsyncTask<String, Void, String> {
    public static final int PAGE_SIZE = 20;

    public final FilterPlaylistActivity activity;
    public final int page;
    public final String groupName;
    public final LoadListener listener;
    public final ArrayList<ChannelItem> results = new ArrayList<>();

    public PlaylistFetchTask(FilterPlaylistActivity activity, int page, String groupName, LoadListener listener) {
        this.activity = activity;
        this.page = page;
        this.groupName = groupName;
        this.listener = listener;
    }

    @Override
    public final void onPreExecute() {
        listener.onStart();
        super.onPreExecute();
    }

    @Override
    public final String doInBackground(String... params) {
        try {
            JSONArray playlist = new JSONArray(activity.getSharedPreferences("json_streambox", 0).getString("json_playlist", "[]"));
            ArrayList<ChannelItem> all = new ArrayList<>();
            for (int i = 0; i < playlist.length(); i++) {
                JSONObject entry = playlist.getJSONObject(i);
                if (groupName.equals(entry.optString("group")) && isMovie(entry.optString("url"))) {
                    all.add(new ChannelItem(entry.optString("name"), entry.optString("url"), entry.optString("logo"), ""));
                }
            }
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, all.size()); i++) {
                results.add(all.get(i));
            }
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    @Override
    public final void onPostExecute(String result) {
        listener.onEnd(result, results);
        super.onPostExecute(result);
    }

    /**
     * Playlist movies are files (".mp4", ".mkv", ...) or sit under "/movie/"; the rest is live.
     * The same rule as PreferenceHelper's movie search.
     */
    public static boolean isMovie(String url) {
        String path = url.toLowerCase(Locale.ROOT);
        return path.contains("/movie/") || path.endsWith(".mp4") || path.endsWith(".mkv")
                || path.endsWith(".avi") || path.endsWith(".mov") || path.endsWith(".webm");
    }
}
