/*
 * A Runnable posted after a movie download is queued that asks DetailsMovieActivity to refresh its
 * download state; every type value leads to refreshDownload.
 */
package app.callbacks;

import sudan.streambox.activity.DetailsMovieActivity;

public final class DetailsMovieDelayedTask implements Runnable {
    public final int type;
    public final DetailsMovieActivity activity;

    public DetailsMovieDelayedTask(DetailsMovieActivity detailsMovieActivity, int type) {
        this.type = type;
        this.activity = detailsMovieActivity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            default:
                this.activity.refreshDownload();
                break;
        }
    }
}
