// Stand-in for androidx.recyclerview.widget.GridLayoutManager (Context argument dropped).
// A vertical list that keeps its span count.
package androidx.recyclerview.widget;

public class GridLayoutManager extends LinearLayoutManager {
    public int spanCount;

    public GridLayoutManager(int spanCount) {
        super(VERTICAL);
        this.spanCount = spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }
}
