/*
 * Handles the two buttons of SignInActivity. Type 0 validates the form and starts a LoginTask; any
 * other type switches to UsersListActivity and closes the sign-in screen. Validation rejects a
 * trailing space in the password, requires a username and a URL, copies the username into an empty
 * name field, and rejects URLs containing a blacklisted server URL. The login request goes out
 * only when no check failed and the network is available, and its result goes to a
 * ScreenCallbacks.
 */
package app.callbacks;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;


import config.AppConstants;
import dialogs.Methods;
import models.ServerItem;
import okhttp3.MultipartBody;
import tasks.LoginTask;

import sudan.streambox.R;
import sudan.streambox.activity.SignInActivity;
import sudan.streambox.activity.UsersListActivity;

public final class SignInClickListener implements View.OnClickListener {
    public final int type;
    public final SignInActivity activity;

    public SignInClickListener(SignInActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: // SignInActivity
                // Reset errors.
                activity.usernameInput.setError(null);
                activity.passwordInput.setError(null);
                activity.nameInput.setError(null);
                // Each failing check overwrites focusView, so the last failing field in check
                // order gets focus. With a bad password and an empty URL, the URL field is
                // focused.
                View focusView = null;

                // Without the URL field, the URL of the selected server is used
                if (activity.formLayout.getVisibility() == View.GONE) activity.urlInput.setText(((ServerItem) activity.dnsAdapter.items.get(activity.dnsAdapter.selectedIndex)).serverUrl.isEmpty() ? "https://portal.example" : ((ServerItem) activity.dnsAdapter.items.get(activity.dnsAdapter.selectedIndex)).serverUrl);
                String name = activity.nameInput.getText().toString();
                String username = activity.usernameInput.getText().toString();
                String passwd = activity.passwordInput.getText().toString();
                String portalUrl = activity.urlInput.getText().toString();

                boolean cancel = false;

                // Check for a valid password.
                if (!TextUtils.isEmpty(passwd) && passwd.length() <= 0) {
                    activity.passwordInput.setError(activity.getString(R.string.err_password_short));
                    focusView = activity.passwordInput;
                    cancel = true;
                }

                // password ends with space
                if (activity.passwordInput.getText().toString().endsWith(" ")) {
                    activity.passwordInput.setError(activity.getString(R.string.err_password_space));
                    focusView = activity.passwordInput;
                    cancel = true;
                }

                // Check for a valid user name
                if (TextUtils.isEmpty(username)) {
                    activity.usernameInput.setError(activity.getString(R.string.err_field_required));
                    focusView = activity.usernameInput;
                    cancel = true;
                } else {
                    // An empty name takes the username's text only when a username was given.
                    if (TextUtils.isEmpty(name)) {
                        activity.nameInput.setText(activity.usernameInput.getText().toString());
                    }
                }

                // Check for a server URL.
                if (TextUtils.isEmpty(portalUrl)) {
                    activity.urlInput.setError(activity.getString(R.string.err_field_required));
                    focusView = activity.urlInput;
                    cancel = true;
                }

                // Reject a blacklisted server URL.
                if (!AppConstants.blacklist.isEmpty()) {
                    for (int i = 0; i < AppConstants.blacklist.size(); i++) {
                        // This is a substring test on the entered URL, so a blacklisted serverUrl
                        // anywhere in it rejects the attempt. It runs even when earlier checks
                        // failed, and it returns before any login starts.
                        if (activity.urlInput.getText().toString().contains(((ServerItem) AppConstants.blacklist.get(i)).serverUrl)) {
                            Toast.makeText(activity, "Blacklist", Toast.LENGTH_SHORT).show();
                            if (focusView != null) {
                                focusView.requestFocus();
                            }
                            return;
                        }
                    }
                }

                if (cancel) {
                    // error
                    if (focusView != null) {
                        focusView.requestFocus();
                    }
                } else {
                    if (activity.apiClient.isNetworkAvailable()) {
                        // The ScreenCallbacks instance receives the LoginTask's result for this
                        // activity.
                        ScreenCallbacks loginCallback = new ScreenCallbacks(20, activity);
                        String serverUrl = activity.urlInput.getText().toString();
                        // The URL and credentials are read from the fields again at this point,
                        // including a URL filled from the selected server above.
                        MultipartBody requestPayload = Methods.getLoginPayload(activity.usernameInput.getText().toString(), activity.passwordInput.getText().toString());
                        // An empty String array is passed as the task's varargs.
                        new LoginTask(loginCallback, serverUrl, requestPayload).execute(new String[0]);
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.err_no_network), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default: // UsersListActivity
                // The users list opens with FLAG_ACTIVITY_CLEAR_TOP and an empty from extra, and
                // the sign-in screen then finishes.
                Intent intent_change_user = new Intent(activity, (Class<?>) UsersListActivity.class);
                intent_change_user.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent_change_user.putExtra("from", "");
                activity.startActivity(intent_change_user);
                activity.finish();
                break;
        }
    }
}
