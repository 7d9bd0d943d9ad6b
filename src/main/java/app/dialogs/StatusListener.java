package app.dialogs;

/**
 * "Password accepted, load the list". Each implementer overrides exactly one of the two names,
 * so calling both is safe.
 */
public interface StatusListener extends PasswordCallback {
    default void onReloadRequested() {
    }

    default void onSuccess() {
    }

    @Override
    default void onPasswordAccepted() {
        onReloadRequested();
        onSuccess();
    }
}
