package callback;

import sudan.streambox.activity.SeriesActivity;

/**
 * Selects the current series category again, so its list reloads from page 1.
 */
public final class RefreshCallback implements Runnable {
    public final SeriesActivity activity;

    public RefreshCallback(SeriesActivity activity, int type) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.selectSeries(this.activity.selectedIndex);
    }
}
