package app.ui.adapters;

/**
 * Click and focus of a cell in a playlist or search grid.
 */
public interface ItemPickListener extends ItemClickCallback {
}
