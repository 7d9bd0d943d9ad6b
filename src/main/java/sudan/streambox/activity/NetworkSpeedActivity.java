/*
 * Builds a landscape screen with a speed text view, a retry control and a non-cancelable loading
 * dialog, all created in onCreate and held in public fields, so those fields are null until
 * onCreate has run. Clicks on the back icon and the retry control go to two
 * NetworkSpeedClickListener instances built with this activity.
 */
package sudan.streambox.activity;

import dialogs.LoadingDialog;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import utils.FileUtils;

import helper.ActivityHelper;

import app.callbacks.NetworkSpeedClickListener;

import sudan.streambox.R;

public class NetworkSpeedActivity extends AppCompatActivity {

    public TextView speedText, retryButton;
    public LoadingDialog loadingDialog;

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_network_speed;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The condition compares a constant with itself, so it always holds and landscape is
        // always requested.
        if(Boolean.TRUE.equals(Boolean.TRUE)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        ActivityHelper.applyLayoutDirection(this);
        ActivityHelper.applyWindowFlags(this);
        ActivityHelper.applySystemBars(this);

        findViewById(R.id.ll_layout).setBackgroundResource(FileUtils.getBackgroundRes(this));
        // The second argument selects the listener's action
        findViewById(R.id.iv_back).setOnClickListener(new NetworkSpeedClickListener(this, 0));

        // On devices where isTvBox returns true the back icon is hidden, but the back key still
        // works through onKeyDown.
        if(FileUtils.isTvBox(this)){
            findViewById(R.id.iv_back).setVisibility(View.GONE);
        }

        loadingDialog = new LoadingDialog(this);
        // Made non-cancelable so the user cannot cancel the dialog while it is shown.
        loadingDialog.setCancelable(false);

        speedText = findViewById(R.id.txt_speed);
        retryButton = findViewById(R.id.retry_button);
        retryButton.setOnClickListener(new NetworkSpeedClickListener(this, 1));

    }
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back on key-down goes straight to the base back handling and the event is consumed,
        // while every other key falls through to the default handler.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    super.onBackPressed();
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

}
