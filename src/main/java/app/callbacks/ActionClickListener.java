/*
 * Routes many different click events through one View.OnClickListener: the constructor stores an
 * integer case number and two untyped objects, and onClick casts target and data to the classes
 * that case expects. Cases persist a setting through a ProviderApi editor, flip state on an
 * activity, turn a view holder's adapter position into a listener or handler call, dismiss
 * dialogs, or start another activity. Each case number must be paired with the matching target and
 * data classes, and a mismatch only fails, as a ClassCastException, when the view is clicked. Any
 * number outside 0 to 16 reaches the default case, which expects an AppDialogHelper and an
 * Activity.
 */
package app.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;

import app.ui.adapters.SelectableTextAdapter;
import app.ui.adapters.TextItemViewHolder;
import adapters.DownloadAdapter;
import adapters.DownloadViewHolder;
import adapters.EntryClickListener;
import adapters.EntryViewHolder;
import adapters.EpisodeAdapter;
import adapters.EpisodeViewHolder;
import adapters.ItemClickListener;
import adapters.ItemViewHolder;
import app.ui.adapters.MultiTypeAdapter;
import app.ui.adapters.ProfileItemViewHolder;
import adapters.ResultAdapter;
import adapters.ResultClickListener;
import adapters.ResultViewHolder;
import adapters.SeasonViewHolder;
import app.ui.adapters.SelectionAdapter;
import app.ui.adapters.CheckableViewHolder;
import adapters.StreamViewHolder;
import config.AppConstants;
import app.dialogs.AppDialogHelper;
import holders.CardViewHolder;
import listeners.PositionHandler;
import models.CategoryItem;
import models.ProfileItem;
import models.DownloadItem;
import models.EntryItem;
import models.EpisodeItem;
import models.ResultItem;
import models.SeasonItem;
import app.item.SeriesItem;
import models.StreamItem;
import provider.ProviderApi;
import recycler.SharedAdapter;
import callback.ItemClickCallback;
import app.helper.TitleDialog;

