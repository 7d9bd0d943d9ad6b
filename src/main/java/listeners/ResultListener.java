package listeners;

/**
 * Listener of a search or list load.
 */
public interface ResultListener extends LoadListener {
}
