package listener;

import listeners.LoadListener;

/**
 * Listener of the movie search (DataLoadTask mode 1).
 */
public interface ChannelSearchListener extends LoadListener {
}
