// Stand-in for androidx.recyclerview.widget.LinearLayoutManager (Context argument dropped in the
// one-argument constructor). It only holds the orientation the RecyclerView stand-in lays out in.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    /** 0 horizontal, 1 vertical. */
    public int orientation;

    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this(orientation);
    }
}
