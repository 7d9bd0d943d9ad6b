/*
 * Lists users in a two-column grid, locked to landscape, and asks for confirmation before leaving.
 * onCreate opens the database and helpers, binds the views and starts an AddUrlTask with this
 * activity and code 6; the add button goes to UserClickListener code 0. updateEmptyState shows the
 * grid when users holds entries, or else an empty layout whose add card goes to UserClickListener
 * code 1. onDestroy cancels the loading dialog and closes the database before the base teardown.
 */
package sudan.streambox.activity;

import provider.ProviderApi;

import app.dialogs.AppDialogHelper;

import app.database.AppDatabase;

import dialogs.LoadingDialog;

import tasks.AddUrlTask;

import config.AppConstants;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import utils.FileUtils;

import ui.RecyclerViewStyler;

import java.util.ArrayList;
import java.util.Objects;

import helper.ActivityHelper;

import app.callbacks.ActionClickListener;
import listener.UserClickListener;

import sudan.streambox.R;

public class UsersListActivity extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;
    public FrameLayout emptyContainer;
    public LoadingDialog progressDialog;
    public RecyclerView usersList;
    /**
     * Raw list whose emptiness alone decides what updateEmptyState shows; it starts empty.
     */
    public ArrayList users;
    /**
     * Opened in onCreate and closed in onDestroy.
     */
    public AppDatabase database;
    public AppDialogHelper apiClient;
    public ProviderApi sharedPref;

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_users_list;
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
        if (isLandscape.equals(isLandscape)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        ActivityHelper.applyLayoutDirection(this);
        ActivityHelper.applyWindowFlags(this);
        ActivityHelper.applySystemBars(this);

        // Set background resource from file utilities
        findViewById(R.id.lyt_background).setBackgroundResource(FileUtils.getBackgroundRes(this));

        // Initialize dialog helper and preferences
        apiClient = new AppDialogHelper(this, 2);
        sharedPref = new ProviderApi(this);
        database = new AppDatabase(this);

        // Initialize the progress dialog
        progressDialog = new LoadingDialog(this);
        progressDialog.setCancelable(false);

        // Initialize the users list
        users = new ArrayList<>();

        emptyContainer = findViewById(R.id.empty_container);
        usersList = findViewById(R.id.recycler);
        // Set up the grid layout manager
        GridLayoutManager gridLayoutManager = new GridLayoutManager(2);
        // The span count is 2, so the grid shows two items per row.
        gridLayoutManager.setSpanCount(2);
        usersList.setLayoutManager(gridLayoutManager);
        RecyclerViewStyler.applyStyle(usersList);
        usersList.setHasFixedSize(true);

        // Started only after the database, dialog, users list and grid are assigned, since the
        // task receives this activity.
        new AddUrlTask(this, 6).execute();

        // Code 0 here; the add card in the empty layout uses code 1.
        findViewById(R.id.lyt_btn_add).setOnClickListener(new UserClickListener(this, DEFAULT_CODE));
    }

    /**
     * Swaps the grid and the empty container by the contents of users alone.
     */
    public final void updateEmptyState() {
        if (!users.isEmpty()) {
            usersList.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            usersList.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated calls from stacking empty layouts; every call inflates
            // a new view and attaches a new listener to its add card.
            emptyContainer.removeAllViews();

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // No parent is given because the view is added to emptyContainer right after.
            @SuppressLint("InflateParams")
            View emptyView = inflater.inflate(R.layout.layout_users_empty, null);
            emptyView.findViewById(R.id.card_add_user).setOnClickListener(new UserClickListener(this, 1));
            emptyContainer.addView(emptyView);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Only the down event of the back key is consumed, so the confirmation dialog
                // opens once per press.
                onBackPressed();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onBackPressed() {
        // Does not call super; the OK listener with code 15 receives both the dialog and this
        // activity.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_ok_cancel);

        // The inner call binds the close icon and the no button (code 0), its result feeds the
        // outer call that binds the OK text (code 1), and the returned view gets the listener.
        RecyclerViewStyler.bindDialogView(dialog, 1,
                RecyclerViewStyler.bindDialogView(dialog, 0, dialog.findViewById(R.id.iv_dialog_close), R.id.tv_dialog_no),
                R.id.text_ok)
                .setOnClickListener(new ActionClickListener(dialog, 15, this));
        Window dialogWindow = dialog.getWindow();
        // Throws NullPointerException early if the dialog has no window.
        Objects.requireNonNull(dialogWindow);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationScale;
        dialog.show();

        // Sized after show to full width and content height.
        Window window = dialog.getWindow();
        ActivityHelper.prepareWindow(window);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public final void onDestroy() {
        // The dialog is cancelled first so its window does not outlive the activity.
        if ((progressDialog != null) && progressDialog.isShowing()) progressDialog.cancel();
        // Any exception from closing is printed and swallowed, so super.onDestroy still runs.
        try {
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

}
