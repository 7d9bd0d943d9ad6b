package app.dialogs;

/**
 * Re-selects the current category so the list reloads from page 1. Each implementer overrides
 * one of the two names.
 */
public interface SeasonListener {
    default void onDelayedLoad() {
    }

    default void onRefresh() {
    }

    default void onReselect() {
        onDelayedLoad();
        onRefresh();
    }
}
