/*
 * Covers the settings screens and the parental password. The tests reach SettingActivity's tile
 * grid and cache clearing, the live stream format, general settings, the multi-screen layout,
 * profile, notifications, the speed test and the web page screen. The helpers open an activity
 * through Robolectric's setup(), find views in either an Activity or a Dialog, and follow each
 * click by draining the main looper so the click's posted work is done before any assert. Settings
 * are read back from, and sometimes written ahead into, the "setting_streambox" shared preferences
 * that the screens read.
 */
package sudan.streambox;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.DialogButtonListener;
import app.ui.adapters.GridItemViewHolder;
import cards.OptionViewHolder;
import config.AppConstants;
import models.ChannelItem;
import provider.ProviderApi;
import speedtest.SpeedTestTask;
import utils.FileUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sudan.streambox.activity.*;
import sudan.streambox.activity.Setting.*;

public class SettingsTest extends AppTest {

    /**
     * setup() takes the activity through create, start and resume, so the returned screen is fully
     * started.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * For screens that need no extras.
     */
    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    /** The view id of an activity or a dialog. */
    @SuppressWarnings("unchecked")
    static <T extends View> T v(Object owner, int id) {
        // The owner must be a Dialog or an Activity, or the cast throws. The cast to T is
        // unchecked, so a wrong view type only fails where the caller assigns or casts the result.
        return (T) (owner instanceof Dialog ? ((Dialog) owner).findViewById(id) : ((Activity) owner).findViewById(id));
    }

    static String text(Object owner, int id) {
        return ((TextView) v(owner, id)).getText().toString();
    }

    static String error(Object owner, int id) {
        // String.valueOf turns a field with no error into "null" instead of throwing.
        return String.valueOf(((TextView) v(owner, id)).getError());
    }

    static void type(Object owner, int id, String text) {
        ((TextView) v(owner, id)).setText(text);
    }

    static void click(View view) {
        view.performClick();
        // Draining the looper after the click lets posted handlers and toasts finish before the
        // caller checks them.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static SharedPreferences prefs() {
        // The same preferences file the screens read and write. The tests put login_type,
        // server_url and other keys here directly.
        return RuntimeEnvironment.getApplication().getSharedPreferences("setting_streambox", Context.MODE_PRIVATE);
    }

    /** Taps the settings tile at its place in SettingActivity.MENU; gives the started screen or action. */
    static String tap(SettingActivity a, int name) {
        // Finds the tile by its string id in SettingActivity.MENU. Its index doubles as the
        // adapter position of its holder. A name not in MENU runs off the end and throws
        // ArrayIndexOutOfBoundsException.
        int i = 0;
        while (SettingActivity.MENU[i] != name) i++;
        click(((GridItemViewHolder) ((RecyclerView) v(a, R.id.recycler)).holders.get(i)).rootLayout);
        Intent next = shadowOf(a).getNextStartedActivity();
        // Returns the class name for an explicit intent and the action for an implicit one, such
        // as the Wi-Fi settings. It returns null when the tile only shows a dialog.
        // getNextStartedActivity consumes the intent, so each tap sees only its own.
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    @Test
    public void settingsTilesOpenTheirScreensAndClearTheCache() throws Exception {
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        // 3 << 20 is 3,145,728 bytes, one 3 MB file, which the clear-cache tile shows as " 3 MB".
        Files.write(junk.toPath(), new byte[3 << 20]);
        SettingActivity a = open(SettingActivity.class);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, tap(a, R.string.network_setting));
        int[] tiles = {R.string.player_setting, R.string.notification, R.string.profile, R.string.network_speed,
                R.string.multi_screen, R.string.general_setting};
        Class<?>[] screens = {SettingFormatActivity.class, NotificationsActivity.class, ProfileActivity.class,
                NetworkSpeedActivity.class, SettingMultiScreenActivity.class, SettingGeneralActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            assertEquals(screens[i].getName(), tap(a, tiles[i]));
        }
        // About and the password tile start nothing and show dialogs instead.
        assertNull(tap(a, R.string.about_us));
        assertEquals(a.getString(R.string.about_us), text(ShadowDialog.getLatestDialog(), R.id.tv_title_text));
        assertNull(tap(a, R.string.logout));
        assertTrue(v(ShadowDialog.getLatestDialog(), R.id.new_password).isShown());
        RecyclerView rv = v(a, R.id.recycler);
        // Holder 7 is the clear-cache tile. Its title carries the cache size.
        assertEquals(a.getString(R.string.clear_cache) + " 3 MB", ((GridItemViewHolder) rv.holders.get(7)).titleView.getText().toString());
        ((GridItemViewHolder) rv.holders.get(7)).rootLayout.performClick();
        assertFalse(junk.exists());
        // the tile shows the size measured once the cache is cleared, here with a file written since
        Files.write(junk.toPath(), new byte[1 << 20]);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(a.getString(R.string.clear_cache) + " 1 MB", ((GridItemViewHolder) rv.holders.get(7)).titleView.getText().toString());
    }

