// Stand-in for Picasso's Target, cut to the one method the app implements: the receiver of a
// decoded bitmap.
package app.image;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);
}
