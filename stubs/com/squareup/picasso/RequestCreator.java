// Stand-in for Picasso's RequestCreator: shows the placeholder, downloads and decodes the
// image off the main thread, then delivers it on the main thread.
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.function.Consumer;

public class RequestCreator {
    public final String url;
    public int placeholderRes;

    RequestCreator(String url) {
        this.url = url;
    }

    public RequestCreator placeholder(int drawableRes) {
        this.placeholderRes = drawableRes;
        return this;
    }

    /**
     * Sets the image on target, then calls callback.onSuccess(); a failed load keeps the placeholder
     * and calls callback.onError(). The callback may be null.
     */
    public void into(final ImageView target, final Callback callback) {
        if (placeholderRes != 0) {
            target.setImageResource(placeholderRes);
        }
        fetch(bitmap -> {
            if (bitmap != null) {
                target.setImageBitmap(bitmap);
                if (callback != null) {
                    callback.onSuccess();
                }
            } else if (callback != null) {
                callback.onError(new IOException("Failed to load image: " + url));
            }
        });
    }

    /**
     * Hands the decoded bitmap to target on the main thread; nothing happens on failure.
     */
    public void into(final Target target) {
        fetch(bitmap -> {
            if (bitmap != null) {
                target.onBitmapLoaded(bitmap);
            }
        });
    }

    /** Downloads on a pool thread and hands the bitmap, or null, to done on the main thread. */
    private void fetch(final Consumer<Bitmap> done) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            final Bitmap bitmap = download();
            new Handler(Looper.getMainLooper()).post(() -> done.accept(bitmap));
        });
    }

    /**
     * Runs on a pool thread. Gives null for "null", a failed fetch or data that is not an image.
     */
    private Bitmap download() {
        if (url == null || url.isEmpty() || "null".equals(url)) {
            return null;
        }
        try {
            URLConnection connection = new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(20000);
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            return null;
        }
    }
}
