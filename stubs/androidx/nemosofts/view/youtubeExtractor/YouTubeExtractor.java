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
 *           itag 22. videoId and title become the VideoMeta.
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

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The lookup runs on a background AsyncTask; onExtractionComplete is called on the main thread.
 * The extractor does not extend AsyncTask itself, because its onCancelled(SparseArray) would clash
 * with AsyncTask's onCancelled(Object); the inner task hands both on.
 */
public abstract class YouTubeExtractor {
    /** Base URL of the lookup server; runs and tests point it at the stand-in server. */
    public static String lookupBase = "https://www.youtube.com";

    public final Context context;
    public VideoMeta videoMeta;

    public YouTubeExtractor(Context context) {
        this.context = context;
    }

    /** parseDashManifest and includeWebM are accepted as the library takes them; the lookup server gives the formats. */
    public void extract(String youtubeUrl, boolean parseDashManifest, boolean includeWebM) {
        new LookupTask().execute(youtubeUrl);
    }

    protected abstract void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta videoMeta);

    /** Called instead of onExtractionComplete when the lookup is cancelled; hands on to onCancelled(SparseArray). */
    @SuppressWarnings("unchecked")
    protected void onCancelled(Object result) {
        onCancelled((SparseArray<YtFile>) result);
    }

    /** Hook for subclasses; nothing to do here. */
    protected void onCancelled(SparseArray<YtFile> result) {
    }

    /** Asks the lookup server; returns null on any failure. */
    private SparseArray<YtFile> lookup(String youtubeUrl) {
        try {
            Uri watchUri = Uri.parse(youtubeUrl);
            String videoId = watchUri.getQueryParameter("v");
            if (videoId == null || videoId.isEmpty()) {
                videoId = watchUri.getLastPathSegment();
            }
            if (videoId == null || videoId.isEmpty()) {
                return null;
            }
            URL url = new URL(lookupBase + "/get_video_info?video_id=" + Uri.encode(videoId));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        body.write(buffer, 0, n);
                    }
                }
                JSONObject json = new JSONObject(body.toString("UTF-8"));
                JSONArray formats = json.optJSONArray("formats");
                if (formats == null || formats.length() == 0) {
                    return null;
                }
                SparseArray<YtFile> files = new SparseArray<>();
                for (int i = 0; i < formats.length(); i++) {
                    JSONObject format = formats.getJSONObject(i);
                    files.put(format.getInt("itag"), new YtFile(format.getString("url")));
                }
                videoMeta = new VideoMeta(json.optString("videoId", videoId), json.optString("title", ""));
                return files;
            } finally {
                connection.disconnect();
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
            onExtractionComplete(files, files == null ? null : videoMeta);
        }

        @Override
        protected void onCancelled(SparseArray<YtFile> files) {
            YouTubeExtractor.this.onCancelled((Object) files);
        }
    }
}
