package adapters;

/**
 * Click on an entry row (adapters.ResultAdapter kind 13).
 */
public interface EntryClickListener {
    void onEntryClick(int position);
}
