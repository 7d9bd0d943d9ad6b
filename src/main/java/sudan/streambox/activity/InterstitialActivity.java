/*
 * Shows one full-screen image ad whose address is read from AppConstants.customAdImageUrl. Picasso
 * loads the image into the top view and reports the result to ActionTask(20, this), which can
 * reach the public progress bar. The ad image and the view below it each get an AdClickListener,
 * with modes 0 and 1.
 */
package sudan.streambox.activity;

import config.AppConstants;

import com.squareup.picasso.Picasso;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import helper.ActivityHelper;

import callbacks.AdClickListener;

import sudan.streambox.concurrent.ActionTask;

import sudan.streambox.R;

public class InterstitialActivity extends AppCompatActivity {

    public static final int INITIAL_STATE = 0;

    /**
     * Public so the image load callback, which is given this activity, can reach it.
     */
    public ProgressBar progressBar;

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_banner;
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Landscape is always forced
        Boolean isLandscapeOnly = Boolean.TRUE;
        int appMode = AppConstants.appMode;
        if (isLandscapeOnly.equals(isLandscapeOnly)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        ActivityHelper.applyLayoutDirection(this);
        ActivityHelper.applyWindowFlags(this);

        ActivityHelper.applySystemBars(this);

        progressBar = findViewById(R.id.pb);

        ImageView im = findViewById(R.id.iv_cat_back_up);
        // The load runs in the background; the ActionTask callback is told when it succeeds or
        // fails.
        Picasso.get().load(AppConstants.customAdImageUrl).into(im, new ActionTask(20, this));

        // Mode 0 handles taps on the ad image itself.
        im.setOnClickListener(new AdClickListener(this,0));
        // Mode 1 handles taps on the lower view.
        findViewById(R.id.iv_cat_back_down).setOnClickListener(new AdClickListener(this,1));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed on key-down and goes straight to the base onBackPressed; other keys get
        // the default handling.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            super.onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

}
