package callbacks;

import app.task.SeriesLoader;

import sudan.streambox.activity.FilterActivity;
import sudan.streambox.concurrent.ActionTask;

/**
 * Type 0 loads the movie categories of FilterActivity (ActionTask 18 fills the list); any other
 * type selects the current category again.
 */
public final class FilterInitRunnable implements Runnable {
    public final int type;
    public final FilterActivity activity;

    public FilterInitRunnable(FilterActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                new SeriesLoader(this.activity, 1, new ActionTask(18, this.activity)).execute(new String[0]);
                break;
            default:
                this.activity.selectCategory(this.activity.clickPosition);
                break;
        }
    }
}
