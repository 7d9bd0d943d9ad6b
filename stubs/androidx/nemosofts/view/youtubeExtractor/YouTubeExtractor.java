/*
 * Stand-in for the at.huber youtubeExtractor YouTubeExtractor, repackaged in the nemosofts library
 * (androidx.nemosofts.view.youtubeExtractor.YouTubeExtractor). It never contacts YouTube: it asks a
 * lookup server whose base URL is the setting lookupBase.
 *
 * Request:  GET <lookupBase>/get_video_info?video_id=<id>
 *           <id> is the watch URL's v= parameter (https://www.youtube.com/watch?v=<id>), else the
 *           URL's last path segment (https://youtu.be/<id>).
 * Response: 200, a JSON object
 *           {"videoId": "<id>", "title": "<title>",
 *            "formats": [{"itag": 22, "url": "http://127.0.0.1:<port>/trailer.mp4"}, ...]}
 *           Each entry of formats becomes SparseArray key itag -> YtFile(url); the callers play
 *           itag 22. The callers read nothing of the VideoMeta, so videoId and title stay unread.
 * Any other status, an unreadable body, no id in the URL, an empty formats list or a network
 * error calls onExtractionComplete(null, null).
 */
package androidx.nemosofts.view.youtubeExtractor;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.SparseArray;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The lookup runs on a background AsyncTask over OkHttp; onExtractionComplete is called on the
 * main thread. Nothing cancels the lookup, so onCancelled is there only for the subclasses that
 * override it.
 */
public abstract class YouTubeExtractor {
    /** Base URL of the lookup server; runs and tests point it at the stand-in server. */
    public static String lookupBase = "https://www.youtube.com";

    public YouTubeExtractor(Context context) {
    }

    /** parseDashManifest and includeWebM are accepted as the library takes them; the lookup server gives the formats. */
    public void extract(String youtubeUrl, boolean parseDashManifest, boolean includeWebM) {
        new LookupTask().execute(youtubeUrl);
    }

    protected abstract void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta videoMeta);

    /** Hook for subclasses; nothing to do here. */
    protected void onCancelled(SparseArray<YtFile> result) {
    }

    /** Asks the lookup server; returns null on any failure. */
    private static SparseArray<YtFile> lookup(String youtubeUrl) {
        try {
            Uri watchUri = Uri.parse(youtubeUrl);
            String videoId = watchUri.getQueryParameter("v");
            if (videoId == null || videoId.isEmpty()) {
                videoId = watchUri.getLastPathSegment();
            }
            if (videoId == null || videoId.isEmpty()) {
                return null;
            }
            Request request = new Request.Builder()
                    .url(lookupBase + "/get_video_info?video_id=" + Uri.encode(videoId)).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                if (response.code() != 200) {
                    return null;
                }
                JSONArray formats = new JSONObject(response.body().string()).optJSONArray("formats");
                if (formats == null || formats.length() == 0) {
                    return null;
                }
                SparseArray<YtFile> files = new SparseArray<>();
                for (int i = 0; i < formats.length(); i++) {
                    JSONObject format = formats.getJSONObject(i);
                    files.put(format.getInt("itag"), new YtFile(format.getString("url")));
                }
                return files;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private final class LookupTask extends AsyncTask<String, Void, SparseArray<YtFile>> {
        @Override
        protected SparseArray<YtFile> doInBackground(String... urls) {
            return lookup(urls[0]);
        }

        @Override
        protected void onPostExecute(SparseArray<YtFile> files) {
            onExtractionComplete(files, files == null ? null : new VideoMeta());
        }
    }
}
