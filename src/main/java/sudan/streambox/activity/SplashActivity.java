/*
 * On start, a ScreenLoadTask in CONFIG mode posts the app_details request to API_URL and calls
 * onConfigLoaded with status "1" and the parsed reply, or "0" on any failure. onConfigLoaded
 * checks that a settings object is there and hands it to saveConfig. saveConfig fills the shared
 * AppConstants lists and fields, rewrites both DNS tables through saveDns and writes the
 * login-choice flags to the ProviderApi preferences. onConfigLoaded then picks the next screen
 * from the stored login type. settings must be created in onCreate before the task is started,
 * because both callbacks read it.
 */
package sudan.streambox.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import app.database.AppDatabase;
import app.dialogs.AppDialogHelper;

import config.AppConstants;

import helper.ActivityHelper;

import models.NotificationItem;
import models.ServerItem;

import org.json.JSONArray;
import org.json.JSONObject;

import provider.ProviderApi;

import sudan.streambox.R;
import sudan.streambox.concurrent.ActionTask;
import sudan.streambox.util.ScreenLoadTask;

/**
 * Start screen. It loads the app settings from the app's API (notifications, DNS lists, ways in,
 * blacklist, ads, web and guide links) and then opens SelectPlayerActivity, or, with a saved login,
 * the screen of that login through DialogActivity. When the API cannot be reached the error stays
 * on screen and nothing is stored.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * AddUrlTask mode 0 posts the same app_details request here to read the house ad's image and
     * link.
     */
    public static final String API_URL = "https://media-host.example/streambox/api.php";

    public View progressBar;
    public TextView errorText;
    /**
     * onConfigLoaded reads the login type through this, and saveConfig writes through its shared
     * preferences.
     */
    public ProviderApi settings;

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_splash;
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        ActivityHelper.applyLayoutDirection(this);
        ActivityHelper.applyWindowFlags(this);
        ActivityHelper.applySystemBars(this);

        progressBar = findViewById(R.id.progress_bar);
        errorText = findViewById(R.id.text_error);
        // Set before the task starts, so it already exists when onConfigLoaded runs.
        settings = new ProviderApi(this);

        // ActionTask's default branch shows progressBar when the load starts.
        new ScreenLoadTask(this, ScreenLoadTask.CONFIG, API_URL,
                new AppDialogHelper(this, 2).buildReportRequest("app_details", "", "", "", ""),
                new ActionTask(0, this)).execute();
    }

    /**
     * reply is the parsed answer, {"NEMOSOFTS_APP":[settings]}; anything else counts as a failure.
     */
    public final void onConfigLoaded(String status, Object reply) {
        progressBar.setVisibility(View.GONE);
        // Status "1" only means the post and the JSON parse worked; the reply must also be an
        // object holding the array. A JSON array reply, or an object without the key, gives null
        // here.
        JSONArray app = status.equals("1") && reply instanceof JSONObject ? ((JSONObject) reply).optJSONArray("NEMOSOFTS_APP") : null;
        // An empty array fails too, since optJSONObject(0) is then null. Nothing is saved, the
        // error stays on screen and there is no retry here.
        if (app == null || app.optJSONObject(0) == null) {
            errorText.setText(getString(R.string.error_server));
            errorText.setVisibility(View.VISIBLE);
            Toast.makeText(this, getString(R.string.error_server), Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the first element of the array is used; any further ones are ignored.
        saveConfig(app.optJSONObject(0));

        // An empty login type means no saved login, so the user picks a way in; any other value
        // goes on through DialogActivity.
        Intent intent = new Intent(this, settings.getLoginType().isEmpty() ? SelectPlayerActivity.class : DialogActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // finish drops the splash screen, so Back does not return to it.
        finish();
    }

    public final void saveConfig(JSONObject config) {
        // Each list is cleared before it is refilled, so a second load does not duplicate entries;
        // a missing array leaves the list empty.
        AppConstants.notificationList.clear();
        JSONArray notifications = config.optJSONArray("notifications");
        for (int i = 0; notifications != null && i < notifications.length(); i++) {
            JSONObject item = notifications.optJSONObject(i);
            // A key missing from an entry gives an empty string from optString.
            AppConstants.notificationList.add(new NotificationItem(item.optString("title"), item.optString("url"), item.optString("description")));
        }
        AppConstants.blacklist.clear();
        JSONArray blacklist = config.optJSONArray("blacklist");
        for (int i = 0; blacklist != null && i < blacklist.length(); i++) {
            JSONObject item = blacklist.optJSONObject(i);
            AppConstants.blacklist.add(new ServerItem(item.optString("name"), item.optString("url")));
        }

        AppDatabase database = new AppDatabase(this);
        // Each table is emptied even when its array is missing, so a config without dns_xui leaves
        // tbl_dns_xui with no rows.
        saveDns(database, "tbl_dns_xui", config.optJSONArray("dns_xui"));
        saveDns(database, "tbl_dns_stream", config.optJSONArray("dns_stream"));
        // Closed only after both tables are written.
        database.close();
        // Config keys is_dns_xui and is_dns_stream are stored under the names is_xui_dns and
        // is_stream_dns. A missing boolean is stored as false.
        SharedPreferences.Editor editor = ((SharedPreferences) settings.sharedPreferences).edit()
                .putBoolean("is_xui_dns", config.optBoolean("is_dns_xui"))
                .putBoolean("is_stream_dns", config.optBoolean("is_dns_stream"))
                .putBoolean("is_download", config.optBoolean("is_download"));
        // The ways in that SelectPlayerActivity offers.
        for (String flag : new String[]{"select_xui", "select_stream", "select_playlist", "select_device_id", "select_single"}) {
            // The config key and the preference key are the same name here; a missing flag is
            // stored as false.
            editor.putBoolean(flag, config.optBoolean(flag));
        }
        // apply writes to disk in the background, but readers of the same preferences see the new
        // values at once.
        editor.apply();

        // Both ad kinds follow the one ad_status flag, and a missing flag turns both off. The
        // string and int fields below keep their current value when their key is absent, unlike
        // the booleans.
        AppConstants.bannerEnabled = AppConstants.interstitialEnabled = config.optBoolean("ad_status");
        AppConstants.adNetwork = config.optString("ad_network", AppConstants.adNetwork);
        AppConstants.bannerAdUnitId = config.optString("banner_ad_id", AppConstants.bannerAdUnitId);
        AppConstants.interstitialInterval = config.optInt("interstitial_interval", AppConstants.interstitialInterval);
        // the house ad; AddUrlTask fetches its image and link when it is first due
        AppConstants.customInterstitialEnabled = config.optBoolean("custom_ad_status");
        AppConstants.customAdInterval = config.optInt("custom_ad_interval", AppConstants.customAdInterval);
        AppConstants.webUrl = config.optString("web_url", AppConstants.webUrl);
        AppConstants.webOpenType = config.optString("web_open_type", AppConstants.webOpenType);
        AppConstants.webPageTitle = config.optString("web_page_title", AppConstants.webPageTitle);
        AppConstants.externalUrl = config.optString("external_url", AppConstants.externalUrl);
        AppConstants.guideImageUrl = config.optString("guide_image", AppConstants.guideImageUrl);
        AppConstants.guideDemoUrl = config.optString("guide_demo_url", AppConstants.guideDemoUrl);
        AppConstants.guideTitle = config.optString("guide_title", AppConstants.guideTitle);
    }

    /**
     * Replaces the rows of a DNS table (name, url) with the given list.
     */
    public static void saveDns(AppDatabase database, String table, JSONArray rows) {
        // A null where clause deletes every row of the table.
        database.db.delete(table, null, null);
        for (int i = 0; rows != null && i < rows.length(); i++) {
            ContentValues values = new ContentValues();
            // The title and base of each entry become the name and url columns.
            values.put("name", rows.optJSONObject(i).optString("title"));
            values.put("url", rows.optJSONObject(i).optString("base"));
            database.db.insert(table, null, values);
        }
    }
}
