/*
 * Checks an entered password against the one returned by the ProviderApi held in
 * settings.delegate. An entry that is blank after trimming gets the required-field error;
 * otherwise the untrimmed text must equal the stored password, in which case settings.target is
 * told through onPasswordAccepted before settings.dismiss() runs. A wrong password gets its own
 * error, and both failures move focus back to the field.
 */
package app.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import provider.ProviderApi;
import sudan.streambox.R;

/**
 * Click listener wrapper that validates a password field against stored
 * settings and invokes a success callback on match.
 */
public final class PasswordCheckClickListener implements View.OnClickListener {
    public final ProviderApi settings;
    public final EditText field;
    public final Context context;

    public PasswordCheckClickListener(ProviderApi settings, EditText field, Context context, int tag) {
        this.settings = settings;
        this.field = field;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        ProviderApi settings = this.settings;
        EditText field = this.field;
        int messageId;
        if (field.getText().toString().trim().isEmpty()) {
            messageId = R.string.err_field_required;
        } else {
            if (((ProviderApi) settings.delegate).getAdultPassword().equals(field.getText().toString())) {
                ((PasswordCallback) settings.target).onPasswordAccepted();
                settings.dismiss();
                return;
            }
            messageId = R.string.err_wrong_password;
        }
        field.setError(this.context.getString(messageId));
        field.requestFocus();
    }
}
