package callbacks;

import android.view.View;

import sudan.streambox.activity.FilterPlaylistActivity;

/**
 * Header buttons of FilterPlaylistActivity: type 0 goes back; type 1 reloads, which loads the
 * groups when none are there yet and otherwise the selected group again.
 */
public final class PlaylistClickListener implements View.OnClickListener {
    public final int type;
    public final FilterPlaylistActivity activity;

    public PlaylistClickListener(FilterPlaylistActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                FilterPlaylistActivity.superBackPressed(this.activity);
                break;
            default:
                if (this.activity.arrayListCategory.isEmpty()) {
                    new PlaylistInitRunnable(this.activity, 0).run();
                } else {
                    this.activity.selectCategory(this.activity.clickPosition);
                }
                break;
        }
    }
}
