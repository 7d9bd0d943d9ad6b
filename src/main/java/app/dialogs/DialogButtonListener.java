package app.dialogs;

import android.app.Dialog;
import android.view.View;

/**
 * Buttons of the exit dialog: 0 (yes) dismisses it and finishes the Activity, 1 (no) only
 * dismisses it.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final int which;
    public final AppDialogHelper helper;

    public DialogButtonListener(AppDialogHelper helper, int which) {
        this.which = which;
        this.helper = helper;
    }

    @Override
    public final void onClick(View v) {
        switch (this.which) {
            case 0:
                this.helper.dismissDialog();
                break;
            default:
                ((Dialog) this.helper.dialog).dismiss();
                break;
        }
    }
}
