package listener;

import listeners.LoadListener;

/**
 * Listener of the playlist load (DataLoadTask mode 3).
 */
public interface PlaylistListener extends LoadListener {
}
