/*
 * Shows one toast on the add-playlist screen, chosen by kind: 0 for playlist added, 1 for no file,
 * and any other value for no data. Wrapping the toast in a Runnable lets it be posted to the main
 * thread rather than shown inline.
 */
package app.callbacks;

import android.widget.Toast;

import sudan.streambox.R;
import sudan.streambox.activity.AddPlaylistActivity;

public final class AddPlaylistToastRunnable implements Runnable {

    public final int kind;
    public final AddPlaylistActivity activity;

    public AddPlaylistToastRunnable(AddPlaylistActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                Toast.makeText(activity, activity.getResources().getString(R.string.msg_playlist_added), Toast.LENGTH_SHORT).show();
                break;
            case 1:
                Toast.makeText(activity, activity.getResources().getString(R.string.err_no_file), Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(activity, activity.getResources().getString(R.string.err_no_data), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
