/*
 * Fills the channel list from the live streams cached for cat_id and selects the first channel.
 * That selection sends a get_short_epg request for the channel's stream id through MultiModeTask.
 * onGuideLoaded turns the returned rows into title-only entries in the guide list, replacing the
 * previous channel's rows. Tapping any guide row calls playChannel, which hands the whole channel
 * list and the selected index to the live player through the shared AppConstants fields.
 */
package sudan.streambox.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ScreenCallbacks;

import app.dialogs.AppDialogHelper;
import app.dialogs.PreferenceHelper;
import app.models.Channel;
import app.task.MultiModeTask;
import app.ui.adapters.OnItemSelectListener;
import app.ui.adapters.SelectableTextAdapter;

import config.AppConstants;

import dialogs.LoadingDialog;

import models.CategoryItem;
import models.ChannelItem;

import provider.ProviderApi;

import java.util.ArrayList;

import sudan.streambox.R;

import ui.RecyclerViewStyler;

import utils.FileUtils;

/**
 * Programme guide of the live category named by the extras cat_id and cat_name: its channels on
 * the left, the guide of the picked channel on the right.
 * A programme row plays its channel.
 */
public class EPGActivity extends ScreenActivity implements OnItemSelectListener {

    public ProviderApi settings;
    public LoadingDialog progressDialog;
    public ArrayList<ChannelItem> channels = new ArrayList<>();
    /**
     * Guide rows, stored as CategoryItem with an empty id and the programme title so
     * SelectableTextAdapter can show them.
     */
    public ArrayList<CategoryItem> programmes = new ArrayList<>();
    public SelectableTextAdapter channelAdapter;
    public RecyclerView guideView;
    public TextView emptyText;
    /**
     * Index into channels of the channel whose guide is requested; playChannel starts from it.
     */
    public int selectedChannel = 0;

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_epg;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findViewById(R.id.lyt_appbar).setBackgroundResource(FileUtils.getHeaderBackground(this));
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        if (FileUtils.isTvBox(this)) {
            findViewById(R.id.iv_back).setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("cat_name"));
        emptyText = findViewById(R.id.text_empty);

        settings = new ProviderApi(this);
        progressDialog = new LoadingDialog(this);
        progressDialog.setCancelable(false);

        RecyclerView channelView = findViewById(R.id.recycler_season);
        channelView.setLayoutManager(new LinearLayoutManager(1));
        RecyclerViewStyler.applyStyle(channelView);
        guideView = findViewById(R.id.recycler);
        guideView.setLayoutManager(new LinearLayoutManager(1));
        RecyclerViewStyler.applyStyle(guideView);

        // The channels come from the cached live streams.
        try {
            // A failing cache read is only logged; channels stay empty and the empty text shows.
            channels.addAll(new PreferenceHelper(this).getLiveStreams(getIntent().getStringExtra("cat_id")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        channelAdapter = new SelectableTextAdapter(this, channels, this);
        channelView.setAdapter(channelAdapter);
        if (channels.isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            onItemSelected(0);
        }
    }

    /**
     * Loads the guide of the channel at position.
     */
    @Override
    public final void onItemSelected(int position) {
        // Stored before the request, so playChannel uses this channel even while its guide is
        // still loading.
        selectedChannel = position;
        channelAdapter.setSelectedPosition(position);
        // Every selection sends a new request with the stored panel username and password.
        new MultiModeTask(this, new ScreenCallbacks(8, this), AppDialogHelper.buildActionRequest("get_short_epg", "stream_id",
                channels.get(position).streamId, settings.getUsername(), settings.getPassword())).execute();
    }

    /**
     * The guide rows of MultiModeTask mode 1 (ScreenCallbacks type 8), shown by title.
     */
    public final void onGuideLoaded(String status, ArrayList<Channel> rows) {
        progressDialog.dismiss();
        // Cleared first so a previous channel's rows never mix with these.
        programmes.clear();
        for (Channel row : rows) {
            programmes.add(new CategoryItem("", row.title));
        }
        // The rows received are still listed when the status is not "1"; the toast only reports
        // the failure.
        if (!status.equals("1")) {
            Toast.makeText(this, getString(R.string.error_server), Toast.LENGTH_SHORT).show();
        }
        // The row position is ignored: every row plays the selected channel, not a programme.
        SelectableTextAdapter guideAdapter = new SelectableTextAdapter(this, programmes, position -> playChannel());
        // -1 leaves no guide row highlighted.
        guideAdapter.selectedPosition = -1;
        guideView.setAdapter(guideAdapter);
        emptyText.setVisibility(programmes.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Plays the picked channel in the live player, with the category's channels to zap through.
     */
    public final void playChannel() {
        // Both shared fields are overwritten before the player starts; picking the third of five
        // channels leaves liveList holding those five and playPosition at 2.
        AppConstants.liveList.clear();
        AppConstants.liveList.addAll(channels);
        AppConstants.playPosition = selectedChannel;
        startActivity(new Intent(this, PlayerLiveActivity.class));
    }

    @Override
    public final void onDestroy() {
        // Cancelled so a dialog still showing is not left on a destroyed activity.
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }
}
