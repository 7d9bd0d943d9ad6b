package app.dialogs;

/**
 * Told when the password dialog accepted the password.
 */
public interface PasswordCallback {
    void onPasswordAccepted();
}
