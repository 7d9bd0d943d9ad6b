package tasks;

import android.text.Editable;
import android.text.TextWatcher;

import app.ui.adapters.SelectableTextAdapter;

import sudan.streambox.activity.FilterActivity;
import sudan.streambox.activity.FilterPlaylistActivity;

/**
 * Filters the category list of the filter screens as the search text changes. Type 1 holds a
 * FilterActivity, type 2 a FilterPlaylistActivity. Nothing happens until the category adapter
 * exists.
 */
public final class ReloadTask implements TextWatcher {
    public final int type;
    public final Object activity;

    public ReloadTask(Object activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        SelectableTextAdapter adapter;
        switch (type) {
            case 1:
                adapter = ((FilterActivity) activity).lvCategories;
                break;
            default:
                adapter = ((FilterPlaylistActivity) activity).lvCategories;
                break;
        }
        if (adapter != null) {
            adapter.getHelper().filter(s);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
