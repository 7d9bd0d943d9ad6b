package utils;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import config.AppConstants;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.RequestBody;
import sudan.streambox.R;
import sudan.streambox.activity.SplashActivity;

/**
 * Static helpers shared by the screens and tasks: theme backgrounds, device checks, text formats,
 * and the HTTP form post.
 */
public final class FileUtils {

    private static final String DEFAULT_API_HOST = "https://media-host.example";
    private static final String DEFAULT_PORTAL_HOST = "https://media-portal.example";

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    private FileUtils() {
    }

    public static int getBackgroundRes(Context context) {
        return R.drawable.bg_theme_screen;
    }

    public static int getHeaderBackground(Context context) {
        return R.drawable.bg_theme_header;
    }

    /**
     * True on a TV device (television UI mode or the leanback feature). Callers hide the
     * on-screen back button there.
     */
    public static boolean isTvBox(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        if (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            return true;
        }
        return context.getPackageManager().hasSystemFeature("android.software.leanback");
    }

    /**
     * True for an adult or locked category, which needs the parental password.
     */
    public static boolean isRestricted(String categoryName) {
        String name = categoryName.toLowerCase(Locale.ROOT);
        return name.contains("adult") || name.contains("xxx") || name.contains("18+") || name.contains("+18");
    }

    public static void showMessage(View anchor, String text) {
        Toast.makeText(anchor.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Restarts at SplashActivity, which routes by the login type just saved, and closes the
     * caller.
     */
    public static void onLoginSuccess(Activity activity) {
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * POSTs the form body to url and returns the response text. A url on the app's own API hosts
     * goes to AppConstants.apiHost / portalHost instead (see hostOf).
     */
    public static String fetchResponse(String url, RequestBody body) throws Exception {
        Request request = new Request.Builder().url(hostOf(url)).post(body).build();
        try (Response response = client.newCall(request).execute()) {
            return response.body() != null ? response.body().string() : "";
        }
    }

    // Swaps the fixed default host of the app's API for the configured one.
    private static String hostOf(String url) {
        if (url.startsWith(DEFAULT_API_HOST)) {
            return AppConstants.apiHost + url.substring(DEFAULT_API_HOST.length());
        }
        if (url.startsWith(DEFAULT_PORTAL_HOST)) {
            return AppConstants.portalHost + url.substring(DEFAULT_PORTAL_HOST.length());
        }
        return url;
    }

    /**
     * The file extension with its dot: ".mkv" for "…/123.mkv" and for "mkv" alike, so every
     * download key comes out the same.
     */
    public static String getContainer(String pathOrExtension) {
        String name = pathOrExtension.substring(pathOrExtension.lastIndexOf('/') + 1);
        return "." + name.substring(name.lastIndexOf('.') + 1);
    }

    /**
     * "1".."5" stars from a 0-10 rating; "0" when the value is empty or not a number.
     */
    public static String getRatingLevel(String rating) {
        try {
            int level = (int) Math.ceil(Double.parseDouble(rating) / 2);
            return String.valueOf(Math.max(1, Math.min(5, level)));
        } catch (Exception e) {
            return "0";
        }
    }

    public static String formatDuration(int hours, int minutes) {
        return hours > 0 ? hours + "h " + minutes + "m" : minutes + "m";
    }

    /**
     * Unix seconds as "dd-MM-yyyy"; "0", "" or "null" mean no expiry.
     */
    public static String formatDate(String expDateSeconds) {
        if (expDateSeconds == null || expDateSeconds.isEmpty() || expDateSeconds.equals("0") || expDateSeconds.equals("null")) {
            return "Unlimited";
        }
        try {
            return new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date(Long.parseLong(expDateSeconds) * 1000L));
        } catch (NumberFormatException e) {
            return expDateSeconds;
        }
    }

    public static int getItemWidth(Context context, int columns) {
        return context.getResources().getDisplayMetrics().widthPixels / columns;
    }

    public static boolean isAdFree(Context context) {
        return context.getSharedPreferences("setting_streambox", Context.MODE_PRIVATE).getBoolean("is_ads_free", false);
    }
}
