package provider;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.dialogs.ActionClickListener;
import app.dialogs.PasswordCallback;
import app.dialogs.PasswordCheckClickListener;
import app.callbacks.ScreenCallbacks;
import dialogs.ProviderListener;
import handlers.ActionHandler;
import lists.CardAdapter;
import models.ChannelItem;
import models.ChoiceItem;
import models.OptionItem;
import sudan.streambox.R;
import tasks.LoginTask;

/**
 * One class in three roles, chosen by the constructor:
 * the settings store over prefs "setting_streambox" (Context); an option dialog built hidden
 * (kind 15 exit confirm, kind 16 screen-layout picker), whose rows reach actionHandler; and the
 * parental-password dialog (Activity, int, PasswordCallback), shown at once.
 * target and delegate change meaning with the role: the Editor and the cipher (ScreenCallbacks type 23) for
 * the store, the PasswordCallback and the store holding the parental password for the password
 * dialog.
 */
public final class ProviderApi {
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;
    public Object target;
    public Object delegate;
    public Object actionHandler;
    public Dialog dialog;
    private Context context;

    public ProviderApi(Context context) {
        this.context = context;
        this.sharedPreferences = context.getSharedPreferences("setting_streambox", Context.MODE_PRIVATE);
        this.editor = sharedPreferences.edit();
        this.target = editor;
        this.delegate = new ScreenCallbacks(context, 23);
    }

