/*
 * Click handler for MoviePlaylistActivity whose type code picks one of three actions: type 0
 * delegates to the activity's static handleClick, type 1 opens an ActionDialog, and any other type
 * opens SearchActivity.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import app.popup.ActionDialog;
import sudan.streambox.activity.MoviePlaylistActivity;
import sudan.streambox.activity.SearchActivity;

public final class MoviePlaylistClickListener implements View.OnClickListener {
    public final int type;
    public final MoviePlaylistActivity activity;

    public MoviePlaylistClickListener(MoviePlaylistActivity moviePlaylistActivity, int type) {
        this.type = type;
        this.activity = moviePlaylistActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        MoviePlaylistActivity moviePlaylistActivity = this.activity;
        switch (type) {
            case 0:
                MoviePlaylistActivity.handleClick(moviePlaylistActivity);
                return;
            case 1: {
                int mode = MoviePlaylistActivity.mode;
                // The dialog is given PlaylistCallbacks, whose onSuccess reloads the playlist
                // items whatever its type code.
                new ActionDialog(moviePlaylistActivity, 2, new PlaylistCallbacks(moviePlaylistActivity, 1));
                return;
            }
            default: {
                int mode = MoviePlaylistActivity.mode;
                Intent intent = new Intent(moviePlaylistActivity, SearchActivity.class);
                // Only the "page" extra is set; any type other than 0 or 1, including a negative
                // one, reaches this branch.
                intent.putExtra("page", "MoviePlaylist");
                moviePlaylistActivity.startActivity(intent);
                return;
            }
        }
    }
}
