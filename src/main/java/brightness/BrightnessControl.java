package brightness;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Screen brightness of the player window, changed by vertical swipes on the player view.
 */
public final class BrightnessControl {
    public final Activity activity;

    public BrightnessControl(Activity activity) {
        this.activity = activity;
    }

    /**
     * Moves the window brightness by deltaFraction (of the full range), kept within 0.01..1. A
     * window still on the system brightness starts from the middle.
     */
    public void adjust(float deltaFraction) {
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        float current = attributes.screenBrightness < 0 ? 0.5f : attributes.screenBrightness;
        attributes.screenBrightness = Math.max(0.01f, Math.min(1f, current + deltaFraction));
        activity.getWindow().setAttributes(attributes);
    }
}
