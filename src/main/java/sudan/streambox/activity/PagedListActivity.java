package sudan.streambox.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.PasswordCallback;
import app.dialogs.PreferenceHelper;
import app.listeners.StreamCallback;
import app.ui.adapters.OnItemSelectListener;
import app.ui.adapters.SelectableTextAdapter;

import config.AppConstants;

import listeners.LoadListener;

import models.CategoryItem;

import provider.ProviderApi;

import java.util.ArrayList;

import sudan.streambox.R;
import sudan.streambox.util.ScreenLoadTask;

import ui.RecyclerViewStyler;

import utils.FileUtils;

/**
 * Common part of the live, live-playlist, movie and movie-playlist screens: categories on the
 * left and a paged grid of the selected category on the right. The grid's page loader reports to
 * ActionTask, which appends each page to items; the scroll listener asks for the next page at the
 * end of the grid until an empty page sets isLastPage.
 */
public abstract class PagedListActivity extends ScreenActivity implements OnItemSelectListener, PasswordCallback {

    public ArrayList items = new ArrayList<>();
    public ArrayList<CategoryItem> categories = new ArrayList<>();
    // the whole list of the selected category, loaded with page 1
    public ArrayList allItems = new ArrayList<>();
    public ProviderApi settings;
    public ProgressBar progressBar;
    public FrameLayout emptyLayout;
    public RecyclerView recyclerView, categoryList;
    public SelectableTextAdapter categoryAdapter;
    public ScreenLoadTask loadTask;
    public int page = 1;
    public int selectedCategory = 0;
    /**
     * isLastPage drops every late result while it is not FALSE; isScrolling makes a result append
     * to the shown adapter; isLoading blocks a second page load while one runs.
     */
    public Boolean isLastPage = Boolean.FALSE, isScrolling = Boolean.FALSE, isLoading = Boolean.FALSE;

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_series;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        settings = new ProviderApi(this);
        findViewById(R.id.lyt_background).setBackgroundResource(FileUtils.getBackgroundRes(this));
        findViewById(R.id.img_btn_back).setOnClickListener(v -> onBackPressed());
        if (FileUtils.isTvBox(this)) {
            findViewById(R.id.img_btn_back).setVisibility(View.GONE);
        }

        progressBar = findViewById(R.id.progress_bar);
        emptyLayout = findViewById(R.id.empty_container);
        recyclerView = findViewById(R.id.recycler);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(1);
        gridLayoutManager.setSpanCount(5);
        recyclerView.setLayoutManager(gridLayoutManager);
        RecyclerViewStyler.applyStyle(recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new PageScrollListener(this));

        categoryList = findViewById(R.id.recycler_season);
        categoryList.setLayoutManager(new LinearLayoutManager(1));
        RecyclerViewStyler.applyStyle(categoryList);
        categoryList.setHasFixedSize(true);
    }

    /**
     * Starts the load of page `page` of the selected category.
     */
    public abstract void loadItems();

    public final void openSearch(String searchPage) {
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("page", searchPage);
        startActivity(intent);
    }

    /**
     * Shows the loaded categories, with Favorite ("01") and Recent ("02") first when withFixed,
     * and selects the first loaded one. A failure or an empty list shows the empty view.
     */
    public final void onCategoriesLoaded(String status, ArrayList loaded, boolean withFixed) {
        progressBar.setVisibility(View.GONE);
        if (status.equals("1") && !loaded.isEmpty()) {
            if (withFixed) {
                categories.add(new CategoryItem("01", getString(R.string.favorite)));
                categories.add(new CategoryItem("02", getString(R.string.recent)));
            }
            categories.addAll(loaded);
            categoryAdapter = new SelectableTextAdapter(this, categories, this);
            categoryList.setAdapter(categoryAdapter);
            selectCategory(withFixed ? 2 : 0);
        } else {
            if (!status.equals("1")) {
                Toast.makeText(this, getString(R.string.error_server), Toast.LENGTH_SHORT).show();
            }
            updateEmptyState();
        }
    }

    @Override
    public void onItemSelected(int position) {
        selectCategory(position);
    }

    /**
     * Highlights the category, drops the running load and the shown rows, then reloads from page
     * 1. A restricted (adult) category asks for the parental password first.
     */
    public void selectCategory(int position) {
        clearSelection(position);
        isLastPage = isScrolling = isLoading = Boolean.FALSE;
        page = 1;
        if (FileUtils.isRestricted(categories.get(selectedCategory).name)) {
            new ProviderApi(this, selectedCategory, this);
        } else {
            loadItems();
        }
    }

    /**
     * The first half of selectCategory; isLastPage stays TRUE until the reload resets it, so a
     * page of the previous category that arrives meanwhile is dropped.
     */
    public final void clearSelection(int position) {
        selectedCategory = position;
        if (categoryAdapter != null) {
            categoryAdapter.setSelectedPosition(position);
        }
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        items.clear();
        recyclerView.setAdapter(null);
        isLastPage = Boolean.TRUE;
    }

    @Override
    public final void onPasswordAccepted() {
        loadItems();
    }

    /**
     * Shows the grid when it has rows; otherwise a freshly built "no data" placeholder.
     */
    public final void updateEmptyState() {
        if (!items.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams")
            View emptyView = inflater.inflate(R.layout.layout_empty, null);
            TextView emptyMessage = emptyView.findViewById(R.id.text_empty);
            emptyMessage.setText(getString(R.string.no_data));
            emptyLayout.addView(emptyView);
        }
    }

    @Override
    public void onDestroy() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * Loads the next page once the grid cannot scroll further down, unless a load runs or the
     * last page came.
     */
    public static final class PageScrollListener extends RecyclerView.OnScrollListener {
        public final PagedListActivity activity;

        public PageScrollListener(PagedListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (!recyclerView.canScrollVertically(1) && !activity.items.isEmpty()
                    && Boolean.FALSE.equals(activity.isLoading) && Boolean.FALSE.equals(activity.isLastPage)) {
                activity.isScrolling = Boolean.TRUE;
                activity.isLoading = Boolean.TRUE;
                activity.loadItems();
            }
        }
    }

    /**
     * Listener of the category loads: SeriesLoader (onStart / onEnd) and, for the live screen,
     * the refresh of the cached live lists (onStart / onFinished), after which the live
     * categories come from the cache.
     */
    public static final class CategoryCallback implements LoadListener, StreamCallback {
        public final PagedListActivity activity;
        public final boolean withFixed;

        public CategoryCallback(PagedListActivity activity, boolean withFixed) {
            this.activity = activity;
            this.withFixed = withFixed;
        }

        @Override
        public void onStart() {
            activity.progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onResult(String status, ArrayList items) {
            activity.onCategoriesLoaded(status, items, withFixed);
        }

        @Override
        public void onFinished(String status) {
            ArrayList loaded = new ArrayList();
            try {
                if (status.equals("1")) {
                    loaded = new PreferenceHelper(activity).getLiveCategories();
                }
            } catch (Exception e) {
                e.printStackTrace();
                status = "0";
            }
            AppConstants.isDataLoaded = status.equals("1");
            onResult(status, loaded);
        }

        @Override
        public void onCancel(String status) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
