package filtering;

import android.widget.Filter;

import app.ui.adapters.SelectableTextAdapter;

import models.CategoryItem;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Filters the category rows of a SelectableTextAdapter by name. The search always runs over
 * originalItems, so a shorter text widens the list again; an empty text shows every row.
 */
public final class ListFilter extends Filter {
    public final SelectableTextAdapter adapter;

    public ListFilter(SelectableTextAdapter adapter, int kind) {
        this.adapter = adapter;
    }

    @Override
    protected final FilterResults performFiltering(CharSequence constraint) {
        String text = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ROOT);
        ArrayList matches = new ArrayList();
        for (Object item : this.adapter.originalItems) {
            if (text.isEmpty() || ((CategoryItem) item).name.toLowerCase(Locale.ROOT).contains(text)) {
                matches.add(item);
            }
        }
        FilterResults results = new FilterResults();
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    @Override
    protected final void publishResults(CharSequence constraint, FilterResults results) {
        this.adapter.items = (ArrayList) results.values;
        this.adapter.notifyDataSetChanged();
    }
}
