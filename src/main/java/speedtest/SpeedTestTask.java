package speedtest;

import android.os.AsyncTask;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

import listeners.LoadListener;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Network speed test: downloads the file at testUrl, counts its bytes and reports the speed as
 * one String, e.g. "12.34 Mbps" (bits per second / 1,000,000), with "1". A failed download or an
 * empty file gives "0".
 */
public final class SpeedTestTask extends AsyncTask<String, Void, String> {
    /** The test download of known size on the app's host; runs and tests point it at the local server. */
    public static String testUrl = "https://media-host.example/speedtest?bytes=10485760";

    public final LoadListener listener;
    public final ArrayList<String> results = new ArrayList<>();

    public SpeedTestTask(LoadListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onPreExecute() {
        listener.onStart();
        super.onPreExecute();
    }

    @Override
    public final String doInBackground(String... params) {
        long start = System.nanoTime();
        long bytes = 0;
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(testUrl).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return "0";
            }
            InputStream in = response.body().byteStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                bytes += read;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
        if (bytes == 0) {
            return "0";
        }
        // At least one microsecond, so a very fast local download does not divide by zero.
        double seconds = Math.max(System.nanoTime() - start, 1000L) / 1e9;
        results.add(String.format(Locale.US, "%.2f Mbps", bytes * 8 / seconds / 1e6));
        return "1";
    }

    @Override
    public final void onPostExecute(String result) {
        listener.onEnd(result, results);
        super.onPostExecute(result);
    }
}
