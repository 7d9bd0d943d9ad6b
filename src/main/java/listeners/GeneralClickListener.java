/*
 * Steps the stored movie limit down or up from the general settings screen, or closes it; each
 * step writes SharedPreferences and then asks the screen to redraw its limit text.
 */
package listeners;

import android.content.SharedPreferences;
import android.view.View;

import sudan.streambox.activity.Setting.SettingGeneralActivity;

/**
 * Clicks of SettingGeneralActivity. Type 0 lowers and type 1 raises "movie_limit" by 5, kept
 * between 5 and 100 (unset counts as 20, as setTextLimit reads it). Type 2 closes the screen.
 */
public final class GeneralClickListener implements View.OnClickListener {
    public final int type;
    public final SettingGeneralActivity activity;

    public GeneralClickListener(SettingGeneralActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SharedPreferences preferences = (SharedPreferences) this.activity.preferences.sharedPreferences;
        // This is read before the switch, so both steps start from the stored value; for example,
        // when it is unset it gives 20, and then type 0 stores 15 and type 1 stores 25.
        int movieLimit = preferences.getInt("movie_limit", 20);
        switch (this.type) {
            case 0:
                // Math.max keeps the floor: at 5 a press stores 5 again, and from 7 it stores 5
                // rather than 2.
                preferences.edit().putInt("movie_limit", Math.max(5, movieLimit - 5)).apply();
                // apply updates the in-memory preferences at once, so setTextLimit reads the new
                // value before the disk write ends.
                this.activity.setTextLimit();
                break;
            case 1:
                preferences.edit().putInt("movie_limit", Math.min(100, movieLimit + 5)).apply();
                this.activity.setTextLimit();
                break;
            default:
                this.activity.finish();
                break;
        }
    }
}
