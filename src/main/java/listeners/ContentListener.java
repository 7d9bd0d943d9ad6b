package listeners;

/**
 * Listener of a content page load.
 */
public interface ContentListener extends LoadListener {
}
