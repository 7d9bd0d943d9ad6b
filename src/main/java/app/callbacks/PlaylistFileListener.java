package app.callbacks;

import java.util.ArrayList;

import listener.PlaylistListener;

import sudan.streambox.concurrent.ActionTask;

/**
 * Listener of the M3U file load of AddPlaylistActivity (DataLoadTask mode 3). Type 14 hands both
 * steps to ActionTask type 14: show the loading dialog, then store the entries and finish login.
 */
public final class PlaylistFileListener implements PlaylistListener {
    public final int type;
    public final Object target;

    public PlaylistFileListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void updateVisibility() {
        switch (type) {
            case 14:
                new ActionTask(14, target).updateVisibility();
                break;
        }
    }

    @Override
    public final void onResult(String status, ArrayList items) {
        switch (type) {
            case 14:
                new ActionTask(14, target).onResult(status, items);
                break;
        }
    }
}
