package download;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import callbacks.DownloadProgressListener;

/**
 * Counts the bytes read from a download body and reports each step to the listener; done is set
 * once the stream has ended.
 */
public final class ProgressSource extends FilterInputStream {
    public final DownloadProgressListener listener;
    public final long contentLength;
    public long totalRead = 0;

    public ProgressSource(InputStream in, DownloadProgressListener listener, long contentLength) {
        super(in);
        this.listener = listener;
        this.contentLength = contentLength;
    }

    @Override
    public final int read() throws IOException {
        int b = super.read();
        if (b != -1) {
            totalRead++;
        }
        listener.update(totalRead, contentLength, b == -1);
        return b;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        int count = super.read(buffer, offset, length);
        if (count != -1) {
            totalRead += count;
        }
        listener.update(totalRead, contentLength, count == -1);
        return count;
    }
}
