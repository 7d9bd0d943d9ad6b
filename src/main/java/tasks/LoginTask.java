package tasks;

import android.os.AsyncTask;

import org.json.JSONObject;

import okhttp3.MultipartBody;

import interfaces.SignInResultListener;

import utils.FileUtils;

/**
 * Panel login: posts the username and password form to serverUrl + "/player_api.php" and hands
 * the user_info and server_info of the reply to the listener. The connection result is "1" only
 * when user_info.auth is 1; any failure gives "0" with empty values.
 */
public final class LoginTask extends AsyncTask<String, Void, String> {
    public final SignInResultListener listener;
    public final String serverUrl;
    public final MultipartBody body;

    // Reply values, filled in the background and read in onPostExecute.
    public String status = "", auth = "", createdAt = "", message = "", timestampNow = "", timeNow = "";
    public String timezone = "", urlHost = "", urlPort = "", serverTimezone = "", apikey = "";
    public String hoursLeft = "", minsLeft = "", secondsLeft = "", pin = "", streamUrl = "", userStreamApiKey = "";
    public int expDate = 0, timeLeftDays = 0, allowStreamMulti = 0;
    public boolean https = false;
    // The connections of the last login ("1", "2"), which the listener is not handed;
    // ProviderApi.setLoginDetails stores them for the profile screen.
    public static String activeCons = "", maxConnections = "";

    public LoginTask(SignInResultListener listener, String serverUrl, MultipartBody body) {
        this.listener = listener;
        this.serverUrl = serverUrl;
        this.body = body;
    }

    @Override
    public final void onPreExecute() {
        listener.showProgress();
        super.onPreExecute();
    }

    @Override
    public final String doInBackground(String... params) {
        try {
            JSONObject json = new JSONObject(FileUtils.fetchResponse(serverUrl + "/player_api.php", body));
            JSONObject userInfo = json.getJSONObject("user_info");
            JSONObject serverInfo = json.getJSONObject("server_info");
            status = userInfo.optString("status");
            auth = userInfo.optString("auth");
            createdAt = userInfo.optString("created_at");
            // exp_date is unix seconds, or null for an unlimited account.
            expDate = userInfo.optInt("exp_date", 0);
            message = userInfo.optString("message");
            urlHost = serverInfo.optString("url");
            urlPort = serverInfo.optString("port");
            https = "https".equals(serverInfo.optString("server_protocol"));
            timezone = serverInfo.optString("timezone");
            serverTimezone = serverInfo.optString("server_timezone", timezone);
            timestampNow = serverInfo.optString("timestamp_now");
            timeNow = serverInfo.optString("time_now");
            // Values only some panels send.
            apikey = serverInfo.optString("apikey");
            streamUrl = serverInfo.optString("stream_url");
            timeLeftDays = userInfo.optInt("time_left_days", 0);
            hoursLeft = userInfo.optString("time_left_hours");
            minsLeft = userInfo.optString("time_left_mins");
            secondsLeft = userInfo.optString("time_left_seconds");
            pin = userInfo.optString("pin");
            allowStreamMulti = userInfo.optInt("allow_stream_multi", 0);
            userStreamApiKey = userInfo.optString("user_stream_api_key");
            activeCons = userInfo.optString("active_cons");
            maxConnections = userInfo.optString("max_connections");
            return userInfo.optInt("auth", 0) == 1 ? "1" : "0";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    @Override
    public final void onPostExecute(String result) {
        listener.onSignInResult(result, status, auth, createdAt, expDate, message, timestampNow, timeNow, timezone,
                urlHost, urlPort, https, serverTimezone, timeLeftDays, apikey, hoursLeft, minsLeft, secondsLeft, pin,
                allowStreamMulti, streamUrl, userStreamApiKey);
        super.onPostExecute(result);
    }
}
