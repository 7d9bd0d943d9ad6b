/*
 * Lists the entries of the shared static AppConstants.notificationList in a vertical RecyclerView,
 * or shows the error_nodata layout in a container when that list is empty. onCreate wires the
 * views and attaches a MultiTypeAdapter only when there are entries. It then calls
 * updateEmptyState to choose which of the two views is visible. Because the list is static, its
 * content at the moment onCreate runs decides whether an adapter exists at all, while
 * updateEmptyState reads it again on every call.
 */
package sudan.streambox.activity;

import app.ui.adapters.MultiTypeAdapter;

import handlers.ActionHandler;

import config.AppConstants;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import utils.FileUtils;

import ui.RecyclerViewStyler;

import listener.BackClickListener;

import helper.ActivityHelper;

import sudan.streambox.R;

public class NotificationsActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public FrameLayout emptyViewContainer;

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_notification;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(Boolean.TRUE.equals(Boolean.TRUE)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        ActivityHelper.applyLayoutDirection(this);
        ActivityHelper.applyWindowFlags(this);
        ActivityHelper.applySystemBars(this);

        findViewById(R.id.ll_layout).setBackgroundResource(FileUtils.getBackgroundRes(this));
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(12,this));

        // On devices where isTvBox returns true the back icon is hidden, leaving the back key
        // handled in onKeyDown.
        if(FileUtils.isTvBox(this)){
            findViewById(R.id.iv_back).setVisibility(View.GONE);
        }

        emptyViewContainer = findViewById(R.id.empty_view_container);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        RecyclerViewStyler.applyStyle(recyclerView);
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // relaying itself out on item updates.
        recyclerView.setHasFixedSize(true);

        // With an empty list no adapter is set, so the RecyclerView stays without one and
        // updateEmptyState hides it.
        if(!AppConstants.notificationList.isEmpty()){
            MultiTypeAdapter adapter = new MultiTypeAdapter(AppConstants.notificationList, new ActionHandler(16, this), 1);
            recyclerView.setAdapter(adapter);
        }
        updateEmptyState();
    }

    public final void updateEmptyState() {

        if (!AppConstants.notificationList.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyViewContainer.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);

            emptyViewContainer.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated calls from stacking several copies of the empty layout
            // in the container.
            emptyViewContainer.removeAllViews();

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent and added on the next line, so a fresh empty view is built
            // on every call that finds the list empty.
            View emptyView = inflater.inflate(R.layout.error_nodata, null);

            emptyViewContainer.addView(emptyView);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back on key-down is consumed after the base back handling runs, and other keys use the
        // default handler.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    super.onBackPressed();
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }


}
