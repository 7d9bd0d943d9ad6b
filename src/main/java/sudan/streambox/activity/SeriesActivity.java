/*
 * Shows a series screen made of a category list (seasonList) and a five-column grid (episodeGrid),
 * locked to landscape. onCreate binds the views, wires the back, search and filter buttons to
 * SeriesClickListener codes 0, 2 and 1, and posts a SeriesDelayedTask to run after it returns.
 * loadSeries starts an EpisodeLoadTask from the current page, seriesId and sortType. selectSeries
 * switches the chosen item: it stops the running task and the search adapter, clears episodes and
 * posts a SeriesIndexTask. The fields are public, and every listener and task here is built with
 * this activity as an argument.
 */
package sudan.streambox.activity;

import app.ui.adapters.SelectableTextAdapter;
import app.ui.adapters.SearchAdapter;

import task.EpisodeLoadTask;

import dialogs.LoadingDialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.SeriesClickListener;
import app.callbacks.SeriesDelayedTask;
import app.callbacks.SeriesIndexTask;
import listener.SeriesScrollListener;

import utils.FileUtils;

import ui.RecyclerViewStyler;

import java.util.ArrayList;

import callback.RefreshCallback;

import models.CategoryItem;

import config.AppConstants;

import helper.ActivityHelper;

import sudan.streambox.concurrent.ActionTask;

import sudan.streambox.R;

public class SeriesActivity extends AppCompatActivity {

    /**
     * Serves both as a code argument and as the postDelayed delay in milliseconds; a zero delay
     * still queues the task on the main looper, so it runs after the current method returns
     * instead of inline.
     */
    public static final int DEFAULT_CODE = 0;
    public FrameLayout emptyContainer;
    public RecyclerView episodeGrid;
    public SelectableTextAdapter seriesAdapter;
    public LoadingDialog progressDialog;
    /**
     * Raw list whose emptiness alone decides, in updateEmptyState, whether the grid or the empty
     * message is shown; selectSeries clears it on a switch.
     */
    public ArrayList episodes;
    /**
     * Indexed by adapter position in selectSeries, so a position outside 0..size-1 throws
     * IndexOutOfBoundsException there.
     */
    public ArrayList<CategoryItem> items;
    public ProgressBar progressBar;
    /**
     * Page number handed to EpisodeLoadTask by loadSeries; it starts at 1 and selectSeries leaves
     * it unchanged.
     */
    public int page = 1;
    /**
     * Stays "0" until selectSeries copies the id of the chosen item; loadSeries reads it at call
     * time.
     */
    public String seriesId = "0";
    public int sortType = 0;
    public SearchAdapter adapter;
    /**
     * isLastPage is set to TRUE in selectSeries before the reload for the new selection is
     * posted.
     */
    public Boolean isLastPage = Boolean.FALSE, isScrolling = Boolean.FALSE;
    public int selectedIndex = 1;
    public RecyclerView seasonList;
    /**
     * Holds only the most recent task so selectSeries can cancel it; it is null until loadSeries
     * first runs, which the null check before the cancel covers.
     */
    public EpisodeLoadTask loadTask;
    public Boolean isLoading = Boolean.FALSE;
    public final RefreshCallback refreshCallback = new RefreshCallback(this, 7);

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_series;
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Boolean isLandscape = Boolean.TRUE;
        int appMode = AppConstants.appMode;
        // Landscape is requested on each creation, before the layout direction, window flags and
        // system bars are applied.
        if (isLandscape.equals(isLandscape)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        ActivityHelper.applyLayoutDirection(this);
        ActivityHelper.applyWindowFlags(this);
        ActivityHelper.applySystemBars(this);

        findViewById(R.id.lyt_background).setBackgroundResource(FileUtils.getBackgroundRes(this));
        findViewById(R.id.img_btn_back).setOnClickListener(new SeriesClickListener(this, 0));
        // On TV boxes the back button is hidden, and back then arrives only through onKeyDown.
        if (FileUtils.isTvBox(this)) {
            findViewById(R.id.img_btn_back).setVisibility(View.GONE);
        }

        // Initialize the progress dialog
        progressDialog = new LoadingDialog(this);
        progressDialog.setCancelable(false);
        episodes = new ArrayList<>();
        items = new ArrayList<>();

        TextView activityTitle = findViewById(R.id.text_title);
        activityTitle.setText(getString(R.string.nav_series));
        progressBar = findViewById(R.id.progress_bar);
        emptyContainer = findViewById(R.id.empty_container);
        episodeGrid = findViewById(R.id.recycler);
        // Set up the grid layout manager
        GridLayoutManager gridLayoutManager = new GridLayoutManager(1);
        // The span count ends at 5, so the grid lays out five items per row; this same manager is
        // handed to the scroll listener below.
        gridLayoutManager.setSpanCount(5);
        episodeGrid.setLayoutManager(gridLayoutManager);
        RecyclerViewStyler.applyStyle(episodeGrid);
        episodeGrid.setHasFixedSize(true);
        episodeGrid.addOnScrollListener(new SeriesScrollListener(this, gridLayoutManager, 6));

        seasonList = findViewById(R.id.recycler_season);
        // Set up the linear layout manager for season list
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1);
        seasonList.setLayoutManager(linearLayoutManager);
        RecyclerViewStyler.applyStyle(seasonList);
        seasonList.setHasFixedSize(true);

