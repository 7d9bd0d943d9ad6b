/*
 * Closes a DialogHolder's dialog and finishes its activity on click; the switch has only case 0
 * and default, so the tag never changes the outcome. If the dialog is null or already hidden, the
 * click does nothing and the activity stays open.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * Click listener that dismisses the owned dialog and finishes the host activity.
 */
public final class DialogCloseClickListener implements View.OnClickListener {
    public final int tag;
    public final DialogHolder owner;

    public DialogCloseClickListener(DialogHolder owner, int tag) {
        this.tag = tag;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        DialogHolder o = this.owner;
        switch (tag) {
            case 0:
            default:
                Dialog dialog = (Dialog) o.dialog;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    ((Activity) o.activity).finish();
                }
                break;
        }
    }
}
