// Stand-in for Picasso's RequestCreator (obfuscated): f(int) = placeholder, d(ImageView, f_2) = into.
// Hands on to imageloader.ImageRequest.
package V6;

import android.widget.ImageView;

import imageloader.ImageRequest;

public class D_2 {
    public final ImageRequest request;

    D_2(ImageRequest request) {
        this.request = request;
    }

    public D_2 f(int drawableRes) {
        request.placeholder(drawableRes);
        return this;
    }

    public void d(ImageView target, f_2 callback) {
        request.into(target, callback);
    }
}
