/*
 * Callback that receives the position of a selected list item.
 */
package app.ui.adapters;

public interface OnItemSelectListener {
    void onItemSelected(int position);
}