import sudan.streambox.R;
import sudan.streambox.activity.AddPlaylistActivity;
import sudan.streambox.activity.AddSingleURLActivity;
import sudan.streambox.activity.DetailsSeriesActivity;
import sudan.streambox.activity.DownloadActivity;
import sudan.streambox.activity.PlayerDownloadActivity;
import sudan.streambox.activity.SelectPlayerActivity;
import sudan.streambox.activity.Setting.SettingFormatActivity;
import sudan.streambox.activity.Setting.SettingMultiScreenActivity;
import sudan.streambox.activity.SignInActivity;
import sudan.streambox.activity.SignInDeviceActivity;
import sudan.streambox.activity.UsersListActivity;
import sudan.streambox.activity.WebActivity;
import sudan.streambox.concurrent.ActionTask;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch of onClick. It is fixed at construction, so one listener instance runs
     * the same branch on every click.
     */
    public final int type;
    /**
     * The activity, adapter, dialog or helper the branch acts on. Its required class depends on
     * type.
     */
    public final Object target;
    /**
     * The second object of the branch, such as a view holder, a widget, a settings holder or a
     * model item. Its class also depends on type.
     */
    public final Object data;

    /**
     * The parameters come in the order target, type, data, which differs from the field order, so
     * callers must pass the case number second.
     */
    public ActionClickListener(Object target, int type, Object data) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: // DetailsSeriesActivity
                DetailsSeriesActivity seriesActivity = (DetailsSeriesActivity) target;
                SeriesItem seriesItem = (SeriesItem) data;
                // The title is the item's name behind a fixed prefix: a series named "Dark" shows
                // "Series - Dark".
                new TitleDialog(seriesActivity).show("Series - " + seriesItem.name);
                break;
            case 1: // SettingFormatActivity
                // data carries the ProviderApi whose editor is written. The saved value is the
                // activity's liveFormat at click time, and it replaces any earlier live_format
                // value.
                SettingFormatActivity formatActivity = (SettingFormatActivity) target;
                // Writes through the editor held by ProviderApi. apply() persists asynchronously,
                // so the toast can appear before the value reaches disk.
                ProviderApi formatPref = (ProviderApi) data;
                ((SharedPreferences.Editor) formatPref.editor).putInt("live_format", formatActivity.liveFormat);
                ((SharedPreferences.Editor) formatPref.editor).apply();
                Toast.makeText(formatActivity, "Save Data", Toast.LENGTH_SHORT).show();
                break;
            case 2: // SettingMultiScreenActivity
                SettingMultiScreenActivity multiScreenActivity = (SettingMultiScreenActivity) target;
                CheckBox checkBox = (CheckBox) data;
                // Here the ProviderApi comes from the activity's preferences field instead of
                // data. data instead carries the checkbox whose checked state is saved as
                // is_screen.
                ProviderApi multiScreenPref = multiScreenActivity.preferences;
                ((SharedPreferences.Editor) multiScreenPref.editor).putBoolean("is_screen", checkBox.isChecked());
                ((SharedPreferences.Editor) multiScreenPref.editor).apply();
                Toast.makeText(multiScreenActivity, "Save Data", Toast.LENGTH_SHORT).show();
                break;
            case 3: // SignInActivity, toggles password visibility
                SignInActivity signInActivity = (SignInActivity) target;
                ImageView imageVisibility = (ImageView) data;
                // The flag is flipped first, and both the icon and the transformation read the new
                // value. Going from hidden to visible shows eye_on and switches to
                // HideReturnsTransformationMethod, which displays the plain text.
                // Boolean.TRUE.equals treats any value other than true as hidden.
                signInActivity.passwordVisible = !signInActivity.passwordVisible;
                imageVisibility.setImageResource(Boolean.TRUE.equals(signInActivity.passwordVisible) ? R.drawable.eye_on : R.drawable.eye_off);
                signInActivity.passwordInput.setTransformationMethod(Boolean.TRUE.equals(signInActivity.passwordVisible)
                        ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                break;
            case 4: // SelectableTextAdapter
                SelectableTextAdapter categoryAdapter = (SelectableTextAdapter) target;
                // data is the clicked row's holder. Its adapter position indexes the displayed
                // items list before the name is remapped below.
                TextItemViewHolder categoryHolder = (TextItemViewHolder) data;
                // The adapter displays `items`, which may be a filtered subset, but the listener
                // wants an index in `originalItems`, so the position is remapped by name. Example:
                // originalItems [News, Movies, Sports] filtered to items [Sports]; clicking row 0
                // reports 2. With duplicate names the first match wins; with no match 0 is
                // reported.
                String selectedCategoryName = ((CategoryItem) categoryAdapter.items.get(categoryHolder.getAdapterPosition())).name;
                int selectedPosition = 0;

                // Position of the clicked category in the full list
                for (int i = 0; i < categoryAdapter.originalItems.size(); i++) {
                    // Names are compared with String.equals, so the match is exact and
                    // case-sensitive.
                    if (selectedCategoryName.equals(((CategoryItem) categoryAdapter.originalItems.get(i)).name)) {
                        selectedPosition = i;
                        break;
                    }
                }
                // Only the remapped index reaches the listener; the category object itself is not
                // passed.
                categoryAdapter.listener.onItemSelected(selectedPosition);
                break;
            case 5: // SelectionAdapter
                SelectionAdapter serverAdapter = (SelectionAdapter) target;
                CheckableViewHolder serverHolder = (CheckableViewHolder) data;
                // The same index is applied to the activity's dnsAdapter below, so both adapters
                // must hold the servers in the same order.
                int selectedServer = serverHolder.getAdapterPosition();
                // The SignInActivity is reached through the adapter's listener host rather than
                // through data, so that host must be the sign-in screen.
                SignInActivity serverActivity = (SignInActivity) serverAdapter.listener.host;

                // The URL field is only shown for the first entry
                serverActivity.formLayout.setVisibility(selectedServer != 0 ? View.GONE : View.VISIBLE);

                // The selection is set on the activity's adapter and then a rebind runs so the
                // highlight is redrawn.
                SelectionAdapter activityServerAdapter = serverActivity.dnsAdapter;
                activityServerAdapter.selectedIndex = selectedServer;
                // notifyDataSetChanged rebinds every row, so the old highlight is cleared while
                // the new one is drawn.
                activityServerAdapter.notifyDataSetChanged();
                break;
            case 6: // DownloadAdapter
                DownloadAdapter downloadAdapter = (DownloadAdapter) target;
                DownloadViewHolder downloadHolder = (DownloadViewHolder) data;
                DownloadItem downloadItem = (DownloadItem) downloadAdapter.items.get(downloadHolder.getAdapterPosition());
                // This index is used on the activity's downloadList, not on the adapter's items,
                // so both lists must keep the same order.
                int downloadPosition = downloadHolder.getAdapterPosition();
                // The DownloadActivity is reached through the adapter's callback, and the cast
                // requires that field to hold the download screen.
                DownloadActivity downloadActivity = (DownloadActivity) downloadAdapter.callback.K;
                // The player receives only the title and URL, as the channel_title and channel_url
                // extras.
                Intent downloadIntent = new Intent(downloadActivity, PlayerDownloadActivity.class);
                downloadIntent.putExtra("channel_title", ((DownloadItem) downloadActivity.downloadList.get(downloadPosition)).title);
                downloadIntent.putExtra("channel_url", ((DownloadItem) downloadActivity.downloadList.get(downloadPosition)).url);
                downloadActivity.startActivity(downloadIntent);
                break;
            case 7: // EpisodeAdapter
                EpisodeAdapter episodeAdapter = (EpisodeAdapter) target;
                EpisodeViewHolder episodeHolder = (EpisodeViewHolder) data;
                // The handler is reached through the adapter's SeriesCallback listener and its
                // DetailsSeriesActivity. Only the position is passed, not the episode.
                SeriesCallback episodeListener = (SeriesCallback) episodeAdapter.listener;
                EpisodeItem episodeItem = (EpisodeItem) episodeAdapter.items.get(episodeHolder.getAdapterPosition());
                episodeListener.activity.episodeHandler.onItemSelected(episodeHolder.getAdapterPosition());
                break;
            case 8: // SharedAdapter
                // SharedAdapter's fields hold different things in each case. Here extra is the
                // ItemClickListener and dataList holds the items. In case 10 extra is a
                // PositionHandler. In case 11 extra is the season list and listener is a
                // SeriesCallback. In case 14 listener is the PositionHandler and extra is the
                // list.
                SharedAdapter itemAdapter = (SharedAdapter) target;
                ItemViewHolder itemHolder = (ItemViewHolder) data;
                ItemClickListener itemClickListener = (ItemClickListener) itemAdapter.extra;
                StreamItem streamItem = (StreamItem) ((ArrayList) itemAdapter.dataList).get(itemHolder.getAdapterPosition());
                // The listener receives only the adapter position, not the stream item.
                itemClickListener.onItemClick(itemHolder.getAdapterPosition());
                break;
            case 9: // ResultAdapter
                ResultAdapter resultAdapter = (ResultAdapter) target;
                ResultViewHolder resultHolder = (ResultViewHolder) data;
                // The listener field must hold a ResultClickListener here, while case 13 uses the
                // same adapter class with an EntryClickListener.
                ResultClickListener resultListener = (ResultClickListener) resultAdapter.listener;
                ResultItem resultItem = (ResultItem) resultAdapter.items.get(resultHolder.getAdapterPosition());
                resultListener.onResultClick(resultHolder.getAdapterPosition());
                break;
            case 10: // SharedAdapter
                SharedAdapter streamAdapter = (SharedAdapter) target;
                StreamViewHolder streamHolder = (StreamViewHolder) data;
                PositionHandler streamHandler = (PositionHandler) streamAdapter.extra;
                StreamItem streamItemSelected = (StreamItem) ((ArrayList) streamAdapter.dataList).get(streamHolder.getAdapterPosition());
                // The handler's select receives the clicked position; the stream item is not
                // passed.
                streamHandler.select(streamHolder.getAdapterPosition());
                break;
            case 11: // SharedAdapter with seasons
                SharedAdapter seasonAdapter = (SharedAdapter) target;
                SeasonViewHolder seasonHolder = (SeasonViewHolder) data;
                ArrayList seasonItems = (ArrayList) seasonAdapter.extra;
                // A season whose seasonId is "0" is ignored: no episodes load and the highlight
                // stays where it was.
                if (!((SeasonItem) seasonItems.get(seasonHolder.getAdapterPosition())).seasonId.equals("0")) {
                    SeriesCallback seasonListener = (SeriesCallback) seasonAdapter.listener;
                    SeasonItem seasonItem = (SeasonItem) seasonItems.get(seasonHolder.getAdapterPosition());
                    int seasonPosition = seasonHolder.getAdapterPosition();
                    DetailsSeriesActivity detailsActivity = seasonListener.activity;
                    // The season list is read from the activity here but from the adapter's extra
                    // above, with the same position, so the two lists must match in order.
                    detailsActivity.seasonId = ((SeasonItem) detailsActivity.seasonList.get(seasonPosition)).seasonId;
                    // seasonId is assigned before loadEpisodes runs, so any read of it during the
                    // load sees the new season.
                    detailsActivity.loadEpisodes();
                    // selected records the highlighted row, and the rebind that follows redraws
                    // it.
                    seasonAdapter.selected = seasonHolder.getAdapterPosition();
                    seasonAdapter.notifyDataSetChanged();
                }
                break;
            case 12: // SelectPlayerActivity
                MultiTypeAdapter playerAdapter = (MultiTypeAdapter) target;
                ProfileItemViewHolder playerHolder = (ProfileItemViewHolder) data;
                // The adapter's data holds the callback, which supplies the SelectPlayerActivity
                // and the players list indexed by the clicked position.
                ItemClickCallback playerListener = (ItemClickCallback) playerAdapter.data;
                ProfileItem playerItem = (ProfileItem) playerAdapter.items.get(playerHolder.getAdapterPosition());
                int playerPosition = playerHolder.getAdapterPosition();
                SelectPlayerActivity selectPlayerActivity = (SelectPlayerActivity) playerListener.activity;
                ArrayList players = (ArrayList) playerListener.players;
                // Routing compares this displayed name with string resources. A name that matches
                // none of them leaves the screen unchanged.
                String playerTitle = ((ProfileItem) players.get(playerPosition)).name;
                Intent selectPlayerIntent;
                // Each of the next five branches starts its screen with FLAG_ACTIVITY_CLEAR_TOP,
                // passes a from extra and finishes this screen. The xui entry sends from "xtream",
                // the stream entry sends "stream", and the others send an empty string.
                if (playerTitle.equals(selectPlayerActivity.getString(R.string.player_select_xui))) {
                    selectPlayerIntent = new Intent(selectPlayerActivity, SignInActivity.class);
                    selectPlayerIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    selectPlayerIntent.putExtra("from", "xtream");
                    selectPlayerActivity.startActivity(selectPlayerIntent);
                    selectPlayerActivity.finish();
                } else if (playerTitle.equals(selectPlayerActivity.getString(R.string.player_select_stream))) {
                    selectPlayerIntent = new Intent(selectPlayerActivity, SignInActivity.class);
                    selectPlayerIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    selectPlayerIntent.putExtra("from", "stream");
                    selectPlayerActivity.startActivity(selectPlayerIntent);
                    selectPlayerActivity.finish();
                } else if (playerTitle.equals(selectPlayerActivity.getString(R.string.player_select_playlist))) {
                    selectPlayerIntent = new Intent(selectPlayerActivity, AddPlaylistActivity.class);
                    selectPlayerIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    selectPlayerIntent.putExtra("from", "");
                    selectPlayerActivity.startActivity(selectPlayerIntent);
                    selectPlayerActivity.finish();
                } else if (playerTitle.equals(selectPlayerActivity.getString(R.string.player_select_device_id))) {
                    selectPlayerIntent = new Intent(selectPlayerActivity, SignInDeviceActivity.class);
                    selectPlayerIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    selectPlayerIntent.putExtra("from", "");
                    selectPlayerActivity.startActivity(selectPlayerIntent);
                    selectPlayerActivity.finish();
                } else if (playerTitle.equals(selectPlayerActivity.getString(R.string.player_select_single))) {
                    selectPlayerIntent = new Intent(selectPlayerActivity, AddSingleURLActivity.class);
                    selectPlayerIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    selectPlayerIntent.putExtra("from", "");
                    selectPlayerActivity.startActivity(selectPlayerIntent);
                    selectPlayerActivity.finish();
                } else if (playerTitle.equals(selectPlayerActivity.getString(R.string.player_select_okhttp))) {
                    selectPlayerIntent = new Intent(selectPlayerActivity, UsersListActivity.class);
                    selectPlayerIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    selectPlayerIntent.putExtra("from", "");
                    selectPlayerActivity.startActivity(selectPlayerIntent);
                    selectPlayerActivity.finish();
                } else if (playerTitle.equals(selectPlayerActivity.getString(R.string.player_select_retrofit))) {
                    // Unlike the other branches, this one keeps the selection screen open and sets
                    // no flags or extras, so Back returns to it.
                    selectPlayerActivity.startActivity(new Intent(selectPlayerActivity, DownloadActivity.class));
                }
                break;
            case 13: // ResultAdapter
                ResultAdapter entryAdapter = (ResultAdapter) target;
                EntryViewHolder entryHolder = (EntryViewHolder) data;
                // On this ResultAdapter the listener must be an EntryClickListener, unlike in case
                // 9.
                EntryClickListener entryListener = (EntryClickListener) entryAdapter.listener;
                EntryItem entryItem = (EntryItem) entryAdapter.items.get(entryHolder.getAdapterPosition());
                entryListener.onEntryClick(entryHolder.getAdapterPosition());
                break;
            case 14: // SharedAdapter
                SharedAdapter cardAdapter = (SharedAdapter) target;
                CardViewHolder cardHolder = (CardViewHolder) data;
                // Here the handler sits in listener and the stream list in extra, the reverse of
                // case 10.
                PositionHandler cardHandler = (PositionHandler) cardAdapter.listener;
                StreamItem cardItem = (StreamItem) ((ArrayList) cardAdapter.extra).get(cardHolder.getAdapterPosition());
                cardHandler.select(cardHolder.getAdapterPosition());
                break;
            case 15: // Dialog
                ((Dialog) target).dismiss();
                ((Activity) data).finish();
                break;
            case 16: // ActionTask guide dialog
                ActionTask dialogHolder = (ActionTask) target;
                Context context = (Context) data;
                // The ActionTask's target is cast to the guide dialog. A null target skips the
                // dismissal, and so does a dialog that is no longer showing.
                Dialog shownDialog = (Dialog) dialogHolder.target;
                if (shownDialog != null && shownDialog.isShowing()) {
                    ((Dialog) dialogHolder.target).dismiss();
                }

                // Only the exact value "external" opens webUrl with an ACTION_VIEW intent handled
                // outside the app. Any other value opens WebActivity with the URL and the page
                // title as extras.
                if (AppConstants.webOpenType.equals("external")) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.webUrl)));
                } else {
                    Intent webIntent = new Intent(context, WebActivity.class);
                    webIntent.putExtra("web_url", AppConstants.webUrl);
                    webIntent.putExtra("page_title", AppConstants.webPageTitle);
                    // A null options bundle makes this call the same as the one-argument
                    // startActivity.
                    context.startActivity(webIntent, null);
                }
                break;
            default: // AppDialogHelper
                // Every type not listed above lands here, so it requires an AppDialogHelper target
                // and an Activity as data.
                AppDialogHelper dialogHelper = (AppDialogHelper) target;
                Activity linkActivity = (Activity) data;
                // The helper's dialog is dismissed before the external URL is launched.
                dialogHelper.dismissDialog();
                linkActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.externalUrl)));
                break;
        }
    }

}
