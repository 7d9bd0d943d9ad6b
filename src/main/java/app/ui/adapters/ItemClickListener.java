/*
 * Dispatches a row click on actionType to one of several list behaviours. These are opening a
 * notification's web page (1), logging in with a saved device (0) or account (4), playing a single
 * stream (3), acting on a settings entry (2), and selecting a card option (5) or choice (any other
 * type). The adapter, payload and position come from whichever adapter built the listener, and
 * each branch casts them to that adapter's types, so a mismatched actionType fails with
 * ClassCastException. Branches that need the network check connectivity first and otherwise show
 * the err_no_network toast.
 */
package app.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import app.callbacks.LoginCallback;

import cards.ChoiceViewHolder;
import cards.OptionViewHolder;

import app.dialogs.AppDialogHelper;
import dialogs.ProviderListener;

import handlers.ActionHandler;

import models.ChoiceItem;
import models.DeviceItem;
import models.NotificationItem;
import models.OptionItem;
import models.SettingItem;
import models.StreamItem;
import models.UserItem;

import network.NetworkUtils;

import app.task.DataLoadTask;
import tasks.LoginTask;

import okhttp3.MultipartBody;

import java.util.ArrayList;

import sudan.streambox.R;
import sudan.streambox.activity.NetworkSpeedActivity;
import sudan.streambox.activity.NotificationsActivity;
import sudan.streambox.activity.NotificationsWebActivity;
import sudan.streambox.activity.PlayerSingleURLActivity;
import sudan.streambox.activity.ProfileActivity;
import sudan.streambox.activity.Setting.SettingActivity;
import sudan.streambox.activity.Setting.SettingFormatActivity;
import sudan.streambox.activity.Setting.SettingGeneralActivity;
import sudan.streambox.activity.Setting.SettingMultiScreenActivity;
import sudan.streambox.activity.SignInDeviceActivity;
import sudan.streambox.activity.UI.SingleStreamActivity;
import sudan.streambox.activity.UsersListActivity;

import config.AppConstants;

import tasks.AddUrlTask;

import provider.ProviderApi;

import app.helper.TitleDialog;

