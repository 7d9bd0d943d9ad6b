/*
 * Splash screen shown while a saved login is routed on. onCreate locks the screen to landscape,
 * applies the window settings and shows a progress bar. It then posts a DialogRunnable with type 0
 * for the "single_stream" login type and type 1 for any other.
 */
package sudan.streambox.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import app.callbacks.DialogRunnable;

import helper.ActivityHelper;

import provider.ProviderApi;

import sudan.streambox.R;
import sudan.streambox.activity.UI.PlaylistActivity;

/**
 * Routes a saved login to its home screen: single streams to SingleStreamActivity (DialogRunnable
 * type 0), playlists to PlaylistActivity, panel logins ("one_ui", "stream") to LiveTvActivity.
 */
public class DialogActivity extends AppCompatActivity {

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_splash;
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        ActivityHelper.applyLayoutDirection(this);
        ActivityHelper.applyWindowFlags(this);
        ActivityHelper.applySystemBars(this);

        findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
        // Posted, so the screen is shown before it is left.
        new Handler().postDelayed(new DialogRunnable(this, new ProviderApi(this).getLoginType().equals("single_stream") ? 0 : 1), 0);
    }

    public static void openScreen(DialogActivity activity) {
        // The login type is mapped as follows: "playlist" goes to PlaylistActivity, "one_ui" and
        // "stream" go to LiveTvActivity, and anything else, "single_stream" included, goes to
        // SelectPlayerActivity.
        String loginType = new ProviderApi(activity).getLoginType();
        Class<?> screen;
        if (loginType.equals("playlist")) {
            screen = PlaylistActivity.class;
        } else if (loginType.equals("one_ui") || loginType.equals("stream")) {
            screen = LiveTvActivity.class;
        } else {
            screen = SelectPlayerActivity.class;
        }
        Intent intent = new Intent(activity, screen);
        // CLEAR_TOP removes activities above an existing instance of the target, and the finish
        // call below keeps the splash out of the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
