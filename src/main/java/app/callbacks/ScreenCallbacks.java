/*
 * Passes loader, sign-in and grid-click events to the screen held in target, and the integer type
 * decides both the cast and what every method does. A loader first reaches onLoadStart, directly
 * or through updateVisibility or showProgress, to show a dialog or spinner. It then reaches
 * onLoadEnd, directly or through onResult, with a status and rows; that call hides the indicator
 * and fills the screen's lists and adapters. For the paged filter screens the state lives on the
 * activity: arrayList, pageIndex, isScrolling, isLastPage and isLoading are read and written here
 * across calls, and this same instance becomes the grid's click listener. For type 23 no screen is
 * touched, and the object only runs the AES and Base64 encrypt and decrypt that AppDatabase uses
 * for user credentials.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.ui.adapters.ItemClickCallback;
import app.ui.adapters.SelectableTextAdapter;

import app.callbacks.PlaylistCallbacks;
import app.callbacks.SearchResultListener;
import app.callbacks.SeriesEventListener;

import cards.CardAdapter;

import config.AppConstants;

import interfaces.SignInResultListener;

import listener.ChannelSearchListener;
import listener.PlaylistListener;

import models.CategoryItem;
import models.ChannelItem;
import models.UserItem;

import utils.FileUtils;

import sudan.streambox.R;
import sudan.streambox.activity.DetailsMovieActivity;
import sudan.streambox.activity.EPGActivity;
import sudan.streambox.activity.FilterActivity;
import sudan.streambox.activity.FilterPlaylistActivity;
import sudan.streambox.activity.MoviePlaylistActivity;
import sudan.streambox.activity.NetworkSpeedActivity;
import sudan.streambox.activity.PlayerSingleURLActivity;
import sudan.streambox.activity.SearchActivity;
import sudan.streambox.activity.SeriesActivity;
import sudan.streambox.activity.SignInActivity;
import sudan.streambox.concurrent.ActionTask;

/**
 * One class serving many loader listeners; type picks what target holds and how each method acts.
 * onLoadStart() is the start of a load and onLoadEnd() its end with a list; the LoadListener names
 * reach them.
 * Type 23 is the string cipher of the stored credentials (encrypt and decrypt). A method with
 * no branch for the type does nothing.
 */
public class ScreenCallbacks implements PlaylistListener, ChannelSearchListener, SignInResultListener, ItemClickCallback {
    /** AES key of the type-23 cipher; 16 bytes. */
    private static final byte[] KEY = "sb.StreamBox.key".getBytes(StandardCharsets.UTF_8);

    /**
     * Set once at construction and never changed. It must match the class of target, because each
     * branch casts target without checking it.
     */
    public final int type;
    /**
     * The screen the callbacks act on. For type 23 it is a Context that encrypt and decrypt never
     * read.
     */
    public final Object target;

