/*
 * Validates the password-change form built by AppDialogHelper and, when every check passes, saves
 * the encrypted new password and closes the dialog. Checks run in order and stop at the first
 * failure, which gets an error message and focus: the current password (only when its field is
 * visible), then the new password, the confirmation, and their match. The helper's context field
 * must hold the ProviderApi that its int constructor stored.
 */
package app.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import app.callbacks.ScreenCallbacks;

import provider.ProviderApi;
import sudan.streambox.R;

/**
 * Click listener for the password change dialog. On click, validates the
 * current password (if required), then the new and confirmed passwords.
 */
public final class PasswordChangeClickListener implements View.OnClickListener {
    public final AppDialogHelper helper;
    public final EditText currentPasswordField;
    public final Context context;
    public final EditText newPasswordField;
    public final EditText confirmPasswordField;

    public PasswordChangeClickListener(AppDialogHelper helper, EditText currentPasswordField,
                                       Context context, EditText newPasswordField,
                                       EditText confirmPasswordField) {
        this.helper = helper;
        this.currentPasswordField = currentPasswordField;
        this.context = context;
        this.newPasswordField = newPasswordField;
        this.confirmPasswordField = confirmPasswordField;
    }

    @Override
    public final void onClick(View v) {
        ProviderApi store;
        // The helper shows this field only when a password is already
        // stored, so only then must the old password match first.
        if (this.currentPasswordField.getVisibility() == View.VISIBLE) {
            if (!checkField(this.currentPasswordField)) {
                return;
            }
            store = (ProviderApi) this.helper.context;
            // The stored value is compared with the untrimmed entry, so any spaces typed must
            // match exactly.
            if (!store.getAdultPassword().equals(this.currentPasswordField.getText().toString())) {
                this.currentPasswordField.setError(this.context.getString(R.string.err_current_password));
                this.currentPasswordField.requestFocus();
                return;
            }
            if (!checkNewPasswords()) {
                return;
            }
        } else {
            if (!checkNewPasswords()) {
                return;
            }
            store = (ProviderApi) this.helper.context;
        }
        // The Editor and ScreenCallbacks come from ProviderApi's target and delegate fields; apply
        // writes the preference in the background, and the dialog is dismissed right after.
        String password = this.newPasswordField.getText().toString();
        ((SharedPreferences.Editor) store.target).putString("adult_password", ((ScreenCallbacks) store.delegate).encrypt(password));
        ((SharedPreferences.Editor) store.target).apply();
        this.helper.dismissDialog();
    }

    // Rejects empty input and input with a trailing space
    private boolean checkField(EditText field) {
        // A whitespace-only entry counts as empty; a leading space passes both checks, so " abc"
        // is accepted but "abc " is not.
        if (field.getText().toString().trim().isEmpty()) {
            field.setError(this.context.getResources().getString(R.string.err_field_required));
            field.requestFocus();
            return false;
        }
        if (field.getText().toString().endsWith(" ")) {
            field.setError(this.context.getResources().getString(R.string.err_new_password_space));
            field.requestFocus();
            return false;
        }
        return true;
    }

    private boolean checkNewPasswords() {
        if (!checkField(this.newPasswordField)) {
            return false;
        }
        if (!checkField(this.confirmPasswordField)) {
            return false;
        }
        // Both fields have already passed checkField here, so neither is empty; the mismatch error
        // goes on the confirmation field.
        if (!this.confirmPasswordField.getText().toString().equals(this.newPasswordField.getText().toString())) {
            this.confirmPasswordField.setError(this.context.getResources().getString(R.string.err_password_mismatch));
            this.confirmPasswordField.requestFocus();
            return false;
        }
        return true;
    }
}
