/*
 * Receives a bitmap loaded by Picasso and shows a blurred copy of it in the given ImageView. The
 * type passed in does not change the result, since both branches blur with scale 1.0 and radius
 * 80.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.nemosofts.AppCompatActivity;
import androidx.nemosofts.view.BlurImage;

import com.squareup.picasso.Target;

public final class BlurImageListener implements Target {
    public final int type;
    public final AppCompatActivity activity;
    public final ImageView imageView;

    public BlurImageListener(AppCompatActivity appCompatActivity, ImageView imageView, int type) {
        this.type = type;
        this.activity = appCompatActivity;
        this.imageView = imageView;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        switch (this.type) {
            case 0:
                // A failure while blurring is printed and swallowed, so the view keeps whatever
                // image it showed before.
                try {
                    this.imageView.setImageBitmap(BlurImage.fastBlur(bitmap, 1.0f, 80));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    this.imageView.setImageBitmap(BlurImage.fastBlur(bitmap, 1.0f, 80));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
