package listeners;

/**
 * Listener of a category load.
 */
public interface CategoryCallback extends LoadListener {
}
