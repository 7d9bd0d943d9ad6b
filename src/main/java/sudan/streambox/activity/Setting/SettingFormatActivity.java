/*
 * Builds a landscape settings screen with a three-option radio group and preselects the option
 * that matches the integer stored under "live_format". Clicks on the three options and on the
 * close button go to FormatClickListener objects, each built with this activity and its own
 * integer code. The save button goes to an ActionClickListener that gets the same ProviderApi
 * instance used to read the stored value.
 */
package sudan.streambox.activity.Setting;

import config.AppConstants;

import provider.ProviderApi;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import utils.FileUtils;

import helper.ActivityHelper;

import app.callbacks.ActionClickListener;

import listeners.FormatClickListener;

import sudan.streambox.R;

public class SettingFormatActivity extends AppCompatActivity {
    /**
     * Starts at 0 and is overwritten in onCreate with the stored value; it is public and the
     * listeners are given this activity.
     */
    public int liveFormat=0;

    @Override
    public int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_setting_format;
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

        ProviderApi preferences = new ProviderApi(this);

        RadioGroup radioGroupLiveFormat = findViewById(R.id.radio_group_live_format);
        // The sharedPreferences field is cast to SharedPreferences before reading; if
        // "live_format" was never saved, 0 is returned.
        liveFormat = ((SharedPreferences) preferences.sharedPreferences).getInt("live_format", 0);
        // Maps 1 to the ts option and 2 to the m3u8 option; any other value, such as 0, 3 or a
        // negative number, selects the none option.
        if(liveFormat==1) {
            radioGroupLiveFormat.check(R.id.radio_ts);
        } else if(liveFormat==2) {
            radioGroupLiveFormat.check(R.id.radio_m3u8);
        } else {
            radioGroupLiveFormat.check(R.id.radio_none);
        }

        // The codes 0, 1 and 2 passed here are the same numbers the stored value is checked
        // against above, so the ts option gets 1, matching a stored "live_format" of 1.
        findViewById(R.id.radio_none).setOnClickListener(new FormatClickListener(this, 0));
        findViewById(R.id.radio_ts).setOnClickListener(new FormatClickListener(this, 1));
        findViewById(R.id.radio_m3u8).setOnClickListener(new FormatClickListener(this, 2));

        // The close button gets code 3, one past the three option codes.
        findViewById(R.id.btn_close).setOnClickListener(new FormatClickListener(this, 3));
        findViewById(R.id.btn_save).setOnClickListener(new ActionClickListener(this, 1, preferences));
    }
}
