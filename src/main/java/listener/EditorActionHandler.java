/*
 * Turns an editor action from the search field into one call to SearchActivity.performSearch, and
 * leaves every other action to the field's default handling.
 */
package listener;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import sudan.streambox.activity.SearchActivity;

/**
 * Search field of SearchActivity: search, done or Enter starts the search.
 */
public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final SearchActivity activity;

    public EditorActionHandler(SearchActivity activity, int type) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A key press arrives with an event, so Enter counts only on ACTION_DOWN, which keeps the
        // matching up event from searching a second time; a null event with another action id
        // falls through.
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE
                && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER
                || event.getAction() != KeyEvent.ACTION_DOWN)) {
            // Returning false leaves the action unconsumed.
            return false;
        }
        this.activity.performSearch();
        return true;
    }
}
