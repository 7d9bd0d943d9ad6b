package interfaces;

import listeners.LoadListener;

/**
 * Listener that shows progress while a login runs.
 */
public interface ProgressCallback extends LoadListener {
}
