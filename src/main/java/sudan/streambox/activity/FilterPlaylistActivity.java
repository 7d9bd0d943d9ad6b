/*
 * Shows a five-column grid of playlist items filtered by a category picked from a side list,
 * loaded one page at a time. onCreate builds the views and queues PlaylistInitRunnable on the main
 * thread. Each load goes through startFetchingUrl, which hands pageIndex and categoryId to a new
 * PlaylistFetchTask that reports back through ScreenCallbacks(12, this). selectCategory stops the
 * current load, clears the grid data and queues PlaylistSelectRunnable for the new category.
 * updateEmptyView switches between the grid and a "no data" panel. The public fields are the state
 * shared with the helper classes that receive this activity.
 */
package sudan.streambox.activity;

import app.ui.adapters.SelectableTextAdapter;

import fetch.PlaylistFetchTask;

import dialogs.LoadingDialog;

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

import app.callbacks.ScreenCallbacks;

import utils.FileUtils;

import java.util.ArrayList;

import tasks.ReloadTask;

import cards.CardAdapter;

import helper.ActivityHelper;

import callbacks.FilterScrollListener;
import callbacks.PlaylistClickListener;
import callbacks.PlaylistInitRunnable;
import callbacks.PlaylistSelectRunnable;

import models.CategoryItem;

import ui.RecyclerViewStyler;

import config.AppConstants;

import sudan.streambox.R;

public class FilterPlaylistActivity extends AppCompatActivity {

    public static final int INITIAL_STATE = 0;

    public LoadingDialog loadingDialog;
    public SelectableTextAdapter lvCategories;
    public RecyclerView lv_Category;
    public ArrayList<CategoryItem> arrayListCategory;
    public FrameLayout nFrameLayout;
    public CardAdapter customListPaging;
    public ArrayList arrayList;
    public RecyclerView lv;
    public ProgressBar progressBar;
    public PlaylistFetchTask playlistFetchTask;
    /**
     * Boxed paging flags, all false at start; selectCategory sets isLastPage to true before it
     * queues the reload.
     */
    public Boolean isLastPage = false, isScrolling = false, isLoading = false;
    public int pageIndex = 1;
    /**
     * Starts empty and is set to the chosen category's name, not its id, in selectCategory.
     */
    public String categoryId = "";
    public int clickPosition = 0;
    /**
     * Built with mode 2; FilterActivity uses mode 1.
     */
    public final ReloadTask reloadTask = new ReloadTask(this, 2);

    /**
     * Static entry to the private superOnBackPressed, for code that holds only the activity.
     */
    public static void superBackPressed(FilterPlaylistActivity activity) {
        activity.superOnBackPressed();
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_filter;
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Landscape is always forced
        Boolean isLandscapeOnly = Boolean.TRUE;
        int appMode = AppConstants.appMode;
        if (isLandscapeOnly.equals(isLandscapeOnly)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        ActivityHelper.applyLayoutDirection(this);
        ActivityHelper.applyWindowFlags(this);

        ActivityHelper.applySystemBars(this);

        findViewById(R.id.linearLayout_sub).setBackgroundResource(FileUtils.getBackgroundRes(this));

        // PlaylistClickListener mode 0 is the back button and mode 1 is reload below.
        findViewById(R.id.btn_header_back).setOnClickListener(new PlaylistClickListener(this, 0));
        // On a TV box the header back button is hidden; the remote's back key still reaches
        // onKeyDown.
        if (FileUtils.isTvBox(this)){
            findViewById(R.id.btn_header_back).setVisibility(View.GONE);
        }
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);

        arrayList = new ArrayList<>();
        arrayListCategory = new ArrayList<>();

        TextView headTitle = findViewById(R.id.tv_head_name);
        headTitle.setText(getString(R.string.movies));

        progressBar = findViewById(R.id.pb_cat);

        nFrameLayout = findViewById(R.id.nf_ly);
        lv = findViewById(R.id.lv_filter);
        GridLayoutManager mLayoutManager = new GridLayoutManager(1);
        // Five items per grid row.
        mLayoutManager.setSpanCount(5);
        lv.setLayoutManager(mLayoutManager);
        RecyclerViewStyler.applyStyle(lv);
        lv.setHasFixedSize(true);
        // Mode 1 sets this scroll listener apart from FilterActivity's, which uses mode 0.
        lv.addOnScrollListener(new FilterScrollListener(this, mLayoutManager, 1));

        lv_Category = findViewById(R.id.lv_cats_filter);
        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(1);
        lv_Category.setLayoutManager(mLayoutManager2);
        RecyclerViewStyler.applyStyle(lv_Category);
        lv_Category.setHasFixedSize(true);

        findViewById(R.id.btn_reload).setOnClickListener(new PlaylistClickListener(this, 1));

        // A zero delay still queues the runnable, so setup finishes before it runs.
        new Handler().postDelayed(new PlaylistInitRunnable(this, 0), 0);

        // INVISIBLE keeps the icon's space in the header.
        findViewById(R.id.iv_downloads).setVisibility(View.INVISIBLE);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed on key-down and goes straight to the base onBackPressed.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            super.onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        // Cancelled before the base onDestroy so the dialog window does not outlive the activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        super.onDestroy();
    }

    public final void startFetchingUrl() {
        // Built fresh on every call, so the current pageIndex and categoryId are used.
        playlistFetchTask = new PlaylistFetchTask(this, pageIndex, categoryId, new ScreenCallbacks(12, this));

        playlistFetchTask.execute();
    }

    public final void selectCategory(int position) {
        clickPosition = position;
        // position must be a valid index into arrayListCategory, and lvCategories must already be
        // set.
        categoryId = arrayListCategory.get(position).name;
        lvCategories.setSelectedPosition(position);

        if (playlistFetchTask != null){
            // Stops the previous category's load so its results do not mix into the new list.
            playlistFetchTask.cancel(true);
        }

        if (!arrayList.isEmpty()) {
            arrayList.clear();
        }
        if (customListPaging != null){
            customListPaging.cancel();
        }
        // Marks paging as finished until the queued reload runs.
        isLastPage = true;

        // Queued with zero delay so it runs after the clearing above.
        new Handler().postDelayed(new PlaylistSelectRunnable(this, position, 1), 0);
    }

    public final void updateEmptyView() {
        if (!arrayList.isEmpty()) {
            lv.setVisibility(View.VISIBLE);
            nFrameLayout.setVisibility(View.GONE);
        } else {
            lv.setVisibility(View.GONE);
            nFrameLayout.setVisibility(View.VISIBLE);
            // Clearing first stops placeholders from piling up on repeated calls.
            nFrameLayout.removeAllViews();
            View subView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.no_data_found, null);
            ((TextView) subView.findViewById(R.id.tv_no)).setText(getString(R.string.no_information_available));
            nFrameLayout.addView(subView);
        }
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }

}
