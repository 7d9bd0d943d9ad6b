/*
 * Writes the EPG fields of the general settings screen into its SharedPreferences in one editor
 * and confirms with a short toast.
 */
package listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import sudan.streambox.activity.Setting.SettingGeneralActivity;

/**
 * Save button of SettingGeneralActivity: stores the EPG URL and the EPG autoplay flag as they
 * are at click time.
 */
public final class SaveClickListener implements View.OnClickListener {
    public final SettingGeneralActivity activity;
    public final EditText epgUrl;
    public final CheckBox autoPlay;

    public SaveClickListener(SettingGeneralActivity activity, EditText epgUrl, CheckBox autoPlay, int type) {
        this.activity = activity;
        this.epgUrl = epgUrl;
        this.autoPlay = autoPlay;
    }

    /**
     * Both values go through a single edit, so they are applied together; the URL is stored
     * exactly as typed, so an empty field stores an empty string, and apply writes to disk in the
     * background.
     */
    @Override
    public final void onClick(View v) {
        ((SharedPreferences) this.activity.preferences.sharedPreferences).edit()
                .putString("epg_url", this.epgUrl.getText().toString())
                .putBoolean("is_autoplay_epg", this.autoPlay.isChecked())
                .apply();
        Toast.makeText(this.activity, "Save Data", Toast.LENGTH_SHORT).show();
    }
}
