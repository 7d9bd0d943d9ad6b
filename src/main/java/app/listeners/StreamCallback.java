package app.listeners;

/**
 * Listener of the refresh of the cached live lists (MultiModeTask mode 2).
 */
public interface StreamCallback {
    void onStart();

    void onFinished(String status);

    void onCancel(String status);
}