    static int checked(Activity a) {
        return ((RadioGroup) v(a, R.id.radio_group_live_format)).getCheckedRadioButtonId();
    }

    @Test
    public void formatPickIsStoredAndTheLivePlayerUsesIt() {
        // A stored live_format of 2 opens with the m3u8 button checked.
        prefs().edit().putInt("live_format", 2).commit();
        SettingFormatActivity a = open(SettingFormatActivity.class);
        assertEquals(R.id.radio_m3u8, checked(a));
        click(v(a, R.id.radio_ts));
        click(v(a, R.id.btn_save));
        assertEquals("Save Data", ShadowToast.getTextOfLatestToast());
        a = open(SettingFormatActivity.class);
        assertEquals(R.id.radio_ts, checked(a));
        // With a panel URL and a stream login stored, the live player builds its URL with the
        // saved TS format, so it ends in "/101.ts".
        prefs().edit().putString("server_url", server.baseUrl()).putString("login_type", "stream").commit();
        AppConstants.liveList.clear();
        AppConstants.liveList.add(new ChannelItem("News", "101", "", ""));
        AppConstants.playPosition = 0;
        PlayerLiveActivity p = open(PlayerLiveActivity.class);
        assertTrue(p.player.mediaSource.mediaItem.uri.toString().endsWith("/101.ts"));
    }

    @Test
    public void generalSettingsStepTheLimitAndSaveTheGuide() {
        SettingGeneralActivity a = open(SettingGeneralActivity.class);
        // The limit moves in steps of 5. Two ups take 15 to 25, so the one down from the start
        // value, 20, gives 15.
        click(v(a, R.id.movie_limit_down));
        assertEquals("15", text(a, R.id.movie_limit_txt));
        click(v(a, R.id.movie_limit_up));
        click(v(a, R.id.movie_limit_up));
        assertEquals("25", text(a, R.id.movie_limit_txt));
        String epg = server.baseUrl() + "xmltv.php";
        type(a, R.id.edt_epg_url, epg);
        ((CheckBox) v(a, R.id.check_auto_play_epg)).setChecked(true);
        click(v(a, R.id.btn_save));
        assertEquals("Save Data", ShadowToast.getTextOfLatestToast());
        assertEquals(epg, prefs().getString("epg_url", ""));
        assertTrue(prefs().getBoolean("is_autoplay_epg", false));
        click(v(a, R.id.btn_close));
        assertTrue(a.isFinishing());
        // Under a playlist login the saved limit and guide URL still show, but the stepper buttons
        // and the autoplay box are hidden.
        prefs().edit().putString("login_type", "playlist").commit();
        a = open(SettingGeneralActivity.class);
        assertEquals("25 " + epg, text(a, R.id.movie_limit_txt) + " " + text(a, R.id.edt_epg_url));
        for (int id : new int[]{R.id.movie_limit_up, R.id.movie_limit_down, R.id.check_auto_play_epg}) {
            assertEquals(View.GONE, v(a, id).getVisibility());
        }
    }

