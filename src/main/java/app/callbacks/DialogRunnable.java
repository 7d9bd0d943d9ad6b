/*
 * Leaves a DialogActivity when run. Type 0 opens SingleStreamActivity with FLAG_ACTIVITY_CLEAR_TOP
 * and finishes the activity. Every other type, including 1 and 2, calls DialogActivity.openScreen
 * with it.
 */
package app.callbacks;

import android.content.Intent;

import sudan.streambox.activity.DialogActivity;
import sudan.streambox.activity.UI.SingleStreamActivity;

public final class DialogRunnable implements Runnable {
    public final int type;
    public final DialogActivity activity;

    public DialogRunnable(DialogActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: // SingleStreamActivity
                Intent intent = new Intent(activity, (Class<?>) SingleStreamActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                // Finishing after the start removes this screen from the back stack, so Back does
                // not return to it.
                activity.finish();
                break;
            case 1: // DialogActivity
                DialogActivity.openScreen(activity);
                break;
            case 2: // DialogActivity
                DialogActivity.openScreen(activity);
                break;
            default: // DialogActivity
                DialogActivity.openScreen(activity);
                break;
        }
    }
}
