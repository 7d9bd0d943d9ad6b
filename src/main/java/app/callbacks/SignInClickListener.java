package app.callbacks;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.protobuf.q_2;

import config.AppConstants;
import dialogs.Methods;
import models.ServerItem;
import network.RequestPayload;
import tasks.LoginTask;

import sudan.streambox.activity.SignInActivity;
import sudan.streambox.activity.UsersListActivity;

/**
 * Click handler for the sign-in screen. Type 0 validates the form and submits it. Any other type
 * opens the user list and closes sign-in.
 */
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
                activity.editTextUserName.setError(null);
                activity.editTextPassword.setError(null);
                activity.editTextName.setError(null);
                View focusView = null;

                // Without the URL field, the URL of the selected server is used
                if (activity.layoutUrl.getVisibility() == View.GONE) activity.editTextUrl.setText(((ServerItem) activity.serverAdapter.items.get(activity.serverAdapter.selected)).serverUrl.isEmpty() ? "https://portal.example" : ((ServerItem) activity.serverAdapter.items.get(activity.serverAdapter.selected)).serverUrl);
                String name = activity.editTextName.getText().toString();
                String username = activity.editTextUserName.getText().toString();
                String passwd = activity.editTextPassword.getText().toString();
                String portalUrl = activity.editTextUrl.getText().toString();

                boolean cancel = false;

                // Check for a valid password.
                if (!TextUtils.isEmpty(passwd) && passwd.length() <= 0) {
                    activity.editTextPassword.setError(activity.getString(2131886196));
                    focusView = activity.editTextPassword;
                    cancel = true;
                }

                // password ends with space
                if (activity.editTextPassword.getText().toString().endsWith(" ")) {
                    // Only a trailing space is rejected; leading spaces pass.
                    activity.editTextPassword.setError(activity.getString(2131886194));
                    focusView = activity.editTextPassword;
                    cancel = true;
                }

                // Check for a valid user name
                if (TextUtils.isEmpty(username)) {
                    activity.editTextUserName.setError(activity.getString(2131886186));
                    focusView = activity.editTextUserName;
                    cancel = true;
                } else {
                    // The display name defaults to the user name when left blank. This only
                    // happens when a user name was entered.
                    if (TextUtils.isEmpty(name)) {
                        activity.editTextName.setText(activity.editTextUserName.getText().toString());
                    }
                }

                // Check for a server URL.
                if (TextUtils.isEmpty(portalUrl)) {
                    activity.editTextUrl.setError(activity.getString(2131886186));
                    focusView = activity.editTextUrl;
                    cancel = true;
                }

                // Reject a blacklisted server URL.
                if (!AppConstants.blacklist.isEmpty()) {
                    // Matching is by substring, so any URL containing a blacklisted entry is
                    // refused. A match returns at once, before the cancel check and without any
                    // network call. Field errors already set stay visible.
                    for (int i = 0; i < AppConstants.blacklist.size(); i++) {
                        if (activity.editTextUrl.getText().toString().contains(((ServerItem) AppConstants.blacklist.get(i)).serverUrl)) {
                            Toast.makeText(activity, "Blacklist", Toast.LENGTH_SHORT).show();
                            if (focusView != null) {
                                focusView.requestFocus();
                            }
                            return;
                        }
                    }
                }

                // focusView holds the last failing check in order: URL over user name over
                // password.
                if (cancel) {
                    // error
                    if (focusView != null) {
                        focusView.requestFocus();
                    }
                } else {
                    // Without a network connection only a toast is shown and no request is sent.
                    if (activity.methods.isNetworkAvailable()) {
                        q_2 loginCallback = new q_2(20, activity);
                        String serverUrl = activity.editTextUrl.getText().toString();
                        RequestPayload requestPayload = Methods.getLoginPayload(activity.editTextUserName.getText().toString(), activity.editTextPassword.getText().toString());
                        new LoginTask(loginCallback, serverUrl, requestPayload).execute(new String[0]);
                    } else {
                        Toast.makeText(activity, activity.getString(2131886190), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default: // UsersListActivity
                Intent intent_change_user = new Intent(activity, (Class<?>) UsersListActivity.class);
                intent_change_user.setFlags(67108864);
                intent_change_user.putExtra("from", "");
                activity.startActivity(intent_change_user);
                activity.finish();
                break;
        }
    }
}