    static int image(Activity a) {
        return shadowOf(((ImageView) v(a, R.id.screen_image)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void multiScreenSavesTheSwitchAndPicksALayout() {
        SettingMultiScreenActivity a = open(SettingMultiScreenActivity.class);
        CheckBox box = v(a, R.id.check_screen);
        assertTrue(box.isChecked());
        assertEquals(R.drawable.tv2_try5, image(a));
        box.setChecked(false);
        click(v(a, R.id.btn_save));
        assertEquals("Save Data", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().getBoolean("is_screen", true));
        click(v(a, R.id.btn_screen_side));
        // The layout picker is a dialog held by the screen. Its options come from its own
        // RecyclerView.
        RecyclerView rv = v(a.screenDialog.dialog, R.id.rv_provider_list);
        // Option index 1 stores screen_data 2, changes the preview to tv2_try2 and closes the
        // picker.
        click(((OptionViewHolder) rv.holders.get(1)).container);
        assertEquals(2, prefs().getInt("screen_data", 0));
        assertEquals(R.drawable.tv2_try2, image(a));
        assertFalse(a.screenDialog.isShowing());
        click(v(a, R.id.btn_screen_side));
        assertTrue(a.screenDialog.isShowing());
        // The first back press closes only the open picker. The second finishes the screen.
        a.onBackPressed();
        assertFalse(a.screenDialog.isShowing() || a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void profileShowsTheSignedInAccount() {
        // A real sign-in against the test server stores the account that the profile screen then
        // shows.
        SignInActivity s = open(SignInActivity.class, new Intent().putExtra("from", "xtream"));
        type(s, R.id.edit_url, "http://127.0.0.1:" + server.port());
        type(s, R.id.edit_username, "demo");
        type(s, R.id.edit_password, "demo123");
        click(v(s, R.id.lyt_btn_sign_in));
        assertEquals("Login successfully.", ShadowToast.getTextOfLatestToast());
        ProfileActivity p = open(ProfileActivity.class);
        assertEquals("demo demo", text(p, R.id.username) + " " + text(p, R.id.any_name));
        // Shown exactly as the stored account gives it.
        assertEquals("1 / 2", text(p, R.id.mac_address));
        assertEquals(FileUtils.formatDate("1893456000"), text(p, R.id.exp_date));
        assertEquals(View.VISIBLE, p.active_badge.getVisibility());
        assertEquals(View.GONE, p.status.getVisibility());
        // A stored status other than the active one hides the badge and shows the status text in
        // its place.
        prefs().edit().putString("status", "Expired").commit();
        p = open(ProfileActivity.class);
        assertEquals(View.GONE, p.active_badge.getVisibility());
        assertEquals("Expired", p.status.getText().toString());
    }

    @Test
    public void notificationsOpenTheirPageOrShowNoData() {
        Activity splash = open(SplashActivity.class);
        // The splash runs until it starts its next screen. The notification taps below rely on the
        // list it leaves in AppConstants.notificationList.
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        NotificationsActivity n = open(NotificationsActivity.class);
        // The entry at index 1 opens the web page screen with that notification's title and page
        // URL.
        click(((DialogButtonListener) n.recyclerView.holders.get(1)).container);
        Intent next = shadowOf(n).getNextStartedActivity();
        assertEquals(NotificationsWebActivity.class.getName(), next.getComponent().getClassName());
        NotificationsWebActivity w = open(NotificationsWebActivity.class, next);
        assertEquals("Maintenance", text(w, R.id.top_txt));
        assertEquals(server.baseUrl() + "pages/maintenance.html", shadowOf(w.webView).getLastLoadedUrl());
        // With the shared list empty, the screen hides the list and adds one empty-state view.
        AppConstants.notificationList.clear();
        n = open(NotificationsActivity.class);
        assertEquals(View.GONE, n.recyclerView.getVisibility());
        assertEquals(1, n.emptyViewContainer.getChildCount());
    }

    @Test
    public void speedTestMeasuresTheDownloadOrSaysWhyNot() {
        NetworkSpeedActivity a = open(NetworkSpeedActivity.class);
        click(a.retryButton);
        String speed = a.speedText.getText().toString();
        // A real measurement prints two decimals and " Mbps" and must not be zero.
        assertTrue(speed, speed.matches("\\d+\\.\\d\\d Mbps") && !speed.startsWith("0.00"));
        // testUrl is static. Pointing it at an empty download yields "0 Mbps" and the server error
        // toast.
        SpeedTestTask.testUrl = server.baseUrl() + "speedtest?bytes=0";
        click(a.retryButton);
        assertEquals("0 Mbps", a.speedText.getText().toString());
        assertEquals(a.getString(R.string.error_server), ShadowToast.getTextOfLatestToast());
        // With no active network the test stops before downloading and shows the no-internet
        // toast.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(a.retryButton);
        assertEquals(a.getString(R.string.err_no_internet), ShadowToast.getTextOfLatestToast());
        click(v(a, R.id.iv_back));
        assertTrue(a.isFinishing());
    }

    @Test
    public void webPageLoadsWithTitleAndBackWalksTheHistory() {
        String url = server.baseUrl() + "pages/about.html";
        WebActivity w = open(WebActivity.class, new Intent().putExtra("web_url", url).putExtra("page_title", "About"));
        assertEquals("About", text(w, R.id.top_txt));
        assertEquals(url, shadowOf(w.webView).getLastLoadedUrl());
        // The chrome client's progress callback is driven by hand to check that the bar shows 40
        // and stays visible.
        shadowOf(w.webView).getWebChromeClient().onProgressChanged(w.webView, 40);
        ProgressBar bar = v(w, R.id.WebViewProgress);
        assertTrue(bar.getProgress() == 40 && bar.getVisibility() == View.VISIBLE);
        // the page and a link followed in it, as the WebView records them
        shadowOf(w.webView).pushEntryToHistory(url);
        // Two history entries make back go one page back: goBack is called once and the screen
        // stays open.
        shadowOf(w.webView).pushEntryToHistory(server.baseUrl() + "pages/terms.html");
        click(v(w, R.id.btn_back));
        assertEquals(1, shadowOf(w.webView).getGoBackInvocations());
        assertFalse(w.isFinishing());
        // The system back press, unlike the back button, finishes the screen.
        w.onBackPressed();
        assertTrue(w.isFinishing());
    }

    /** Fills the open password dialog and taps change; gives the dialog. */
    static Dialog change(String current, String password, String again) {
        // Works on whichever dialog was shown last, so the caller must have just opened the
        // password dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        type(d, R.id.current_password, current);
        type(d, R.id.new_password, password);
        type(d, R.id.confirm_password, again);
        click(v(d, R.id.btn_change));
        return d;
    }

    @Test
    public void parentalPasswordIsSetCheckedAndUnlocks() {
        SettingActivity s = open(SettingActivity.class);
        tap(s, R.string.logout);
        // While no password is set, the dialog hides the current-password field.
        assertEquals(View.GONE, v(ShadowDialog.getLatestDialog(), R.id.current_password).getVisibility());
        Dialog d = change("", "", "");
        assertEquals(s.getString(R.string.err_field_required), error(d, R.id.new_password));
        change("", "1234", "4321");
        assertEquals(s.getString(R.string.err_password_mismatch), error(d, R.id.confirm_password));
        assertFalse(change("", "1234", "1234").isShowing());
        // The default "1234" makes this fail both when nothing is stored and when the plain text
        // is stored, so it proves an encoded value was saved.
        assertNotEquals("1234", prefs().getString("adult_password", "1234"));
        tap(s, R.string.logout);
        d = change("0000", "5678", "5678");
        // Once a password exists, a change needs the right current one. "0000" is refused and
        // "1234" succeeds.
        assertEquals(s.getString(R.string.err_current_password), error(d, R.id.current_password));
        assertFalse(change("1234", "5678", "5678").isShowing());
        boolean[] unlocked = {false};
        // Builds the unlock dialog directly. The callback runs only on the right password, and the
        // one-element array lets the lambda set a flag.
        ProviderApi lock = new ProviderApi(s, 0, () -> unlocked[0] = true);
        type(lock.dialog, R.id.et_provider_password, "1234");
        click(v(lock.dialog, R.id.btn_provider_ok));
        // "1234" was replaced by "5678" above, so the old password is now wrong.
        assertEquals(s.getString(R.string.err_wrong_password), error(lock.dialog, R.id.et_provider_password));
        type(lock.dialog, R.id.et_provider_password, "5678");
        click(v(lock.dialog, R.id.btn_provider_ok));
        assertTrue(unlocked[0]);
    }
}
