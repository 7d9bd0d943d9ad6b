/*
 * Handles the two buttons of the add-URL screen, choosing the action from the type given at
 * construction. Type 0 checks that the title and URL fields are filled in, and only when both are
 * does it start an AddUrlTask for the activity. Any other type returns to SingleStreamActivity and
 * closes the current screen.
 */
package app.callbacks;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import tasks.AddUrlTask;
import sudan.streambox.R;
import sudan.streambox.activity.AddSingleURLActivity;
import sudan.streambox.activity.UI.SingleStreamActivity;

public final class AddUrlClickListener implements View.OnClickListener {
    public final int type;
    public final AddSingleURLActivity activity;

    public AddUrlClickListener(AddSingleURLActivity addSingleURLActivity, int type) {
        this.type = type;
        this.activity = addSingleURLActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AddSingleURLActivity addSingleURLActivity = this.activity;
                boolean hasError;
                // Errors from an earlier attempt are cleared first, so a field that is now filled
                // no longer shows one.
                addSingleURLActivity.editTitle.setError(null);
                addSingleURLActivity.editUrl.setError(null);
                String title = addSingleURLActivity.editTitle.getText().toString();
                String url = addSingleURLActivity.editUrl.getText().toString();
                View focusView = null;
                if (TextUtils.isEmpty(title)) {
                    addSingleURLActivity.editTitle.setError(addSingleURLActivity.getString(R.string.err_field_required));
                    focusView = addSingleURLActivity.editTitle;
                    hasError = true;
                } else {
                    hasError = false;
                }
                // The URL check runs after the title check and overwrites focusView, so if both
                // fields are empty both show an error and focus lands on the URL field.
                if (TextUtils.isEmpty(url)) {
                    addSingleURLActivity.editUrl.setError(addSingleURLActivity.getString(R.string.err_field_required));
                    focusView = addSingleURLActivity.editUrl;
                    hasError = true;
                }
                // focusView is non-null here because hasError is only set to true in the same step
                // that sets it.
                if (hasError) {
                    focusView.requestFocus();
                } else {
                    new AddUrlTask(addSingleURLActivity, 1).execute();
                }
                break;
            default:
                int index = AddSingleURLActivity.DEFAULT_INDEX;
                Intent intent = new Intent(this.activity, SingleStreamActivity.class);
                // CLEAR_TOP removes any screens above an existing SingleStreamActivity instead of
                // stacking a second copy, and finish then drops this screen too.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.activity.startActivity(intent);
                this.activity.finish();
                break;
        }
    }
}
