package adapters;

/**
 * Click on a stream row (recycler.SharedAdapter kind 8).
 */
public interface ItemClickListener {
    void onItemClick(int position);
}
