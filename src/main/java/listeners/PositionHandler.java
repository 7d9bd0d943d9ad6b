package listeners;

/**
 * Selects the stream at a position (recycler.SharedAdapter kinds 10 and 14).
 */
public interface PositionHandler {
    void select(int position);
}
