package adapters;

/**
 * Click on a result row (adapters.ResultAdapter kind 9).
 */
public interface ResultClickListener {
    void onResultClick(int position);
}
