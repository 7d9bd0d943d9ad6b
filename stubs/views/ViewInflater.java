// Stand-in for an R8 outline of LayoutInflater.from(parent.getContext()).inflate(...), typed on
// the RecyclerView stand-in.
package views;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewInflater {
    public static View inflate(RecyclerView parent, int layoutRes, RecyclerView root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, root, attachToRoot);
    }
}
