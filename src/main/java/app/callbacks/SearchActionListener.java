/*
 * Handles the two search-screen buttons: type 0 runs the activity's plain back-press behaviour
 * through invokeSuperBackPressed, and any other type runs performSearch.
 */
package app.callbacks;

import android.view.View;

import sudan.streambox.activity.SearchActivity;

public final class SearchActionListener implements View.OnClickListener {
    public final int type;
    public final SearchActivity activity;

    public SearchActionListener(SearchActivity searchActivity, int type) {
        this.type = type;
        this.activity = searchActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                SearchActivity.invokeSuperBackPressed(this.activity);
                break;
            default:
                int i = SearchActivity.DEFAULT_INDEX;
                this.activity.performSearch();
                break;
        }
    }
}
