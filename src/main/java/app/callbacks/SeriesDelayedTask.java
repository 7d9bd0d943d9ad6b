/*
 * Deferred work for SeriesActivity. Type 0 starts a SeriesLoader with mode 3 and a ScreenCallbacks
 * of kind 19, executed with no arguments. Any other type calls selectSeries again with the
 * activity's selectedIndex, read when the task runs rather than when it was posted.
 */
package app.callbacks;

import app.task.SeriesLoader;
import sudan.streambox.activity.SeriesActivity;

public final class SeriesDelayedTask implements Runnable {
    public final int type;
    public final SeriesActivity activity;

    public SeriesDelayedTask(SeriesActivity seriesActivity, int type) {
        this.type = type;
        this.activity = seriesActivity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                int i = SeriesActivity.DEFAULT_CODE;
                new SeriesLoader(this.activity, 3, new ScreenCallbacks(19, this.activity)).execute(new String[0]);
                break;
            default:
                this.activity.selectSeries(this.activity.selectedIndex);
                break;
        }
    }
}
