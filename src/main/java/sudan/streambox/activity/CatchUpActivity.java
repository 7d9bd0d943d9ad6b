/*
 * Shows the catch-up screen. onCreate sets the screen orientation, applies the shared
 * layout-direction, window and system-bar settings, styles the header and wires the back arrow to
 * a BackClickListener. The hardware back key and that listener both end in the default back
 * handling; the listener gets there through the static callSuperBackPressed bridge.
 */
package sudan.streambox.activity;

import config.AppConstants;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import utils.FileUtils;

import listener.BackClickListener;

import helper.ActivityHelper;

import sudan.streambox.R;

public class CatchUpActivity extends AppCompatActivity {

    // Lets outside listeners run the default back handling of this screen.
    public static void callSuperBackPressed(CatchUpActivity activity) {
        activity.superOnBackPressed();
    }

    @Override
    public int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_catchup;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Boolean landscape = Boolean.TRUE;
        int orientationMode = AppConstants.orientationMode;
        if (landscape.equals(landscape)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        ActivityHelper.applyLayoutDirection(this);
        ActivityHelper.applyWindowFlags(this);
        ActivityHelper.applySystemBars(this);

        findViewById(R.id.lyt_appbar).setBackgroundResource(FileUtils.getHeaderBackground(this));
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(8, this));

        // On TV boxes the arrow is hidden, which leaves the remote's back key, handled in
        // onKeyDown, as the way out.
        if (FileUtils.isTvBox(this)) {
            findViewById(R.id.iv_back).setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Returning true consumes the back key so the superclass does not handle the same press a
        // second time.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onBackPressed();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Lets the static bridge reach the superclass back handling, bypassing the onBackPressed
     * override.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
