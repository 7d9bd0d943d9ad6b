// Stand-in for androidx DefaultItemAnimator: built and handed to RecyclerView.setItemAnimator;
// the RecyclerView stand-in does not animate.
package animation;

public class ListItemAnimator {
}
