package ui;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shared setup of the lists and of the two-button dialogs.
 */
public final class RecyclerViewStyler {

    private RecyclerViewStyler() {
    }

    // Focusable for D-pad navigation, with no over-scroll glow.
    public static void applyStyle(RecyclerView recyclerView) {
        recyclerView.setFocusable(true);
        recyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * The view (kind 0 the close icon, kind 1 the "no" text) dismisses the dialog. Returns the
     * dialog's view nextId, which the caller wires up next.
     */
    public static View bindDialogView(Dialog dialog, int kind, View view, int nextId) {
        view.setOnClickListener(v -> dialog.dismiss());
        return dialog.findViewById(nextId);
    }
}
