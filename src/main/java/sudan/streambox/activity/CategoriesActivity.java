/*
 * Shows a grid of categories, three per row, with an empty-message view in its place when nothing
 * is loaded. onCreate first applies the same orientation, window and header setup as the other
 * screens. It then builds a loading dialog that cannot be cancelled, the preferences helper, an
 * AppDialogHelper whose clicks go to a CategoryClickListener, and an empty list, and finally
 * starts an AddUrlTask that is given this activity. The fields are public, and showListOrEmpty
 * picks between the grid and the empty view based on the categories list. onDestroy cancels the
 * dialog if it is still showing.
 */
package sudan.streambox.activity;

import config.AppConstants;

import app.dialogs.AppDialogHelper;
import app.dialogs.PreferenceHelper;

import dialogs.LoadingDialog;

import tasks.AddUrlTask;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import utils.FileUtils;

import ui.RecyclerViewStyler;

import java.util.ArrayList;

import listener.BackClickListener;

import helper.ActivityHelper;

import app.callbacks.CategoryClickListener;

import sudan.streambox.R;

public class CategoriesActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    /**
     * Starts empty in onCreate; showListOrEmpty reads only whether it holds anything.
     */
    public ArrayList categories;
    public FrameLayout emptyContainer;
    public static final int DEFAULT_MODE = 0;
    public AppDialogHelper categoryAdapter;
    public PreferenceHelper preferences;
    public LoadingDialog loadingDialog;

    // Lets outside listeners run the default back handling of this screen.
    public static void callSuperBackPressed(CategoriesActivity activity) {
        activity.superOnBackPressed();
    }

    @Override
    public int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_categories;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Boolean landscape = Boolean.TRUE;
        int orientationMode = AppConstants.orientationMode;
        if (landscape.equals(landscape)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        ActivityHelper.applyLayoutDirection(this);
        ActivityHelper.applyWindowFlags(this);
        ActivityHelper.applySystemBars(this);

        findViewById(R.id.lyt_appbar).setBackgroundResource(FileUtils.getHeaderBackground(this));
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(9, this));

        if (FileUtils.isTvBox(this)) {
            findViewById(R.id.iv_back).setVisibility(View.GONE);
        }

        loadingDialog = new LoadingDialog(this);
        // Not cancelable, so the back key or a touch outside cannot dismiss it.
        loadingDialog.setCancelable(false);

        preferences = new PreferenceHelper((Context) this);
        categoryAdapter = new AppDialogHelper(this, new CategoryClickListener(this));
        categories = new ArrayList<>();

        emptyContainer = findViewById(R.id.empty_view);
        recyclerView = findViewById(R.id.recycle_category);
        // Three columns per row; setSpanCount then sets the same count again.
        GridLayoutManager manager = new GridLayoutManager(3);
        manager.setSpanCount(3);
        recyclerView.setLayoutManager(manager);
        RecyclerViewStyler.applyStyle(recyclerView);
        // Lets the RecyclerView skip re-measuring itself when the adapter's items change.
        recyclerView.setHasFixedSize(true);

        // Started last, because the task is handed this activity and the dialog, adapter, list and
        // grid it may use already exist at this point.
        new AddUrlTask(this, 2).execute(new String[0]);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onBackPressed();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void showListOrEmpty() {
        if (categories.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated calls from stacking messages: two calls with an empty
            // list still leave one message.
            emptyContainer.removeAllViews();
            // The view is inflated with a null parent, so addView gives it default layout
            // parameters.
            View emptyView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_empty_message, null);
            emptyContainer.addView(emptyView);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling before super.onDestroy keeps a dialog from staying attached to a window that
        // is going away.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        super.onDestroy();
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
