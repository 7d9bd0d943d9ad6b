package app.ui.adapters;

/**
 * Click and focus of a grid cell.
 */
public interface ItemClickCallback {
    default void onSeriesResultSelected(int position) {
    }

    default void onItemClick(int position) {
        onSeriesResultSelected(position);
    }

    default void onItemFocus(int position) {
    }
}
