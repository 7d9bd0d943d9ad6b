// Stand-in for androidx.recyclerview.widget.DefaultItemAnimator: built and handed to
// RecyclerView.setItemAnimator; the RecyclerView stand-in does not animate.
package androidx.recyclerview.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