    public ScreenCallbacks(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Same as the other constructor with the arguments swapped. Java picks a constructor by
     * argument types, so AppDatabase's new ScreenCallbacks(context, 23) lands here.
     */
    public ScreenCallbacks(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Start of a load.
     */
    public void onLoadStart() {
        switch (type) {
            // Same hand-off as PlaylistFileListener type 14: ActionTask type 14 shows the loading
            // dialog for the M3U load.
            case 7: {
                new ActionTask(14, target).updateVisibility();
                break;
            }
            // This case never dismisses the dialog itself; onLoadEnd case 8 hands the result to
            // EPGActivity.onGuideLoaded.
            case 8: {
                ((EPGActivity) target).progressDialog.show();
                break;
            }
            case 11: {
                FilterActivity activity = (FilterActivity) target;
                // The spinner shows only for the first page; later pages load under the grid.
                if (activity.arrayList.isEmpty()) {
                    activity.progressBar.setVisibility(View.VISIBLE);
                    activity.nFrameLayout.setVisibility(View.GONE);
                }
                break;
            }
            // Same first-page rule as type 11, applied to the playlist filter screen.
            case 12: {
                FilterPlaylistActivity activity = (FilterPlaylistActivity) target;
                if (activity.arrayList.isEmpty()) {
                    activity.progressBar.setVisibility(View.VISIBLE);
                    activity.nFrameLayout.setVisibility(View.GONE);
                }
                break;
            }
            // Modal dialog for the category load; onLoadEnd case 16 dismisses it before it looks
            // at the status.
            case 16: {
                ((MoviePlaylistActivity) target).progressDialog.show();
                break;
            }
            // Loading dialog for the speed test, dismissed as the first step of onLoadEnd case 17.
            case 17: {
                ((NetworkSpeedActivity) target).loadingDialog.show();
                break;
            }
            // Unlike the filter screens, each search hides the old results and the empty frame
            // before loading, so stale rows are not shown while the new query runs.
            case 18: {
                SearchActivity activity = (SearchActivity) target;
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.frameEmpty.setVisibility(View.GONE);
                activity.rvSearch.setVisibility(View.GONE);
                break;
            }
            case 19: {
                ((SeriesActivity) target).progressDialog.show();
                break;
            }
            // Shown for a sign-in and dismissed in onSignInResult, not in onLoadEnd.
            case 20: {
                ((SignInActivity) target).progressDialog.show();
                break;
            }
        }
    }

    /**
     * End of a load. status "1" is success; items are the loaded rows.
     */
    public void onLoadEnd(String status, ArrayList items) {
        switch (type) {
            // Hands the loaded entries to ActionTask type 14, which stores them and finishes
            // login, the same path PlaylistFileListener takes.
            case 7: {
                new ActionTask(14, target).onResult(status, items);
                break;
            }
            // Status and rows are passed on unchanged; EPGActivity decides what to show.
            case 8: {
                ((EPGActivity) target).onGuideLoaded(status, items);
                break;
            }
            case 11: {
                FilterActivity activity = (FilterActivity) target;
                // isLastPage marks the last page (or a category switch); a late page is dropped.
                if (!Boolean.FALSE.equals(activity.isLastPage)) {
                    break;
                }
                // Reached only while isLastPage is FALSE, so a dropped late page leaves the
                // spinner as it was.
                activity.progressBar.setVisibility(View.GONE);
                // A status other than "1" adds nothing and leaves isLastPage alone, but still runs
                // the empty-view update and the isLoading reset below.
                if (status.equals("1")) {
                    if (!items.isEmpty()) {
                        activity.arrayList.addAll(items);
                        // Only a non-empty page advances the counter. With 20 rows and pageIndex
                        // 1, a 20-row page gives 40 rows and pageIndex 2; when scrolling, the else
                        // branch then calls notifyItemInserted(39).
                        activity.pageIndex++;
                        // isScrolling marks an appended page: the adapter only learns the new end.
                        if (Boolean.FALSE.equals(activity.isScrolling)) {
                            // The adapter wraps the activity's own arrayList and takes this object
                            // as its listener, so onItemClick case 11 resolves a tapped position
                            // in the same list.
                            activity.customListPaging = new CardAdapter(activity, activity.arrayList, this, CardAdapter.KIND_MOVIE);
                            activity.lv.setAdapter(activity.customListPaging);
                        } else {
                            activity.customListPaging.notifyItemInserted(activity.arrayList.size() - 1);
                        }
                    } else {
                        // A successful empty page marks the end, and later results stop at the
                        // isLastPage check above while the flag stays TRUE.
                        activity.isLastPage = Boolean.TRUE;
                    }
                }
                // Runs for success, empty and failure alike, after the list has reached its final
                // size.
                activity.updateEmptyView();
                activity.isLoading = Boolean.FALSE;
                break;
            }
            case 12: {
                // Same paging logic as type 11, on FilterPlaylistActivity; only what a card click
                // opens differs.
                FilterPlaylistActivity activity = (FilterPlaylistActivity) target;
                if (!Boolean.FALSE.equals(activity.isLastPage)) {
                    break;
                }
                activity.progressBar.setVisibility(View.GONE);
                if (status.equals("1")) {
                    if (!items.isEmpty()) {
                        activity.arrayList.addAll(items);
                        activity.pageIndex++;
                        if (Boolean.FALSE.equals(activity.isScrolling)) {
                            activity.customListPaging = new CardAdapter(activity, activity.arrayList, this, CardAdapter.KIND_MOVIE);
                            activity.lv.setAdapter(activity.customListPaging);
                        } else {
                            activity.customListPaging.notifyItemInserted(activity.arrayList.size() - 1);
                        }
                    } else {
                        activity.isLastPage = Boolean.TRUE;
                    }
                }
                activity.updateEmptyView();
                activity.isLoading = Boolean.FALSE;
                break;
            }
            case 16: {
                MoviePlaylistActivity activity = (MoviePlaylistActivity) target;
                // Dismissed before the status check, so a failed load does not leave the dialog on
                // screen.
                activity.progressDialog.dismiss();
                if (status.equals("1") && !items.isEmpty()) {
                    // Loaded categories are appended to the existing list, and then a fresh
                    // SelectableTextAdapter with PlaylistCallbacks type 2 replaces any earlier
                    // adapter.
                    activity.categories.addAll(items);
                    activity.categoryAdapter = new SelectableTextAdapter(activity, activity.categories, new PlaylistCallbacks(activity, 2));
                    activity.categoryList.setAdapter(activity.categoryAdapter);
                    // Re-applies the stored selectedCategory once the new list is attached.
                    activity.selectCategory(activity.selectedCategory);
                } else {
                    // A failed status and a successful load with no rows both end here.
                    activity.updateEmptyState();
                }
                break;
            }
            case 17: {
                NetworkSpeedActivity activity = (NetworkSpeedActivity) target;
                activity.loadingDialog.dismiss();
                if (status.equals("1")) {
                    // On success the first row is taken as the speed text to display, cast to
                    // String.
                    activity.speedText.setText((String) items.get(0));
                } else {
                    // On failure the speed reads "0 Mbps" and the server-error toast is shown as
                    // well.
                    activity.speedText.setText("0 Mbps");
                    Toast.makeText(activity, activity.getString(R.string.error_server), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 18: {
                SearchActivity activity = (SearchActivity) target;
                activity.progressBar.setVisibility(View.GONE);
                if (status.equals("1")) {
                    if (!items.isEmpty()) {
                        // The listener gets the adapter's own list, so a tapped position maps to
                        // the right item.
                        activity.rvSearch.setAdapter(new CardAdapter(activity, items, new SearchResultListener(activity, items), CardAdapter.KIND_MOVIE));
                        activity.setEmpty(Boolean.FALSE);
                    } else {
                        // Success with no rows counts as empty and shows the no-data message,
                        // unlike a failed status, which shows the server error.
                        activity.setEmpty(Boolean.TRUE);
                        Toast.makeText(activity, activity.getString(R.string.err_no_data), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, activity.getString(R.string.error_server), Toast.LENGTH_SHORT).show();
                    activity.setEmpty(Boolean.TRUE);
                }
                break;
            }
            case 19: {
                SeriesActivity activity = (SeriesActivity) target;
                activity.progressDialog.dismiss();
                // The two fixed rows are added only on a successful load with rows; otherwise
                // nothing is added to the list.
                if (status.equals("1") && !items.isEmpty()) {
                    // The two fixed rows go first, so loaded category k sits at index k + 2.
                    activity.items.add(new CategoryItem("01", activity.getString(R.string.favorite)));
                    activity.items.add(new CategoryItem("02", activity.getString(R.string.recent)));
                    activity.items.addAll(items);
                    // SeriesEventListener type 1 handles taps on this category list.
                    activity.seriesAdapter = new SelectableTextAdapter(activity, activity.items, new SeriesEventListener(activity, 1));
                    activity.seasonList.setAdapter(activity.seriesAdapter);
                    // With selectedIndex 0 the favourite row is selected, and 2 would select the
                    // first loaded category.
                    activity.selectSeries(activity.selectedIndex);
                } else {
                    activity.updateEmptyState();
                }
                break;
            }
        }
    }

    /**
     * End of a post to the app API: success and message are the server's status entry.
     */
    public void onPostEnd(String status, String success, String message) {
        // Only the message reaches the user; status and success are not read.
        switch (type) {
            case 24: {
                // the live player's report: the server's message
                Toast.makeText((Context) target, message, Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }

    /**
     * Type 23: the plain text of a stored value. "" stays "", and a value that is not cipher text
     * is returned as it is.
     */
    public String decrypt(String text) {
        // null is treated the same as "".
        if (text == null || text.isEmpty()) {
            return "";
        }
        try {
            // Uses the same transformation and key as encrypt; values encrypted any other way fail
            // and fall through to the catch below.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            // The Base64 NO_WRAP encoding is undone first, then AES, and the resulting bytes are
            // read as UTF-8.
            return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, such as text that is not Base64 or whose length or padding does not fit
            // AES, returns the input unchanged instead of throwing.
            return text;
        }
    }

    /**
     * Type 23: the stored form of a value, Base64 of its AES cipher text. "" stays "".
     */
    public String encrypt(String text) {
        // null also maps to "", so a missing value is stored as an empty column.
        if (text == null || text.isEmpty()) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            // PKCS5 pads to whole 16-byte blocks. For example, "abc" becomes one block, and those
            // 16 bytes encode to 24 Base64 characters with no line breaks.
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Unlike decrypt, a failure here is rethrown unchecked, so in addUser the row insert
            // is not reached.
            throw new RuntimeException(e);
        }
    }

    /**
     * PlaylistListener start hook; same effect as onLoadStart for every type.
     */
    @Override
    public final void updateVisibility() {
        onLoadStart();
    }

    /**
     * Start hook of another listener interface, also forwarded unchanged to onLoadStart.
     */
    @Override
    public final void showProgress() {
        onLoadStart();
    }

    /**
     * PlaylistListener result hook, forwarded unchanged to onLoadEnd.
     */
    @Override
    public final void onResult(String status, ArrayList items) {
        onLoadEnd(status, items);
    }

    @Override
    public final void onSignInResult(String connectionSuccess, String status, String auth, String createdAt, int expDate, String message, String timestampNow, String timeNow, String timezone, String urlHost, String urlPort, boolean https, String serverTimezone, int timeLeftDays, String apikey, String hoursLeft, String minsLeft, String secondsLeft, String pin, int allowStreamMulti, String streamUrl, String userStreamApiKey) {
        // Only type 20 reacts to a sign-in; other types ignore it.
        switch (type) {
            case 20: {
                SignInActivity activity = (SignInActivity) target;
                // The dialog from onLoadStart case 20 is closed before either outcome is handled.
                activity.progressDialog.dismiss();
                // Only "1" counts as a working connection; anything else just shows the
                // server-error toast.
                if (connectionSuccess.equals("1")) {
                    // Every server field of the account is passed to prefsHelper exactly as
                    // received.
                    activity.prefsHelper.setLoginDetails(status, auth, createdAt, expDate, message, timestampNow, timeNow,
                            timezone, urlHost, urlPort, https, serverTimezone, timeLeftDays, apikey, hoursLeft, minsLeft,
                            secondsLeft, pin, allowStreamMulti, streamUrl, userStreamApiKey);
                    // The login type stores "one_ui" for the XUI choice, while the user row below
                    // stores "xui". Both read useXuiDns, and a null flag counts as not XUI.
                    activity.prefsHelper.setLoginType(Boolean.TRUE.equals(activity.useXuiDns) ? "one_ui" : "stream");
                    // The display name defaults to the user name.
                    String name = activity.nameInput.getText().toString();
                    String userName = activity.usernameInput.getText().toString();
                    String password = activity.passwordInput.getText().toString();
                    activity.prefsHelper.setUserCredentials(name, userName, password);
                    // The id is "" because SQLite assigns it. AppDatabase.addUser encrypts the
                    // user name and password and returns the new row id.
                    long rowId = activity.database.addUser(new UserItem("", name,
                            Boolean.TRUE.equals(activity.useXuiDns) ? "xui" : "stream", userName, password,
                            activity.urlInput.getText().toString()));
                    // SQLiteDatabase.insert returns -1 when it fails, and that value would be
                    // stored here as "-1".
                    activity.prefsHelper.setCurrentUserId(String.valueOf(rowId));
                    // Live, movie and series prefs are reset as part of the new login, before the
                    // success toast and hand-off.
                    activity.prefsHelper.resetLive();
                    activity.prefsHelper.resetMovies();
                    activity.prefsHelper.resetSeries();
                    // The next screen loads its data fresh.
                    AppConstants.isDataLoaded = false;
                    Toast.makeText(activity, "Login successfully.", Toast.LENGTH_SHORT).show();
                    FileUtils.onLoginSuccess(activity);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.error_server), Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    /**
     * A grid card was tapped; position indexes the screen's list.
     */
    @Override
    public final void onItemClick(int position) {
        switch (type) {
            case 11: {
                FilterActivity activity = (FilterActivity) target;
                // position must index activity.arrayList, the list that onLoadEnd built the
                // type-11 CardAdapter on.
                ChannelItem item = (ChannelItem) activity.arrayList.get(position);
                Intent intent = new Intent(activity, DetailsMovieActivity.class);
                intent.putExtra("stream_id", item.streamId);
                intent.putExtra("stream_name", item.name);
                intent.putExtra("stream_icon", item.icon);
                intent.putExtra("stream_rating", item.rating);
                activity.startActivity(intent);
                break;
            }
            case 12: {
                FilterPlaylistActivity activity = (FilterPlaylistActivity) target;
                ChannelItem item = (ChannelItem) activity.arrayList.get(position);
                // Playlist entries keep the stream URL in streamId.
                Intent intent = new Intent(activity, PlayerSingleURLActivity.class);
                // The entry opens straight in the single-URL player, with no details screen in
                // between.
                intent.putExtra("channel_title", item.name);
                intent.putExtra("channel_url", item.streamId);
                activity.startActivity(intent);
                break;
            }
        }
    }
}
