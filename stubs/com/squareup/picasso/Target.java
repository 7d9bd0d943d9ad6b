// Stand-in for Picasso's Target, cut to the one method the app implements: the receiver of a
// decoded bitmap.
package com.squareup.picasso;

import android.graphics.Bitmap;

public interface Target {
    void onBitmapLoaded(Bitmap bitmap);
}
