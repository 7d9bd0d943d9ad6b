package callbacks;

import app.dialogs.StatusListener;
import app.ui.adapters.OnItemSelectListener;

import sudan.streambox.activity.FilterPlaylistActivity;

/**
 * Listener of FilterPlaylistActivity. Type 1 is the category list's row click; type 2 is the
 * password dialog of a restricted group, and loads the group once the password is accepted.
 */
public final class FilterPlaylistListener implements OnItemSelectListener, StatusListener {
    public final FilterPlaylistActivity activity;

    public FilterPlaylistListener(FilterPlaylistActivity activity, int type) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position) {
        this.activity.selectCategory(position);
    }

    @Override
    public final void onSuccess() {
        this.activity.startFetchingUrl();
    }
}
