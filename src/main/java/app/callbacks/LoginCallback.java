/*
 * Receives progress and login results for the device sign-in screen and the saved-users screen.
 * showProgress and onSignInResult use SignInDeviceActivity for type 0 and UsersListActivity for
 * any other type, while onLoginResult ignores type. Each result method first dismisses the
 * progress dialog that showProgress opened. A playlist result is stored as JSON and opens
 * PlaylistActivity. A sign-in result is written into sharedPref, the global load counters are
 * restarted, and FileUtils.onLoginSuccess takes over. data carries the chosen user: a user id
 * String for playlists, a DeviceUserItem for type 0 sign-ins, and a UserItem otherwise.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.nemosofts.AppCompatActivity;

import java.util.ArrayList;

import config.AppConstants;
import utils.FileUtils;
import interfaces.ProgressCallback;
import interfaces.SignInResultListener;
import listener.PlaylistListener;
import com.google.gson.GsonBuilder;
import models.DeviceUserItem;
import models.UserItem;

import sudan.streambox.R;
import sudan.streambox.activity.SignInDeviceActivity;
import sudan.streambox.activity.UI.PlaylistActivity;
import sudan.streambox.activity.UsersListActivity;

/**
 * One object implements all three callback interfaces, so a single instance can be handed to
 * whichever task reports progress or a result.
 */
public final class LoginCallback implements ProgressCallback, SignInResultListener, PlaylistListener {

    public final int type;
    public final AppCompatActivity activity;
    public final Object data;

