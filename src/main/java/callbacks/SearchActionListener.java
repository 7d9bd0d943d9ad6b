package callbacks;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.ui.adapters.SelectableTextAdapter;

import sudan.streambox.activity.FilterActivity;
import sudan.streambox.activity.FilterPlaylistActivity;

/**
 * Search field of the category list on FilterActivity (type 0) and FilterPlaylistActivity
 * (type 1). Search, done or Enter filters the categories by the text and hides the keyboard.
 */
public final class SearchActionListener implements TextView.OnEditorActionListener {
    public final int type;
    public final Object activity;

    public SearchActionListener(Object activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE
                && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER
                || event.getAction() != KeyEvent.ACTION_DOWN)) {
            return false;
        }
        SelectableTextAdapter categories;
        switch (this.type) {
            case 0:
                categories = ((FilterActivity) this.activity).lvCategories;
                break;
            default:
                categories = ((FilterPlaylistActivity) this.activity).lvCategories;
                break;
        }
        // The list is null until the categories have loaded.
        if (categories != null) {
            categories.getHelper().filter(v.getText().toString());
        }
        InputMethodManager keyboard = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(v.getWindowToken(), 0);
        return true;
    }
}
