package callbacks;

import sudan.streambox.activity.FilterActivity;

/**
 * Posted by FilterActivity.selectCategory. Type 1 takes the sort option from the fixed rows
 * ("01" default = 1, "02" top rated = 2, any loaded category = 0), resets the paging flags and
 * loads page 1; type 0 selects the category at position.
 */
public final class DialogButtonListener implements Runnable {
    public final int type;
    public final int position;
    public final FilterActivity activity;

    public DialogButtonListener(FilterActivity activity, int position, int type) {
        this.type = type;
        this.position = position;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 1:
                String id = this.activity.arrayListCategory.get(this.position).id;
                if (id.equals("01")) {
                    this.activity.filterOption = 1;
                } else if (id.equals("02")) {
                    this.activity.filterOption = 2;
                } else {
                    this.activity.filterOption = 0;
                }
                Boolean off = Boolean.FALSE;
                this.activity.isLastPage = off;
                this.activity.isScrolling = off;
                this.activity.isLoading = off;
                this.activity.pageIndex = 1;
                this.activity.startFetchingUrl();
                break;
            default:
                this.activity.selectCategory(this.position);
                break;
        }
    }
}
