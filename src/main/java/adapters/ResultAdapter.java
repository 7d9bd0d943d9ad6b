package adapters;

import java.util.List;

/**
 * Result rows (kind 9, ResultItem, listener a ResultClickListener) or entry rows (kind 13,
 * EntryItem, listener an EntryClickListener), as ActionClickListener reads them on a row click.
 * No screen builds such a list.
 */
public final class ResultAdapter {
    public List items;
    public Object listener;
}
