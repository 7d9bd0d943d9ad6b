/*
 * Passes the position of a clicked category row on FilterActivity straight to selectCategory; the
 * listener keeps no state beyond the activity.
 */
package callbacks;

import app.ui.adapters.OnItemSelectListener;

import sudan.streambox.activity.FilterActivity;

/**
 * Category row click on FilterActivity.
 */
public final class FilterItemListener implements OnItemSelectListener {
    public final FilterActivity activity;

    public FilterItemListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position) {
        this.activity.selectCategory(position);
    }
}
