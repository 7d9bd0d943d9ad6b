/*
 * Drives the search screen's progress, empty and result states around a search request.
 * showProgress shows the progress bar and hides the empty frame and the result list;
 * onSearchFinished hides the progress bar, then shows either the results or the empty state. Both
 * types behave alike except for the adapter: type 0 fills rvSearch with a SearchAdapter and any
 * other type with a CardAdapter, each wired to a SearchResultListener over the same list.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.AppCompatActivity;

import java.util.ArrayList;

import listeners.CategoryCallback;
import listeners.ResultListener;
import app.ui.adapters.ItemClickCallback;
import app.ui.adapters.SearchAdapter;
import cards.CardAdapter;
import sudan.streambox.R;
import sudan.streambox.activity.SearchActivity;

public final class SearchStateListener implements CategoryCallback, ResultListener {
    public final int type;
    public final SearchActivity activity;

    public SearchStateListener(SearchActivity searchActivity, int type) {
        this.type = type;
        this.activity = searchActivity;
    }

    @Override
    public final void showProgress() {
        switch (this.type) {
            case 0:
                this.activity.progressBar.setVisibility(View.VISIBLE);
                this.activity.frameEmpty.setVisibility(View.GONE);
                this.activity.rvSearch.setVisibility(View.GONE);
                break;
            default:
                this.activity.progressBar.setVisibility(View.VISIBLE);
                this.activity.frameEmpty.setVisibility(View.GONE);
                this.activity.rvSearch.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public final void onSearchFinished(String str, ArrayList arrayList) {
        switch (this.type) {
            case 0:
                this.activity.progressBar.setVisibility(View.GONE);
                // A status of "1" marks success; any other value shows the server-error toast and
                // the empty state.
                if (str.equals("1")) {
                    // A successful but empty result shows the no-data toast instead of setting an
                    // adapter.
                    if (arrayList.isEmpty()) {
                        this.activity.setEmpty(Boolean.TRUE);
                        Toast.makeText(this.activity, this.activity.getResources().getString(R.string.err_no_data), Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        // The adapter and its click listener share one list, so a tapped position
                        // maps straight to the item shown.
                        this.activity.rvSearch.setAdapter(new SearchAdapter((AppCompatActivity) this.activity, arrayList, (ItemClickCallback) new SearchResultListener(this.activity, arrayList)));
                        this.activity.setEmpty(Boolean.FALSE);
                        break;
                    }
                } else {
                    Toast.makeText(this.activity, this.activity.getResources().getString(R.string.error_server), Toast.LENGTH_SHORT).show();
                    this.activity.setEmpty(Boolean.TRUE);
                    break;
                }
            default:
                this.activity.progressBar.setVisibility(View.GONE);
                if (str.equals("1")) {
                    if (arrayList.isEmpty()) {
                        this.activity.setEmpty(Boolean.TRUE);
                        Toast.makeText(this.activity, this.activity.getResources().getString(R.string.err_no_data), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // This branch returns instead of breaking, with the same effect, since
                        // nothing follows the switch.
                        this.activity.rvSearch.setAdapter(new CardAdapter(this.activity, arrayList, new SearchResultListener(this.activity, arrayList)));
                        this.activity.setEmpty(Boolean.FALSE);
                        return;
                    }
                } else {
                    Toast.makeText(this.activity, this.activity.getResources().getString(R.string.error_server), Toast.LENGTH_SHORT).show();
                    this.activity.setEmpty(Boolean.TRUE);
                    return;
                }
        }
    }
}