    /**
     * The parameters are ordered activity, data, type, so the case number comes last here.
     */
    public LoginCallback(AppCompatActivity activity, Object data, int type) {
        this.type = type;
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final void showProgress() {
        // Type 1 and the default behave the same; only type 0 uses the device sign-in screen.
        switch (type) {
            case 0:
                ((SignInDeviceActivity) activity).progressDialog.show();
                break;
            case 1:
                ((UsersListActivity) activity).progressDialog.show();
                break;
            default: // UsersListActivity
                ((UsersListActivity) activity).progressDialog.show();
                break;
        }
    }

    @Override
    public final void onLoginResult(String connection_success, ArrayList arrayList_playlist) {
        switch (type) {
            default: // UsersListActivity
                ((UsersListActivity) activity).progressDialog.dismiss();
                // "1" means the connection succeeded. Any other value shows error_server, and an
                // empty playlist shows err_no_data; both leave the user on this screen.
                if (connection_success.equals("1")) {
                    if (!arrayList_playlist.isEmpty()) {
                        SharedPreferences sp_login_user = ((UsersListActivity) activity).getSharedPreferences("json_streambox", Context.MODE_PRIVATE);
                        SharedPreferences.Editor spe_listUsers = sp_login_user.edit();
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        // Any Date fields in the items are written in this pattern, with a space
                        // between date and time, instead of Gson's default format.
                        gsonBuilder.setDateFormat("yyyy-MM-dd' 'HH:mm:ss");
                        String userJsonList_selected = gsonBuilder.create().toJson(arrayList_playlist);

                        // The whole list replaces any earlier json_playlist value in the
                        // json_streambox preferences.
                        spe_listUsers.putString("json_playlist", userJsonList_selected);
                        spe_listUsers.apply();
                        Toast.makeText(((UsersListActivity) activity), "Login successfully.", Toast.LENGTH_SHORT).show();
                        ((UsersListActivity) activity).sharedPref.setLoginType("playlist");
                        ((UsersListActivity) activity).sharedPref.setCurrentUserId((String) data);
                        // The login type and user id are saved first, and data must be a String
                        // here. Then PlaylistActivity opens with FLAG_ACTIVITY_CLEAR_TOP and this
                        // screen finishes.
                        Intent intent_playlist = new Intent(((UsersListActivity) activity), PlaylistActivity.class);
                        intent_playlist.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        ((UsersListActivity) activity).startActivity(intent_playlist);
                        ((UsersListActivity) activity).finish();
                    } else {
                        Toast.makeText(((UsersListActivity) activity), ((UsersListActivity) activity).getString(R.string.err_no_data), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(((UsersListActivity) activity), ((UsersListActivity) activity).getString(R.string.error_server), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public final void onSignInResult(String connectionSuccess, String userStatus, String userAuth, String userCreatedAt, int userExpDate, String userMessage, String serverTimestampNow, String serverTimestampNowUTC, String timezone, String urlHost, String urlPort, boolean connectionHTTPS, String connectionServerTimezone, int time_left_days_form, String apikey, String time_lest_hours, String time_lest_mins, String time_left_seconds, String pinD, int allow_stream_multi_status, String StreamURL, String userStreamApiKey) {
        switch (type) {
            case 0:
                ((SignInDeviceActivity) activity).progressDialog.dismiss();
                // The progress dialog is dismissed before the result is checked, so it closes on
                // success and on failure alike.
                if (connectionSuccess.equals("1")) {
                    try {
                        // data must be the DeviceUserItem the attempt was made for. A different
                        // class throws inside the try and ends in the catch below.
                        DeviceUserItem userItem = (DeviceUserItem) data;
                        // Both branches store the same login details; only the login type differs.
                        // A userType of "xui" gives "one_ui", and any other value gives "stream".
                        if (Boolean.TRUE.equals(userItem.userType.equals("xui"))) {
                            ((SignInDeviceActivity) activity).sharedPref.setLoginDetails(userStatus, userAuth, userCreatedAt,
                                    userExpDate, userMessage, serverTimestampNow, serverTimestampNowUTC, timezone,
                                    urlHost, urlPort, connectionHTTPS, connectionServerTimezone, time_left_days_form,
                                    apikey, time_lest_hours, time_lest_mins, time_left_seconds, pinD,
                                    allow_stream_multi_status, StreamURL, userStreamApiKey);
                            ((SignInDeviceActivity) activity).sharedPref.setLoginType("one_ui");
                        } else {
                            ((SignInDeviceActivity) activity).sharedPref.setLoginDetails(userStatus, userAuth, userCreatedAt,
                                    userExpDate, userMessage, serverTimestampNow, serverTimestampNowUTC, timezone,
                                    urlHost, urlPort, connectionHTTPS, connectionServerTimezone, time_left_days_form,
                                    apikey, time_lest_hours, time_lest_mins, time_left_seconds, pinD,
                                    allow_stream_multi_status, StreamURL, userStreamApiKey);
                            ((SignInDeviceActivity) activity).sharedPref.setLoginType("stream");
                        }
                        ((SignInDeviceActivity) activity).sharedPref.setCurrentUserId(userItem.id);
                        ((SignInDeviceActivity) activity).sharedPref.setUserCredentials(userItem.userName, userItem.userName, userItem.password);
                        ((SignInDeviceActivity) activity).sharedPref.resetLive();
                        ((SignInDeviceActivity) activity).sharedPref.resetMovies();
                        ((SignInDeviceActivity) activity).sharedPref.resetSeries();
                        // These resets and the AppConstants assignments come before
                        // onLoginSuccess, so whatever it starts sees isDataLoaded false, loadCount
                        // 0 and loadLimit 15.
                        AppConstants.isDataLoaded = false;
                        AppConstants.loadCount = 0;
                        AppConstants.loadLimit = 15;
                        Toast.makeText((SignInDeviceActivity) activity, "Login successfully.", Toast.LENGTH_SHORT).show();
                        FileUtils.onLoginSuccess(((SignInDeviceActivity) activity));
                    } catch (Exception e) {
                        // Any exception here is only printed. No toast appears, and the user stays
                        // on the screen with the progress dialog already closed.
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(((SignInDeviceActivity) activity), ((SignInDeviceActivity) activity).getString(R.string.error_server), Toast.LENGTH_SHORT).show();
                }
                break;
            // Every type other than 0 lands here and uses UsersListActivity, with data holding a
            // UserItem.
            default:
                ((UsersListActivity) activity).progressDialog.dismiss();
                if (connectionSuccess.equals("1")) {
                    try {
                        UserItem userItem = (UserItem) data;
                        // As in case 0, a type field of "xui" selects the "one_ui" login type and
                        // any other value selects "stream".
                        if (Boolean.TRUE.equals(userItem.type.equals("xui"))) {
                            ((UsersListActivity) activity).sharedPref.setLoginDetails(userStatus, userAuth, userCreatedAt,
                                    userExpDate, userMessage, serverTimestampNow, serverTimestampNowUTC, timezone,
                                    urlHost, urlPort, connectionHTTPS, connectionServerTimezone, time_left_days_form,
                                    apikey, time_lest_hours, time_lest_mins, time_left_seconds, pinD,
                                    allow_stream_multi_status, StreamURL, userStreamApiKey);
                            ((UsersListActivity) activity).sharedPref.setLoginType("one_ui");
                        } else {
                            ((UsersListActivity) activity).sharedPref.setLoginDetails(userStatus, userAuth, userCreatedAt,
                                    userExpDate, userMessage, serverTimestampNow, serverTimestampNowUTC, timezone,
                                    urlHost, urlPort, connectionHTTPS, connectionServerTimezone, time_left_days_form,
                                    apikey, time_lest_hours, time_lest_mins, time_left_seconds, pinD,
                                    allow_stream_multi_status, StreamURL, userStreamApiKey);
                            ((UsersListActivity) activity).sharedPref.setLoginType("stream");
                        }
                        ((UsersListActivity) activity).sharedPref.setCurrentUserId(userItem.id);
                        ((UsersListActivity) activity).sharedPref.setUserCredentials(userItem.name, userItem.userName, userItem.password);
                        ((UsersListActivity) activity).sharedPref.resetLive();
                        ((UsersListActivity) activity).sharedPref.resetMovies();
                        ((UsersListActivity) activity).sharedPref.resetSeries();
                        AppConstants.isDataLoaded = false;
                        AppConstants.loadCount = 0;
                        AppConstants.loadLimit = 15;
                        Toast.makeText(((UsersListActivity) activity), "Login successfully.", Toast.LENGTH_SHORT).show();
                        // onLoginSuccess receives the users-list screen here instead of the device
                        // sign-in screen.
                        FileUtils.onLoginSuccess(((UsersListActivity) activity));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText((UsersListActivity) activity, ((UsersListActivity) activity).getString(R.string.error_server), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
