package listeners;

import java.util.ArrayList;

/**
 * Start and end of a background load (status "1" = success). The loaders and their callers use
 * several names for the same two events, so every name is here as a default that hands on to the
 * next one. An implementer overrides one start method and one end method.
 */
public interface LoadListener {

    default void updateVisibility() {
        showProgress();
    }

    default void showProgress() {
    }

    default void onResult(String status, ArrayList items) {
        onSearchFinished(status, items);
        onLoginResult(status, items);
    }

    default void onSearchFinished(String status, ArrayList items) {
    }

    default void onLoginResult(String status, ArrayList items) {
    }

    default void onStart() {
        updateVisibility();
    }

    default void onEnd(String status, ArrayList items) {
        onResult(status, items);
    }
}
