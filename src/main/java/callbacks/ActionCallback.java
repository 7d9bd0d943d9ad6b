package callbacks;

/**
 * The row at `position` was chosen, or the ad step before it finished: go on. An implementer
 * overrides one of the two names.
 */
public interface ActionCallback {
    default void onItemSelected(int position) {
    }

    default void onComplete(int position) {
        onItemSelected(position);
    }
}
