package listeners;

import android.view.View;

import sudan.streambox.activity.Setting.SettingFormatActivity;

/**
 * Clicks of SettingFormatActivity. Types 0, 1 and 2 are the radio buttons none / ts / m3u8 and
 * become the chosen live format; the save button stores it (ActionClickListener action 1). Type 3
 * closes the screen.
 */
public final class FormatClickListener implements View.OnClickListener {
    public final int type;
    public final SettingFormatActivity activity;

    public FormatClickListener(SettingFormatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
            case 1:
            case 2:
                this.activity.liveFormat = this.type;
                break;
            default:
                this.activity.finish();
                break;
        }
    }
}
