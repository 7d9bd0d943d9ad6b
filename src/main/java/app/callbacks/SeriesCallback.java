package app.callbacks;

import sudan.streambox.activity.DetailsSeriesActivity;

/**
 * Listener of the season and episode lists on the series page; ActionClickListener reaches the
 * page through it.
 */
public final class SeriesCallback {
    public final DetailsSeriesActivity activity;

    public SeriesCallback(DetailsSeriesActivity activity) {
        this.activity = activity;
    }
}