        // Add click listener on search button
        findViewById(R.id.lyt_btn_search).setOnClickListener(new SeriesClickListener(this, 2));
        // Posted with zero delay, so SeriesDelayedTask runs after onCreate has returned and the
        // filter listener below is also in place.
        new Handler().postDelayed(new SeriesDelayedTask(this, DEFAULT_CODE), DEFAULT_CODE);

        // Add click listener on filter button
        findViewById(R.id.lyt_btn_filter).setOnClickListener(new SeriesClickListener(this, 1));

    }

    /**
     * Reads page, seriesId and sortType when called. For example, after selectSeries picks an item
     * whose id is "15", the next call builds a task for "15" on the unchanged page. The new task
     * replaces loadTask, so only it can be cancelled later.
     */
    public final void loadSeries() {
        loadTask = new EpisodeLoadTask(this, page, seriesId, sortType, new ActionTask(25, this), DEFAULT_CODE);
        loadTask.execute();
    }

    /**
     * Needs seriesAdapter set before the first call, since it is used without a null check, and a
     * position valid for items.
     */
    public final void selectSeries(int position) {
        selectedIndex = position;
        seriesId = items.get(position).id;
        seriesAdapter.setSelectedPosition(selectedIndex);
        // The previous load is cancelled before its list is emptied.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        // With the list emptied, updateEmptyState hides the grid and shows the no-series message;
        // when the list is already empty, nothing is redrawn here.
        if (!episodes.isEmpty()) {
            episodes.clear();
            // the grid of the previous selection goes until the new one loads
            updateEmptyState();
        }
        // The search adapter may not exist yet, so it is cancelled only when set.
        if (adapter != null) {
            adapter.cancel();
        }
        isLastPage = Boolean.TRUE;

        // Posted rather than called, so SeriesIndexTask runs after this method returns, with the
        // new seriesId and isLastPage already set.
        new Handler().postDelayed(new SeriesIndexTask(this, position, 1), DEFAULT_CODE);
    }

    /**
     * Swaps between the grid and the empty container by the contents of episodes alone.
     */
    public final void updateEmptyState() {
        if (!episodes.isEmpty()) {
            episodeGrid.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            episodeGrid.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated calls from stacking several empty views; each call
            // inflates a fresh layout.
            emptyContainer.removeAllViews();

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent because it is attached to emptyContainer just below; the
            // lint suppression covers that.
            @SuppressLint("InflateParams")
            View emptyView = inflater.inflate(R.layout.layout_empty, null);
            TextView emptyMessage = emptyView.findViewById(R.id.text_empty);
            emptyMessage.setText(getString(R.string.no_series_found));
            emptyContainer.addView(emptyView);
        }
    }

    @Override
    public final void onBackPressed() {
        // Only delegates, so this screen closes without the confirmation dialog the other screens
        // here show.
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        // The loading dialog is cancelled before super.onDestroy so its window does not outlive
        // the activity.
        if ((progressDialog != null) && progressDialog.isShowing()) progressDialog.cancel();
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event of the back key is consumed and sent to onBackPressed; every other
        // key and action goes to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onBackPressed();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
