package app.callbacks;

import app.dialogs.StatusListener;

import sudan.streambox.activity.MovieActivity;

/**
 * Password listener of the movies screen: once the password of a restricted category is
 * accepted, the category's items load.
 */
public final class MovieCallbacks implements StatusListener {
    public final MovieActivity activity;

    public MovieCallbacks(MovieActivity activity, int type) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        this.activity.loadItems();
    }
}
