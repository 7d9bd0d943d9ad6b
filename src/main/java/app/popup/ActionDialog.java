package app.popup;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import java.util.Objects;

import app.dialogs.SeasonListener;

import sudan.streambox.R;

/**
 * Reload dialog of a list screen, shown as soon as it is built. Mode 3 is the series screen and
 * mode 2 the movie playlist. OK asks the listener to select the current category again, which
 * reloads the list from page 1; Cancel only closes.
 */
public final class ActionDialog {
    public ActionDialog(Activity host, int mode, SeasonListener listener) {
        Dialog dialog = new Dialog(host);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_action);
        ((TextView) dialog.findViewById(R.id.tv_action_title)).setText(host.getString(mode == 3 ? R.string.nav_series : R.string.movies));
        dialog.findViewById(R.id.tv_action_ok).setOnClickListener(v -> {
            listener.onReselect();
            dialog.dismiss();
        });
        dialog.findViewById(R.id.tv_action_cancel).setOnClickListener(v -> dialog.dismiss());
        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // Set after show().
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
