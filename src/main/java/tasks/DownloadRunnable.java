package tasks;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Okio;

import sudan.streambox.activity.DownloadService;
import sudan.streambox.concurrent.ActionTask;

/**
 * Download thread of DownloadService. Variant 2 fetches the head of the queue
 * (DownloadService.url.get(0)) and hands the response to ActionTask.onDownloadComplete, which
 * writes the file to txtPath[0]/fileName[0] with progress and starts the next entry. A failed
 * download is written as a failed file: none is kept, and the next entry starts all the same.
 */
public final class DownloadRunnable implements Runnable {
    public final int variant;
    public final Object target;

    public DownloadRunnable(int variant, DownloadService service) {
        this.variant = variant;
        this.target = service;
    }

    @Override
    public final void run() {
        switch (variant) {
            case 2: {
                Call call = new OkHttpClient().newCall(new Request.Builder().url((String) DownloadService.url.get(0)).build());
                try (Response response = call.execute()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    new ActionTask(2, this).onDownloadComplete(call, response);
                } catch (IOException e) {
                    Log.d("show_data", e.toString());
                    // No connection or no success: a body that fails when read, so that nothing
                    // is written or recorded and the queue goes on.
                    InputStream failed = new InputStream() {
                        @Override
                        public int read() throws IOException {
                            throw e;
                        }
                    };
                    Response failedResponse = new Response.Builder().request(call.request()).protocol(Protocol.HTTP_1_1)
                            .code(0).message(e.toString()).body(ResponseBody.create(Okio.buffer(Okio.source(failed)), null, -1)).build();
                    new ActionTask(2, this).onDownloadComplete(call, failedResponse);
                }
                break;
            }
        }
    }
}
