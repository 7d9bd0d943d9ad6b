/*
 * Shows general settings in landscape: movie and live limit numbers read from preferences (default
 * 20 each), an autoplay-EPG checkbox (default false) and an EPG URL field filled from
 * preferences.getUrl(). The movie limit down and up buttons and the close button go to
 * GeneralClickListener with codes 0, 1 and 2. Save goes to SaveClickListener, which is handed the
 * URL field and the checkbox themselves. setTextLimit reads both limits again on every call. For
 * the "playlist" login type, the movie limit buttons and the checkbox are hidden.
 */
package sudan.streambox.activity.Setting;

import config.AppConstants;

import provider.ProviderApi;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import utils.FileUtils;

import helper.ActivityHelper;

import listeners.GeneralClickListener;
import listeners.SaveClickListener;

import sudan.streambox.R;

public class SettingGeneralActivity extends AppCompatActivity {

   /**
    * Public and assigned in onCreate; setTextLimit reads through it, so calling setTextLimit
    * before onCreate throws a NullPointerException.
    */
   public ProviderApi preferences;
   /**
    * Both are looked up in onCreate before setTextLimit first writes to them.
    */
   public TextView movieLimitText, liveLimitText;

    @Override
    public int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_setting_general;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Boolean landscape = Boolean.TRUE;
        int flag = AppConstants.FLAG;
        // Always true: this screen is fixed to landscape
        if (landscape.equals(landscape)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        ActivityHelper.applyLayoutDirection(this);
        ActivityHelper.applyWindowFlags(this);
        ActivityHelper.applySystemBars(this);

        findViewById(R.id.main_bg).setBackgroundResource(FileUtils.getBackgroundRes(this));

        preferences = new ProviderApi(this);

        movieLimitText = findViewById(R.id.movie_limit_txt);
        liveLimitText = findViewById(R.id.live_limit_txt);

        CheckBox checkAutoPlayEPG = findViewById(R.id.check_auto_play_epg);
        checkAutoPlayEPG.setChecked(((SharedPreferences) preferences.sharedPreferences).getBoolean("is_autoplay_epg", false));

        findViewById(R.id.movie_limit_down).setOnClickListener(new GeneralClickListener(this, 0));
        findViewById(R.id.movie_limit_up).setOnClickListener(new GeneralClickListener(this, 1));

        EditText edEpgUrl = findViewById(R.id.edt_epg_url);
        edEpgUrl.setText(preferences.getUrl());

        findViewById(R.id.btn_close).setOnClickListener(new GeneralClickListener(this, 2));
        // The listener gets the widgets rather than their values, so it can read whatever the user
        // has entered when save is pressed; 0 is its code.
        findViewById(R.id.btn_save).setOnClickListener(new SaveClickListener(this, edEpgUrl, checkAutoPlayEPG, 0));

        // Runs only after preferences and both text views are assigned, because it uses all three.
        setTextLimit();

        // Only the exact string "playlist" hides controls; the live limit text and the EPG URL
        // field stay visible in every case.
        if(preferences.getLoginType().equals("playlist")) {
            findViewById(R.id.movie_limit_down).setVisibility(View.GONE);
            findViewById(R.id.movie_limit_up).setVisibility(View.GONE);
            checkAutoPlayEPG.setVisibility(View.GONE);
        }
    }

    /**
     * Reads both keys on every call, so it shows the latest stored values; a key that was never
     * saved shows "20".
     */
    public void setTextLimit() {
        movieLimitText.setText(String.valueOf(((SharedPreferences) preferences.sharedPreferences).getInt("movie_limit", 20)));
        liveLimitText.setText(String.valueOf(((SharedPreferences) preferences.sharedPreferences).getInt("live_limit", 20)));
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Only a back key press is consumed here; other keys, and the key-up action, go to the
        // default handling.
        if (event.getAction()==KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // Calls the superclass directly instead of this class's onBackPressed, which
                    // only delegates anyway, so the result is the same.
                    super.onBackPressed();
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
