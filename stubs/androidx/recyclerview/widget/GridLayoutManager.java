// Stand-in for androidx.recyclerview.widget.GridLayoutManager (Context argument dropped,
// setSpanCount renamed n1). A vertical list that keeps its span count.
package androidx.recyclerview.widget;

public class GridLayoutManager extends LinearLayoutManager {
    public int spanCount;

    public GridLayoutManager(int spanCount) {
        super(VERTICAL);
        this.spanCount = spanCount;
    }

    /** = setSpanCount. */
    public void n1(int spanCount) {
        this.spanCount = spanCount;
    }
}
