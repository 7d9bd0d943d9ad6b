package callbacks;

import android.view.View;

import sudan.streambox.activity.FilterActivity;

/**
 * Header buttons of FilterActivity: type 0 goes back; type 1 reloads, which loads the categories
 * when none are there yet and otherwise the selected category again.
 */
public final class FilterClickListener implements View.OnClickListener {
    public final int type;
    public final FilterActivity activity;

    public FilterClickListener(FilterActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                FilterActivity.superBackPressed(this.activity);
                break;
            default:
                if (this.activity.arrayListCategory.isEmpty()) {
                    new FilterInitRunnable(this.activity, 0).run();
                } else {
                    this.activity.selectCategory(this.activity.clickPosition);
                }
                break;
        }
    }
}