    /**
     * Kind 15 lists Yes / No, kind 16 the five screen layouts; row i calls
     * handler.onItemAction(i). The dialog is shown later through show().
     */
    public ProviderApi(int kind, Activity host, ActionHandler handler) {
        this.context = host;
        this.actionHandler = handler;
        this.dialog = new Dialog(host);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_provider_list);
        TextView title = dialog.findViewById(R.id.tv_provider_title);
        RecyclerView list = dialog.findViewById(R.id.rv_provider_list);
        list.setLayoutManager(new LinearLayoutManager(1));
        ArrayList items = new ArrayList<>();
        if (kind == 15) {
            title.setText("Exit the player?");
            items.add(new ChoiceItem("Yes"));
            items.add(new ChoiceItem("No"));
            list.setAdapter(new CardAdapter(host, items, new ProviderListener(this), 6));
        } else {
            title.setText("Screen layout");
            items.add(new OptionItem(R.drawable.tv2_try1, "1"));
            items.add(new OptionItem(R.drawable.tv2_try2, "2"));
            items.add(new OptionItem(R.drawable.tv2_try3, "3"));
            items.add(new OptionItem(R.drawable.tv2_try4, "4"));
            items.add(new OptionItem(R.drawable.tv2_try5, "5"));
            list.setAdapter(new CardAdapter(host, items, new ActionHandler(0, this), 5));
        }
    }

    /**
     * With no parental password set, listener.onPasswordAccepted() runs at once. Otherwise the
     * password dialog shows; PasswordCheckClickListener compares the entry with the store.
     */
    public ProviderApi(Activity host, int categoryIndex, PasswordCallback listener) {
        this.context = host;
        this.target = listener;
        ProviderApi store = new ProviderApi(host);
        this.delegate = store;
        if (store.getAdultPassword().isEmpty()) {
            listener.onPasswordAccepted();
            return;
        }
        this.dialog = new Dialog(host);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_provider_password);
        EditText editText = dialog.findViewById(R.id.et_provider_password);
        dialog.findViewById(R.id.btn_provider_ok).setOnClickListener(new PasswordCheckClickListener(this, editText, host, 0));
        dialog.findViewById(R.id.btn_provider_cancel).setOnClickListener(new ActionClickListener(this, 0));
        dialog.show();
    }

    // ── dialog roles ──────────────────────────────────────────────────────────

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    // ── settings role ─────────────────────────────────────────────────────────

    // "one_ui", "stream", "playlist", "single_stream", or "" before any login
    public String getLoginType() {
        return sharedPreferences.getString("login_type", "");
    }

    public void setLoginType(String loginType) {
        editor.putString("login_type", loginType).apply();
    }

    public void setCurrentUserId(String userId) {
        editor.putString("user_id", userId).apply();
    }

    /**
     * Stores the panel's login reply, one key per value, and the server URL built from it.
     */
    public void setLoginDetails(String status, String auth, String createdAt, int expDate, String message,
                                String timestampNow, String timeNow, String timezone, String urlHost, String urlPort,
                                boolean https, String serverTimezone, int timeLeftDays, String apikey, String hoursLeft,
                                String minsLeft, String secondsLeft, String pin, int allowStreamMulti, String streamUrl,
                                String userStreamApiKey) {
        editor.putString("status", status);
        editor.putString("auth", auth);
        editor.putString("created_at", createdAt);
        editor.putString("exp_date", String.valueOf(expDate));
        editor.putString("message", message);
        editor.putString("timestamp_now", timestampNow);
        editor.putString("time_now", timeNow);
        editor.putString("timezone", timezone);
        editor.putString("url", urlHost);
        editor.putString("port", urlPort);
        editor.putBoolean("https", https);
        editor.putString("server_timezone", serverTimezone);
        editor.putInt("time_left_days", timeLeftDays);
        editor.putString("apikey", apikey);
        editor.putString("time_left_hours", hoursLeft);
        editor.putString("time_left_mins", minsLeft);
        editor.putString("time_left_seconds", secondsLeft);
        editor.putString("pin", pin);
        editor.putInt("allow_stream_multi", allowStreamMulti);
        editor.putString("stream_url", streamUrl);
        editor.putString("user_stream_api_key", userStreamApiKey);
        editor.putString("active_cons", LoginTask.activeCons);
        editor.putString("max_connections", LoginTask.maxConnections);
        editor.putString("server_url", (https ? "https://" : "http://") + urlHost + ":" + urlPort + "/");
        editor.apply();
    }

    // The display name, user name and password of the login, stored encrypted.
    public void setUserCredentials(String anyName, String username, String password) {
        ScreenCallbacks cipher = (ScreenCallbacks) delegate;
        editor.putString("any_name", cipher.encrypt(anyName));
        editor.putString("username", cipher.encrypt(username));
        editor.putString("password", cipher.encrypt(password));
        editor.apply();
    }

    // The cached lists of prefs "json_streambox", cleared after a new login.
    public void resetLive() {
        context.getSharedPreferences("json_streambox", Context.MODE_PRIVATE).edit()
                .remove("json_live").remove("json_live_cat").apply();
    }

    public void resetMovies() {
        context.getSharedPreferences("json_streambox", Context.MODE_PRIVATE).edit().remove("json_movie").apply();
    }

    public void resetSeries() {
        context.getSharedPreferences("json_streambox", Context.MODE_PRIVATE).edit().remove("json_series").apply();
    }

    public boolean isSetupComplete() {
        return !sharedPreferences.getString("server_url", "").isEmpty();
    }

    /**
     * TRUE when the panel's stream URL has no "live/" segment, so live streams sit right under
     * the base URL.
     */
    public Boolean usesDirectPath() {
        String streamUrl = sharedPreferences.getString("stream_url", "");
        return !streamUrl.isEmpty() && !streamUrl.contains("live/");
    }

    // The server address, ending with "/".
    public String getBaseUrl() {
        String url = sharedPreferences.getString("server_url", "");
        return url.isEmpty() || url.endsWith("/") ? url : url + "/";
    }

    /**
     * A live channel's address as the live player builds it: playlist entries keep it in streamId;
     * panel channels are base + ["live/"] + user/pass/id + ".ts" or ".m3u8" (live_format 1 gives
     * ".ts").
     */
    public String liveUrl(ChannelItem channel) {
        if (getLoginType().equals("playlist")) {
            return channel.streamId;
        }
        String extension = sharedPreferences.getInt("live_format", 0) == 1 ? ".ts" : ".m3u8";
        return getBaseUrl() + (Boolean.TRUE.equals(usesDirectPath()) ? "" : "live/")
                + getUsername() + "/" + getPassword() + "/" + channel.streamId + extension;
    }

    public String getApiUrl() {
        return getBaseUrl() + "player_api.php";
    }

    public String getUsername() {
        return ((ScreenCallbacks) delegate).decrypt(sharedPreferences.getString("username", ""));
    }

    // the login password
    public String getPassword() {
        return ((ScreenCallbacks) delegate).decrypt(sharedPreferences.getString("password", ""));
    }

    // the parental password; "" when none is set
    public String getAdultPassword() {
        return ((ScreenCallbacks) delegate).decrypt(sharedPreferences.getString("adult_password", ""));
    }

    public String getUserAgent() {
        return sharedPreferences.getString("user_agent", "");
    }

    // the EPG address
    public String getUrl() {
        return sharedPreferences.getString("epg_url", "");
    }

    public Boolean getFlag(String key) {
        return sharedPreferences.getBoolean(key, true);
    }
}
