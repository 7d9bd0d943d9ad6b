package app.dialogs;

import android.view.View;

import com.google.android.gms.internal.measurement.U1_2;

/**
 * Click listener that calls the target's action; every tag does the same.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int tag;
    public final U1_2 target;

    public IndexedClickListener(U1_2 target, int tag) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        U1_2 t = target;
        // The tag is stored but ignored: case 0 and every other value run the same call on the
        // target.
        switch (tag) {
            case 0:
            default:
                t.d();
                break;
        }
    }
}
