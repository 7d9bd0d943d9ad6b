package helper;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.Locale;

/**
 * Window and system-UI setup that every screen runs in onCreate, in this order:
 * applyLayoutDirection, applyWindowFlags, applySystemBars.
 */
public final class ActivityHelper {

    // immersive sticky, with the status and navigation bars hidden
    private static final int IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    private ActivityHelper() {
    }

    /**
     * Right-to-left for an RTL app locale such as Arabic, else left-to-right.
     */
    public static void applyLayoutDirection(Activity activity) {
        Locale locale = activity.getResources().getConfiguration().getLocales().get(0);
        activity.getWindow().getDecorView().setLayoutDirection(
                TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL
                        ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
    }

    public static void applyWindowFlags(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static void applySystemBars(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(IMMERSIVE_FLAGS);
    }

    public static void adjustForKeyboard(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    // The same immersive flags on a dialog window.
    public static void prepareWindow(Window window) {
        window.getDecorView().setSystemUiVisibility(IMMERSIVE_FLAGS);
    }
}
