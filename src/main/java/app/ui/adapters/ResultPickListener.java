package app.ui.adapters;

/**
 * Click on a search result card; cards.CardAdapter picks the method by its kind.
 */
public interface ResultPickListener extends ItemClickCallback {
    default void onMovieResultSelected(int position) {
    }

    default void onLiveResultSelected(int position) {
    }
}
