package listener;

import android.content.Intent;
import android.view.View;

import sudan.streambox.activity.SelectPlayerActivity;
import sudan.streambox.activity.UsersListActivity;

/**
 * Add buttons of UsersListActivity (type 0 in the toolbar, type 1 on the empty view): both open
 * the login-method picker for a new account.
 */
public final class UserClickListener implements View.OnClickListener {
    public final UsersListActivity activity;

    public UserClickListener(UsersListActivity activity, int type) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, SelectPlayerActivity.class));
    }
}
