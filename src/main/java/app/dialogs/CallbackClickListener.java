package app.dialogs;

import android.view.View;

/**
 * Click listener that dismisses the helper's dialog; every tag does the same.
 */
public final class CallbackClickListener implements View.OnClickListener {
    public final int tag;
    public final AppDialogHelper target;

    public CallbackClickListener(AppDialogHelper target, int tag) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        AppDialogHelper t = target;
        // Both cancel (tag 0) and ok (tag 1) in the password dialog come here, so either button
        // just dismisses.
        switch (tag) {
            case 0:
            default:
                t.dismissDialog();
                break;
        }
    }
}