import lists.CardAdapter;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Either the row's view holder (first constructor) or an object such as the bound item (second
     * constructor); each branch casts it back to the type its adapter supplies.
     */
    public final Object payload;
    /**
     * Bind-time position. Several branches index the host activity's lists with it rather than
     * with the holder's current adapter position.
     */
    public final int position;
    public final RecyclerView.Adapter target;
    /**
     * Selects the onClick branch, so it must match the adapter and payload types that branch casts
     * to.
     */
    public final int actionType;

    /**
     * Stores the view holder as the payload. Note the argument order differs from the other
     * constructor, where the object comes before the position.
     */
    public ItemClickListener(RecyclerView.Adapter adapter, int position, RecyclerView.ViewHolder viewHolder, int actionType) {
        this.actionType = actionType;
        this.target = adapter;
        this.position = position;
        this.payload = viewHolder;
    }

    public ItemClickListener(RecyclerView.Adapter adapter, Object selectedChannel, int position, int actionType) {
        this.actionType = actionType;
        this.target = adapter;
        this.payload = selectedChannel;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        int type = this.actionType;
        Object payload = this.payload;
        int position = this.position;
        RecyclerView.Adapter adapter = this.target;
        switch (type) {
            // Case 1, notification row from MultiTypeAdapter. It records the holder's current
            // adapter position in the static AppConstants.notificationPosition, then starts
            // NotificationsWebActivity from the host. Any exception is rethrown as
            // RuntimeException, so a bad cast or index crashes rather than being ignored.
            case 1: {
                MultiTypeAdapter typeAdapter = (MultiTypeAdapter) adapter;
                DialogButtonListener buttonHolder = (DialogButtonListener) payload;
                try {
                    ActionHandler actionHandler =
                            (ActionHandler) typeAdapter.data;
                    NotificationItem item = (NotificationItem)
                            typeAdapter.items.get(position);
                    int index = buttonHolder.getAdapterPosition();
                    // The handler's host must be the NotificationsActivity, whose Context launches
                    // the web activity.
                    Context context = (NotificationsActivity) actionHandler.host;
                    AppConstants.notificationPosition = index;
                    context.startActivity(new Intent(context, NotificationsWebActivity.class));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                break;
            }

            // Case 4, saved account from AccountListAdapter. The entry's type picks the flow: xui
            // and stream accounts log in with their user name and password, while playlist entries
            // load their url through DataLoadTask. Any other type does nothing.
            case 4: {
                AccountListAdapter listAdapter = (AccountListAdapter) adapter;
                ListItemViewHolder listHolder = (ListItemViewHolder) payload;

                ActionHandler actionHandler = (ActionHandler) listAdapter.listener;
                UserItem item =
                        (UserItem) listAdapter.items.get(listHolder.getAdapterPosition());

                UsersListActivity activity = (UsersListActivity) actionHandler.host;

                // The comparison is case-sensitive, so XUI in capitals matches no branch, and a
                // null type throws NullPointerException at equals.
                if (((UserItem) activity.users.get(position)).type.equals("xui")
                        || ((UserItem) activity.users
                                .get(position))
                                .type.equals("stream")) {

                    UserItem parsedItem =
                            (UserItem) activity.users.get(position);

                    // LoginCallback mode 2 receives the parsed entry. The multipart body built
                    // from the saved user name and password goes to LoginTask with the entry's
                    // url, and execute gets an empty array because everything travels through the
                    // constructor.
                    if (activity.apiClient.isNetworkAvailable()) {
                        LoginCallback loginCb = new LoginCallback(activity, parsedItem, 2);
                        String deviceId = parsedItem.url;

                        MultipartBody result = AppDialogHelper
                                .buildCredentialsRequest(
                                        parsedItem.userName,
                                        parsedItem.password);

                        new LoginTask(loginCb, deviceId, result)
                                .execute(new String[0]);
                    } else {
                        Toast.makeText(
                                activity,
                                activity.getString(R.string.err_no_network),
                                Toast.LENGTH_SHORT)
                                .show();
                    }

                } else if (((UserItem) activity.users
                        .get(position))
                        .type.equals("playlist")) {

                    // For playlists the entry's name goes to LoginCallback in mode 1, and its url
                    // goes to DataLoadTask with Boolean.FALSE as the second argument.
                    String deviceId = ((UserItem) activity.users.get(position)).name;
                    String playlistUrl = ((UserItem) activity.users.get(position)).url;

                    if (activity.apiClient.isNetworkAvailable()) {
                        LoginCallback loginCb = new LoginCallback(activity, deviceId, 1);

                        new DataLoadTask(
                                activity,
                                Boolean.FALSE,
                                playlistUrl,
                                loginCb)
                                .execute(new String[0]);
                    } else {
                        Toast.makeText(
                                activity,
                                activity.getString(R.string.err_no_network),
                                Toast.LENGTH_SHORT)
                                .show();
                    }
                }
                break;
            }

            // Case 3, stream row on SingleStreamActivity. With a connection it stores login_type
            // as single_stream in the setting_streambox preferences. It then opens
            // PlayerSingleURLActivity with the stream's title and url as the channel_title and
            // channel_url extras.
            case 3: {
                AccountListAdapter profileAdapter = (AccountListAdapter) adapter;
                ProfileViewHolder profileHolder = (ProfileViewHolder) payload;

                ActionHandler profileActionHandler = (ActionHandler) profileAdapter.listener;
                StreamItem item =
                        (StreamItem) profileAdapter.items.get(profileHolder.getAdapterPosition());

                SingleStreamActivity streamActivity = (SingleStreamActivity) profileActionHandler.host;
                int selectedPos = SingleStreamActivity.selectedPosition;

                if (NetworkUtils.isNetworkAvailable(streamActivity)) {
                    new app.callbacks.ScreenCallbacks(streamActivity, 23);

                    // apply() writes asynchronously, and it is called
                    // before the player starts.
                    SharedPreferences.Editor editor =
                            streamActivity.getSharedPreferences("setting_streambox", Context.MODE_PRIVATE).edit();
                    int currentMode = AppConstants.currentMode;
                    editor.putString("login_type", "single_stream");
                    editor.apply();

                    Intent playerIntent =
                            new Intent(streamActivity, PlayerSingleURLActivity.class);

                    // Title and url come from streamActivity.streams at the bind-time position,
                    // not from the item looked up through the holder.
                    playerIntent.putExtra(
                            "channel_title",
                            ((StreamItem) streamActivity.streams.get(position)).title);

                    playerIntent.putExtra(
                            "channel_url",
                            ((StreamItem) streamActivity.streams
                                    .get(position))
                                    .url);

                    streamActivity.startActivity(playerIntent);

                } else {
                    Toast.makeText(
                                    streamActivity,
                                    streamActivity.getString(R.string.err_no_network),
                                    Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            }

            // Case 0, saved device on SignInDeviceActivity. It follows the same credential login
            // as case 4's xui and stream path, but uses LoginCallback mode 0 and has no type
            // check. The device is taken from signInActivity.devices at the bind-time position.
            case 0: {
                AccountListAdapter devicesAdapter = (AccountListAdapter) adapter;
                RelativeItemViewHolder relativeHolder = (RelativeItemViewHolder) payload;

                ActionHandler deviceActionHandler = (ActionHandler) devicesAdapter.listener;
                DeviceItem item =
                        (DeviceItem) devicesAdapter.items.get(relativeHolder.getAdapterPosition());

                SignInDeviceActivity signInActivity = (SignInDeviceActivity) deviceActionHandler.host;

                DeviceItem parsedItem = (DeviceItem) signInActivity.devices.get(position);

                if (signInActivity.apiClient.isNetworkAvailable()) {
                    LoginCallback loginCb = new LoginCallback(signInActivity, parsedItem, 0);

                    String deviceId = parsedItem.url;

                    MultipartBody result = AppDialogHelper.buildCredentialsRequest(
                            parsedItem.userName,
                            parsedItem.password);

                    new LoginTask(loginCb, deviceId, result).execute(new String[0]);

                } else {
                    Toast.makeText(
                                    signInActivity,
                                    signInActivity.getString(R.string.err_no_network),
                                    Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            }

            // Case 2, settings tile from GridAdapter. The entry name from
            // settingsActivity.menuItems is matched against string resources in the current
            // locale. A name that matches none of them does nothing.
            case 2: {
                GridAdapter gridAdapter = (GridAdapter) adapter;
                ActionHandler settingsHandler = gridAdapter.listener;

                SettingActivity settingsActivity = (SettingActivity) settingsHandler.host;

                String menuName = ((SettingItem) settingsActivity.menuItems.get(position)).name;
                // A null name ends the case before equals is called on it.
                if (menuName == null) {
                    break;
                }

                if (menuName.equals(
                        settingsActivity.getResources().getString(R.string.network_setting))) {

                    // Opens the system Wi-Fi settings screen through the platform action, not an
                    // in-app activity.
                    settingsActivity.startActivity(
                            new Intent(Settings.ACTION_WIFI_SETTINGS));

                } else if (menuName.equals(
                        settingsActivity.getResources().getString(R.string.player_setting))) {

                    settingsActivity.startActivity(
                            new Intent(settingsActivity, SettingFormatActivity.class));

                } else if (menuName.equals(
                        settingsActivity.getResources().getString(R.string.notification))) {

                    settingsActivity.startActivity(
                            new Intent(settingsActivity, NotificationsActivity.class));

                } else if (menuName.equals(
                        settingsActivity.getResources().getString(R.string.clear_cache))) {

                    // The check is exact text, so only the string 0 MB skips the task; anything
                    // else, such as 0.0 MB, starts AddUrlTask with mode 4.
                    if (!settingsActivity.cacheSize.equals("0 MB")) {
                        new AddUrlTask(
                                settingsActivity,
                                4)
                                .execute(new String[0]);
                    }

                } else if (menuName.equals(
                        settingsActivity.getResources().getString(R.string.logout))) {

                    // Constructing AppDialogHelper with mode 0 is the whole action for the logout
                    // entry.
                    new AppDialogHelper(settingsActivity, 0);

                } else if (menuName.equals(
                        settingsActivity.getResources().getString(R.string.profile))) {

                    settingsActivity.startActivity(
                            new Intent(settingsActivity, ProfileActivity.class));

                } else if (menuName.equals(
                        settingsActivity.getResources().getString(R.string.network_speed))) {

                    settingsActivity.startActivity(
                            new Intent(settingsActivity, NetworkSpeedActivity.class));

                } else if (menuName.equals(
                        settingsActivity.getResources().getString(R.string.multi_screen))) {

                    settingsActivity.startActivity(
                            new Intent(settingsActivity, SettingMultiScreenActivity.class));

                } else if (menuName.equals(
                        settingsActivity.getResources().getString(R.string.about_us))) {

                    // About us shows a TitleDialog titled with the same about_us string, instead
                    // of opening an activity.
                    new TitleDialog(settingsActivity)
                            .show(
                                    settingsActivity.getString(R.string.about_us));

                } else if (menuName.equals(
                        settingsActivity.getResources().getString(R.string.general_setting))) {

                    settingsActivity.startActivity(
                            new Intent(settingsActivity, SettingGeneralActivity.class));
                }
                break;
            }

            // Case 5, option card from CardAdapter. The holder's current adapter position goes to
            // the provider's action handler, and the card adapter then marks that position
            // selected. A failure inside onItemAction is printed and selection still happens,
            // while any other failure, such as a bad cast, is printed and swallowed.
            case 5: {
                CardAdapter cardAdapter = (CardAdapter) adapter;
                OptionViewHolder cardHolder = (OptionViewHolder) payload;

                try {
                    ArrayList list = (ArrayList) cardAdapter.items;

                    ActionHandler actionHandler =
                            (ActionHandler) cardAdapter.listener;

                    // This lookup runs even though only the index is used later. A position past
                    // the list end throws here, and the outer handler catches it, so select is
                    // skipped.
                    OptionItem item =
                            (OptionItem) list.get(position);

                    int index = cardHolder.getAdapterPosition();

                    ProviderApi providerApi =
                            (ProviderApi) actionHandler.host;

                    try {
                        ((ActionHandler) providerApi.actionHandler)
                                .onItemAction(index);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    cardAdapter.select(cardHolder.getAdapterPosition());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            // Any other type, choice card from CardAdapter. It follows case 5, but the listener is
            // a ProviderListener whose provider supplies the ProviderApi. Here an outer failure is
            // rethrown as RuntimeException instead of only printed.
            default: {
                CardAdapter cardAdapter2 = (CardAdapter) adapter;
                ChoiceViewHolder cardHolder2 = (ChoiceViewHolder) payload;

                try {
                    ArrayList list = (ArrayList) cardAdapter2.items;

                    ProviderListener actionHandler =
                            (ProviderListener) cardAdapter2.listener;

                    ChoiceItem item =
                            (ChoiceItem) list.get(position);

                    int index = cardHolder2.getAdapterPosition();

                    ProviderApi providerApi =
                            (ProviderApi) actionHandler.provider;

                    try {
                        ((ActionHandler) providerApi.actionHandler)
                                .onItemAction(index);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    cardAdapter2.select(cardHolder2.getAdapterPosition());

                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                break;
            }
        }
    }
}
