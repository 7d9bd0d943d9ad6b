/*
 * Builds one untitled dialog per instance and reuses it: the constructor wires the close button
 * and a transparent window background once, and each show() call replaces the text before showing,
 * so one TitleDialog can display several texts in turn.
 */
package app.helper;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import java.util.Objects;

import sudan.streambox.R;

/**
 * Shows a text in full (a long title cut off in a list, or "about us") with a close button.
 */
public final class TitleDialog {
    public final Dialog dialog;

    public TitleDialog(Context context) {
        this.dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_title);
        dialog.findViewById(R.id.tv_title_close).setOnClickListener(v -> dialog.dismiss());
        Window window = dialog.getWindow();
        // Throws NullPointerException when the dialog has no window, before the background is set.
        Objects.requireNonNull(window);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    public final void show(String text) {
        ((TextView) dialog.findViewById(R.id.tv_title_text)).setText(text);
        dialog.show();
        // Full width and height fitting the text, applied after show() as in the reload dialog.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
