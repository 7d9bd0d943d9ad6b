package callbacks;

import android.os.Message;

import sudan.streambox.activity.DownloadService;
import sudan.streambox.concurrent.ActionTask;

import tasks.DownloadRunnable;

/**
 * Sends the progress of the running download to DownloadService's handler as a message with what
 * 1 and the percentage (Integer) as obj. A message goes out only when the percentage changes.
 */
public final class DownloadProgressListener {
    public final ActionTask owner;
    public int lastPercent = -1;

    public DownloadProgressListener(ActionTask owner) {
        this.owner = owner;
    }

    public final void update(long bytesRead, long contentLength, boolean done) {
        // An unknown length (-1) reports 0 until the end of the stream.
        int percent = done ? 100 : (contentLength > 0 ? (int) (bytesRead * 100 / contentLength) : 0);
        if (percent == this.lastPercent) {
            return;
        }
        this.lastPercent = percent;
        DownloadService service = (DownloadService) ((DownloadRunnable) this.owner.target).target;
        Message message = service.handler.obtainMessage();
        message.what = 1;
        message.obj = percent;
        service.handler.sendMessage(message);
    }
}
