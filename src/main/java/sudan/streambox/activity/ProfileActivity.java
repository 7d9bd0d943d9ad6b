/*
 * Shows an account profile screen filled from the private "setting_streambox" preferences. The
 * username and another stored name pass through ScreenCallbacks.decrypt, and the screen also shows
 * active over maximum connections, the expiry date formatted by FileUtils, and the account status.
 * onCreate locks landscape, applies the ActivityHelper window styling, sets the background and
 * back button, then fills the views. A status of exactly "Active" shows the badge view; any other
 * value shows the status text. The back key leaves the screen through onBackPressed.
 */
package sudan.streambox.activity;

import config.AppConstants;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import app.callbacks.ScreenCallbacks;

import utils.FileUtils;

import listener.BackClickListener;

import helper.ActivityHelper;

import sudan.streambox.R;

public class ProfileActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate after the layout is inflated, so they are null before then.
     */
    public TextView active_badge, status;

    @Override
    public final int setAppCompat() { return AppCompat.COMPAT(); }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_profile;
    }

    @Override
    public final void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        // The screen mode value is read but the activity is always forced to landscape
        int screenMode = AppConstants.SCREEN_MODE;
        if (Boolean.TRUE.equals(Boolean.TRUE)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        ActivityHelper.applyLayoutDirection(this);
        ActivityHelper.applyWindowFlags(this);
        ActivityHelper.applySystemBars(this);

        // Built with this activity and the number 23 as given; used here only for the two
        // decrypted text fields.
        ScreenCallbacks textHelper = new ScreenCallbacks(ProfileActivity.this,23);
        SharedPreferences preferences = getSharedPreferences("setting_streambox", MODE_PRIVATE);
        preferences.edit();

        findViewById(R.id.bg_main).setBackgroundResource(FileUtils.getBackgroundRes(this));

        findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(14,this));
        // On devices FileUtils reports as TV boxes, the on-screen back button is hidden and the
        // remote's back key, handled in onKeyDown, takes its place.
        if(FileUtils.isTvBox(this)){
            findViewById(R.id.btn_back).setVisibility(View.GONE);
        }

        active_badge = findViewById(R.id.online);
        status = findViewById(R.id.status);

        ((TextView)findViewById(R.id.username)).setText(textHelper.decrypt(preferences.getString("username","")));
        ((TextView)findViewById(R.id.mac_address)).setText(preferences.getString("active_cons","") + " / " + preferences.getString("max_connections",""));
        ((TextView)findViewById(R.id.exp_date)).setText(FileUtils.formatDate(preferences.getString("exp_date","0")));
        ((TextView)findViewById(R.id.any_name)).setText(textHelper.decrypt(preferences.getString("any_name","")));

        // The match is exact and case-sensitive; a missing key yields "", so the status view is
        // shown with empty text.
        if(preferences.getString("status","").equals("Active")){
            active_badge.setVisibility(View.VISIBLE);
            status.setVisibility(View.GONE);
        } else {
            active_badge.setVisibility(View.GONE);
            status.setVisibility(View.VISIBLE);
            status.setText(preferences.getString("status",""));
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event of the back key is consumed here; every other key, and the back
        // key's up event, falls through to default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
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
