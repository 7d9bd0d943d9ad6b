/*
 * A screen that lists selectable player entries in a two-column grid and asks for confirmation
 * before leaving. onCreate builds the entry list from provider flags and hands that same list to
 * both the click callback and the adapter. It also wires the back icon and constructs the guide
 * task. The hardware back key and onBackPressed both lead to a yes/no dialog instead of closing
 * the screen directly, and what the yes button does is left to its click listener.
 */
package sudan.streambox.activity;

import app.ui.adapters.MultiTypeAdapter;

import config.AppConstants;

import provider.ProviderApi;

import model.VideoModel;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DefaultItemAnimator;

import utils.FileUtils;

import ui.RecyclerViewStyler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import callback.ItemClickCallback;

import helper.ActivityHelper;

import listener.BackClickListener;

import app.callbacks.ActionClickListener;

import sudan.streambox.R;
import sudan.streambox.concurrent.ActionTask;

public class SelectPlayerActivity extends AppCompatActivity {

    public ProviderApi providerApi;

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_select_player;
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int screenMode = AppConstants.SCREEN_MODE;
        // landscape is always forced
        if (Boolean.TRUE.equals(Boolean.TRUE)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        ActivityHelper.applyLayoutDirection(this);
        ActivityHelper.applyWindowFlags(this);
        ActivityHelper.applySystemBars(this);

        // The background drawable is chosen by FileUtils for this context.
        findViewById(R.id.player_view).setBackgroundResource(FileUtils.getBackgroundRes(this));

        providerApi = new ProviderApi(this);
        RecyclerView mRv = findViewById(R.id.select_player_rv);
        // Two columns are given both in the constructor and in the setter.
        GridLayoutManager mLayoutManager = new GridLayoutManager(2);
        mLayoutManager.setSpanCount(2);
        mRv.setLayoutManager(mLayoutManager);
        mRv.setItemAnimator(new DefaultItemAnimator());
        mRv.setHasFixedSize(true);

        // Each optional entry is added only when its provider flag is exactly Boolean.TRUE, so a
        // false or null flag drops it. Entries keep the order of these checks. For example, with
        // only select_stream on, the list is the stream entry followed by the two fixed entries
        // below.
        VideoModel videoModel;
        ArrayList<VideoModel> videoModels = new ArrayList<>();
        if (Boolean.TRUE.equals(providerApi.getFlag("select_xui"))) {
            videoModel = new VideoModel(R.drawable.ic_logo_app, false, getString(R.string.player_select_xui));
            videoModels.add(videoModel);
        }
        if (Boolean.TRUE.equals(providerApi.getFlag("select_stream"))) {
            videoModel = new VideoModel(R.drawable.ic_logo_app_female, false, getString(R.string.player_select_stream));
            videoModels.add(videoModel);
        }
        if (Boolean.TRUE.equals(providerApi.getFlag("select_playlist"))) {
            videoModel = new VideoModel(R.drawable.ic_logo_app_playlist, false, getString(R.string.player_select_playlist));
            videoModels.add(videoModel);
        }
        if (Boolean.TRUE.equals(providerApi.getFlag("select_device_id"))) {
            videoModel = new VideoModel(R.drawable.ic_logo_device, false, getString(R.string.player_select_device_id));
            videoModels.add(videoModel);
        }
        if (Boolean.TRUE.equals(providerApi.getFlag("select_single"))) {
            videoModel = new VideoModel(R.drawable.ic_logo_app_mag, false, getString(R.string.player_select_single));
            videoModels.add(videoModel);
        }
        // These last two are added unconditionally and are the only ones built with true, so the
        // list always holds at least two items.
        videoModel = new VideoModel(R.drawable.ic_logo_server, true, getString(R.string.player_select_okhttp));
        videoModels.add(videoModel);
        videoModel = new VideoModel(R.drawable.ic_logo_server_alt, true, getString(R.string.player_select_retrofit));
        videoModels.add(videoModel);

        // The callback and the adapter share the same list object.
        ItemClickCallback erAdapter = new ItemClickCallback(this, 2, videoModels);
        mRv.setAdapter(new MultiTypeAdapter(videoModels, erAdapter, 2));

        findViewById(R.id.iv_back_select_player).setOnClickListener(new BackClickListener(16, this));

        // The guide dialog of the app settings; none is built when they give no guide image.
        try {
            // A failing construction only prints its stack trace, so the screen still opens
            // without the guide.
            new ActionTask(this, 28);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Only the key-down event of back is handled here. Returning true consumes it so the
        // framework runs no back handling of its own, and every other key goes to super.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onBackPressed() {
        // super is never called, so back alone does not finish the activity. Each call builds and
        // shows a new confirmation dialog.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_double_btn);

        // The inner call binds the close icon with tv_dialog_no and argument 0. Its result feeds
        // the outer call with tv_dialog_yes and argument 1. The view the outer call returns gets
        // the listener that holds this dialog and activity.
        RecyclerViewStyler.bindDialogView(dialog, 1,
                RecyclerViewStyler.bindDialogView(dialog, 0, dialog.findViewById(R.id.iv_dialog_close), R.id.tv_dialog_no),
                R.id.tv_dialog_yes).setOnClickListener(new ActionClickListener(dialog, 15, this));

        final Window window = dialog.getWindow();
        // requireNonNull throws at once if the dialog has no window, and the transparent
        // background leaves only the custom layout visible.
        Objects.requireNonNull(window).setBackgroundDrawableResource(android.R.color.transparent);
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.dialog_up_down_animation;
        dialog.show();

        // These adjustments run after show(), once the dialog's window is displayed. The width
        // fills the parent and the height wraps the content.
        ActivityHelper.prepareWindow(window);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
