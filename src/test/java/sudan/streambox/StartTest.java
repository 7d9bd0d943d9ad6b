/*
 * Drives the app's start screens under Robolectric: the splash, the way-in chooser, and the panel,
 * device, saved-user, playlist and single-URL sign-ins. Each test checks which screen an action
 * starts, which toast or field error it shows, and what it stores in shared preferences or the
 * AppDatabase. Static helpers build and set up activities, click views by id, wait for the next
 * started activity or latest toast, and collect visible text. Tests that follow a flow hand the
 * intent captured by opens to start, so the next screen gets the same extras. Some tests change
 * static AppConstants fields such as apiHost and blacklist.
 */
package sudan.streambox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.*;
import android.provider.Settings;
import android.view.*;
import android.widget.ImageView;
import android.widget.TextView;

import app.database.AppDatabase;
import config.AppConstants;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import models.ServerItem;
import models.UserItem;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;
import sudan.streambox.activity.*;
import sudan.streambox.activity.UI.PlaylistActivity;
import sudan.streambox.activity.UI.SingleStreamActivity;

/** The start and the ways in (issue 5). */
public class StartTest extends AppTest {

    /**
     * The Robolectric application context that every helper below uses for resources, preferences
     * and the database.
     */
    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Mode 0 is MODE_PRIVATE; the app reads the same preferences under the same name, so test
     * writes here are seen by the screens.
     */
    static SharedPreferences prefs(String name) {
        return app().getSharedPreferences(name, 0);
    }

    /**
     * Gives an empty string when nothing is stored, so tests can assert that a failed sign-in
     * saved no login.
     */
    static String loginType() {
        return prefs("setting_streambox").getString("login_type", "");
    }

    /**
     * setup() runs create, start and resume and makes the window visible, so the screen's startup
     * work has run before it is returned.
     */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * A null from still puts the "from" key, with a null value.
     */
    static <T extends Activity> T launch(Class<T> screen, String from) {
        return start(screen, new Intent(app(), screen).putExtra("from", from));
    }

    /**
     * Throws NullPointerException if the id is not under root.
     */
    static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    /**
     * Waits until a start is recorded, then pops it, so the next call sees the following start
     * rather than this one; e.g. opens(splash, SelectPlayerActivity.class) passes only if the
     * splash's first recorded start targets that class.
     */
    static Intent opens(Activity a, Class<?> screen) {
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Passes only once the latest toast equals the resource text; an earlier toast with the same
     * text does not count.
     */
    static void toast(int id) {
        await(() -> app().getString(id).equals(ShadowToast.getTextOfLatestToast()));
    }

    static void error(TextView field, int id) {
        // String.valueOf turns a missing error into "null", so the check fails with a message
        // instead of throwing.
        assertEquals(app().getString(id), String.valueOf(field.getError()));
    }

    /**
     * Collects non-empty TextView texts (buttons and edit fields included) depth-first in child
     * order; a view that is not VISIBLE hides its whole subtree.
     */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).length() > 0) out.add(((TextView) v).getText().toString());
        // The instanceof test in the loop condition makes a plain view loop zero times.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    static View row(Activity a, int list, int i) {
        // Index among the attached child views, which serves as the list row index for the short
        // lists these tests show.
        return ((ViewGroup) a.findViewById(list)).getChildAt(i);
    }

    /** Back opens the confirm dialog: close and no dismiss it, yes finishes. */
    static void backAsks(Activity a, int yes) {
        // The yes button goes last because it finishes the activity; back is pressed on each pass
        // because the previous button dismissed the dialog.
        for (int button : new int[]{R.id.iv_dialog_close, R.id.tv_dialog_no, yes}) {
            a.onBackPressed();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
            assertEquals(button == yes, a.isFinishing());
        }
    }

    static void addUser(String name, String type, String user, String password, String url) {
        // The connection is closed after the insert so the screen under test opens its own.
        AppDatabase db = new AppDatabase(app());
        db.addUser(new UserItem("", name, type, user, password, url));
        db.close();
    }

    @Test
    public void splashLoadsSettingsAndOpensTheWayInChooser() {
        Activity splash = launch(SplashActivity.class, null);
        Intent next = opens(splash, SelectPlayerActivity.class);
        SharedPreferences settings = prefs("setting_streambox");
        // These flags come from the settings the splash loads before starting the chooser.
        assertTrue(settings.getBoolean("is_xui_dns", false) && settings.getBoolean("select_xui", false));
        assertFalse(settings.getBoolean("select_single", true));
        // the download button of the movie details shows only with this flag
        assertTrue(settings.getBoolean("is_download", false));
        // Joining count and label lets one assertion check both: two notifications and a first
        // blacklist entry labelled "Blocked".
        assertEquals("2 Blocked", AppConstants.notificationList.size() + " " + AppConstants.blacklist.get(0).label);
        Activity chooser = start(SelectPlayerActivity.class, next);
        // Prints only; nothing is asserted on this text.
        System.out.println("SelectPlayerActivity shows: " + texts(chooser.getWindow().getDecorView()));
        // the guide dialog of the settings; its demo button opens the web page
        Dialog guide = ShadowDialog.getLatestDialog();
        // The latest dialog at this point is the guide the chooser shows on start.
        assertEquals("How to watch", ((TextView) guide.findViewById(R.id.btnDemoo)).getText().toString());
        // The image loads asynchronously; the progress bar hiding marks the end of loading.
        await(() -> guide.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertTrue(((ImageView) guide.findViewById(R.id.productImage)).getDrawable() != null);
        guide.findViewById(R.id.btnDemo).performClick();
        assertFalse(guide.isShowing());
        // The demo button dismisses the guide and starts WebActivity with the guide page under the
        // server's base URL.
        assertEquals(server.baseUrl() + "pages/guide.html", opens(chooser, WebActivity.class).getStringExtra("web_url"));
    }

    @Test
    public void storedLoginOpensItsScreenAndNoServerShowsTheError() {
        // Each row pairs a stored login_type with the screen DialogActivity opens; "stream" and
        // "one_ui" both lead to LiveTvActivity.
        Object[][] routes = {{"playlist", PlaylistActivity.class}, {"single_stream", SingleStreamActivity.class}, {"stream", LiveTvActivity.class}, {"one_ui", LiveTvActivity.class}};
        for (Object[] route : routes) {
            // commit() writes at once, so the splash launched next reads the value.
            prefs("setting_streambox").edit().putString("login_type", (String) route[0]).commit();
            // With a stored login the splash goes to DialogActivity instead of the chooser.
            Intent next = opens(launch(SplashActivity.class, null), DialogActivity.class);
            opens(start(DialogActivity.class, next), (Class<?>) route[1]);
        }
        prefs("setting_streambox").edit().clear().commit();
        // The settings request to this address fails in the test, which drives the splash into its
        // error text.
        AppConstants.apiHost = "http://127.0.0.1:1";
        SplashActivity splash = launch(SplashActivity.class, null);
        await(() -> splash.errorText.getVisibility() == View.VISIBLE);
        assertEquals(app().getString(R.string.error_server), splash.errorText.getText().toString());
        // A failed load stores none of the settings.
        assertFalse(prefs("setting_streambox").contains("select_xui"));
    }

    @Test
    public void chooserShowsTheWaysInThatAreOnAndRoutesEachTile() {
        prefs("setting_streambox").edit().putBoolean("select_single", false).commit();
        // Index i matches tile i; the first two tiles both open SignInActivity and differ only in
        // the "from" extra.
        Class<?>[] screens = {SignInActivity.class, SignInActivity.class, AddPlaylistActivity.class, SignInDeviceActivity.class, UsersListActivity.class, DownloadActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // A fresh chooser per tile, so each click starts from the screen as first shown.
            SelectPlayerActivity chooser = launch(SelectPlayerActivity.class, null);
            assertEquals(List.of("Xtream Codes", "Stream", "M3U playlist", "Device ID", "Saved users", "Downloads"), texts(chooser.findViewById(R.id.select_player_rv)));
            click(row(chooser, R.id.select_player_rv, i), R.id.lyt_profile_item);
            Intent next = opens(chooser, screens[i]);
            // Xtream Codes sends "xtream", Stream sends "stream".
            if (i < 2) assertEquals(i == 0 ? "xtream" : "stream", next.getStringExtra("from"));
        }
        backAsks(launch(SelectPlayerActivity.class, null), R.id.tv_dialog_yes);
    }

    @Test
    public void panelSignInToAListedDnsStoresTheLogin() {
        // Running the splash first stores the DNS list the sign-in screen shows.
        opens(launch(SplashActivity.class, null), SelectPlayerActivity.class);
        SignInActivity a = launch(SignInActivity.class, "xtream");
        assertEquals(List.of("External", "Main panel"), texts(a.findViewById(R.id.recycler_dns)));
        // Picking a listed entry hides formLayout; username and password are still entered and
        // submitted.
        click(row(a, R.id.recycler_dns, 1), R.id.recorder_file_selector_clicktext);
        assertEquals(View.GONE, a.formLayout.getVisibility());
        a.usernameInput.setText("demo");
        a.passwordInput.setText("demo123");
        click(a.formLayout.getRootView(), R.id.lyt_btn_sign_in);
        // Success starts the splash again and stores login_type "one_ui", the username and a user
        // row with the panel URL.
        opens(a, SplashActivity.class);
        assertEquals("one_ui", loginType());
        assertEquals("demo", a.prefsHelper.getUsername());
        assertEquals(server.panelUrl(), new AppDatabase(a).getUsers().get(0).url);
    }

    @Test
    public void panelSignInChecksItsFieldsAndReportsFailures() {
        // The blacklist is static, so the URL check in the screen sees this entry.
        AppConstants.blacklist.add(new ServerItem("Blocked", "http://blocked.example"));
        SignInActivity a = launch(SignInActivity.class, "stream");
        View form = a.formLayout.getRootView();
        // One click reports all three errors: empty username and URL, and the trailing space in
        // the password.
        a.passwordInput.setText("pw ");
        click(form, R.id.lyt_btn_sign_in);
        error(a.usernameInput, R.string.err_field_required);
        error(a.urlInput, R.string.err_field_required);
        error(a.passwordInput, R.string.err_password_space);
        click(form, R.id.eye_img);
        assertTrue(a.passwordVisible);
        // A second tap masks the password again with PasswordTransformationMethod.
        click(form, R.id.eye_img);
        assertTrue(!a.passwordVisible && a.passwordInput.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        a.usernameInput.setText("demo");
        a.passwordInput.setText("wrong");
        // The trailing slash still matches the blocked entry, as the toast check shows.
        a.urlInput.setText("http://blocked.example/");
        click(form, R.id.lyt_btn_sign_in);
        assertEquals("Blacklist", ShadowToast.getTextOfLatestToast());
        // The wrong password against the real panel shows error_server and stores no login type.
        a.urlInput.setText(server.panelUrl());
        click(form, R.id.lyt_btn_sign_in);
        toast(R.string.error_server);
        assertEquals("", loginType());
        // With no active network the screen reports err_no_network for the same click.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(form, R.id.lyt_btn_sign_in);
        toast(R.string.err_no_network);
        click(form, R.id.lyt_more_provider);
        opens(a, UsersListActivity.class);
        // The sign-in screen confirms back with text_ok, unlike the chooser's tv_dialog_yes.
        backAsks(launch(SignInActivity.class, "xtream"), R.id.text_ok);
    }

    static SignInDeviceActivity device(String id) {
        // Written before launch so the screen reads this ANDROID_ID when it is created.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, id);
        return launch(SignInDeviceActivity.class, null);
    }

    @Test
    public void deviceSignInListsThisDevicesAccounts() {
        SignInDeviceActivity a = device("device-test-1");
        // The account list fills asynchronously from the server; reading it earlier would see no
        // rows.
        await(() -> !a.devices.isEmpty());
        assertEquals("ID - device-test-1", ((TextView) a.findViewById(R.id.device_id)).getText().toString());
        assertEquals(List.of("demo", "old"), texts(a.deviceList));
        click(row(a, R.id.recycler, 0), R.id.row_layout);
        opens(a, SplashActivity.class);
        assertEquals("one_ui", loginType());
    }

    @Test
    public void deviceSignInWithoutAccountsOrServer() {
        // An id with no accounts shows error_device_0 and the empty text.
        SignInDeviceActivity a = device("device-unknown");
        toast(R.string.error_device_0);
        assertEquals(View.VISIBLE, a.emptyText.getVisibility());
        // With the host unreachable even a known id ends in error_server.
        AppConstants.apiHost = "http://127.0.0.1:1";
        device("device-test-1");
        toast(R.string.error_server);
    }

    @Test
    public void savedUsersLogInByTapping() {
        // Row order below follows insertion: row 0 is the panel user, row 1 the playlist.
        addUser("Home", "xui", "demo", "demo123", server.panelUrl());
        addUser("Demo list", "playlist", "", "", server.baseUrl() + "get.php?username=demo&password=demo123");
        UsersListActivity a = launch(UsersListActivity.class, null);
        assertTrue(texts(a.usersList).containsAll(List.of("Home", "Demo list")));
        click(row(a, R.id.recycler, 0), R.id.row_layout);
        opens(a, SplashActivity.class);
        assertEquals("one_ui", loginType());
        // Relaunched because tapping the first row already started the splash.
        a = launch(UsersListActivity.class, null);
        click(row(a, R.id.recycler, 1), R.id.row_layout);
        opens(a, PlaylistActivity.class);
        // Tapping a playlist user downloads the M3U and stores the parsed entries as JSON.
        assertTrue(prefs("json_streambox").getString("json_playlist", "").contains("Nile News"));
    }

    @Test
    public void savedUsersEmptyAddAndEmptyPlaylist() {
        UsersListActivity a = launch(UsersListActivity.class, null);
        assertEquals(View.VISIBLE, a.emptyContainer.getVisibility());
        click(a.emptyContainer, R.id.card_add_user);
        opens(a, SelectPlayerActivity.class);
        // opens already consumed the chooser start, so backAsks sees only the confirm dialog's
        // effects.
        backAsks(a, R.id.text_ok);
        addUser("Empty", "playlist", "", "", server.baseUrl() + "pages/empty.m3u");
        click(row(launch(UsersListActivity.class, null), R.id.recycler, 0), R.id.row_layout);
        // A playlist without entries shows err_no_data instead of opening the playlist screen.
        toast(R.string.err_no_data);
    }

    /**
     * Returns the PlaylistActivity intent so callers can start that screen with its extras.
     */
    static Intent addPlaylist(AddPlaylistActivity a) {
        a.editName.setText("Demo");
        a.editUrl.setText(server.baseUrl() + "get.php?username=demo&password=demo123");
        click(a.editUrl.getRootView(), R.id.btn_add);
        return opens(a, PlaylistActivity.class);
    }

    @Test
    public void addPlaylistByUrlStoresItAndOpensItsScreen() throws Exception {
        AddPlaylistActivity a = launch(AddPlaylistActivity.class, null);
        addPlaylist(a);
        String playlist = prefs("json_streambox").getString("json_playlist", ""), base = server.baseUrl();
        JSONObject first = new org.json.JSONArray(playlist).getJSONObject(0);
        // Four fields joined by "|" so one assertion covers them, e.g. "Nile
        // News|News|<base>images/live101.png|<base>live/demo/demo123/101.m3u8".
        assertEquals("Nile News|News|" + base + "images/live101.png|" + base + "live/demo/demo123/101.m3u8",
                String.join("|", first.getString("name"), first.getString("group"), first.getString("logo"), first.getString("url")));
        assertEquals("playlist", new AppDatabase(a).getUsers().get(0).type);
        assertEquals("playlist", loginType());
    }

    @Test
    public void addPlaylistFormsAndFailures() {
        AddPlaylistActivity a = launch(AddPlaylistActivity.class, null);
        View form = a.editUrl.getRootView();
        click(form, R.id.btn_add);
        error(a.editUrl, R.string.err_field_required);
        a.editName.setText("Bad");
        // A wrong password in the playlist URL gives server_load_failed.
        a.editUrl.setText(server.baseUrl() + "get.php?username=demo&password=bad");
        click(form, R.id.btn_add);
        toast(R.string.server_load_failed);
        click(form, R.id.btn_mode_file);
        assertEquals(View.GONE, a.findViewById(R.id.ll_manual).getVisibility());
        // Granted first; the test then expects the file picker among activities started for a
        // result.
        shadowOf(a.getApplication()).grantPermissions("android.permission.READ_MEDIA_AUDIO");
        click(form, R.id.ll_file_select);
        Uri file = Uri.parse("content://files/empty.m3u");
        // The file holds only the M3U header line.
        shadowOf(a.getContentResolver()).registerInputStream(file, new ByteArrayInputStream("#EXTM3U\n".getBytes()));
        // Delivers the picked Uri as RESULT_OK to the request the file selector started.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(file));
        click(form, R.id.btn_add);
        // A header-only file still reports succeed_load_data here.
        toast(R.string.succeed_load_data);
    }

    @Test
    public void singleStreamUrlIsSavedListedAndPlayed() {
        AddSingleURLActivity a = launch(AddSingleURLActivity.class, null);
        String url = server.baseUrl() + "live/demo/demo123/101.m3u8";
        click(a.editUrl.getRootView(), R.id.btn_save);
        error(a.editTitle, R.string.err_field_required);
        a.editTitle.setText("Nile");
        a.editUrl.setText(url);
        // a database that cannot be opened: the save fails and the form stays
        File database = app().getDatabasePath("streambox.db");
        assertTrue(database.mkdirs());
        click(a.editUrl.getRootView(), R.id.btn_save);
        // Lets the save work finish before the toast is read.
        idle();
        assertEquals("Failed to add.", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // Removing the directory lets the retry save and open the stream list.
        assertTrue(database.delete());
        click(a.editUrl.getRootView(), R.id.btn_save);
        SingleStreamActivity list = start(SingleStreamActivity.class, opens(a, SingleStreamActivity.class));
        assertTrue(texts(list.recyclerView).contains("Nile"));
        click(row(list, R.id.recycler, 0), R.id.type_simple_linearLayout);
        Intent play = opens(list, PlayerSingleURLActivity.class);
        // The player receives the saved title and URL as extras.
        assertEquals("Nile " + url, play.getStringExtra("channel_title") + " " + play.getStringExtra("channel_url"));
        assertEquals("single_stream", loginType());
    }

    @Test
    public void playlistScreenOpensTheStoredPlaylist() {
        // Adds a playlist and starts PlaylistActivity with the intent that flow produced.
        PlaylistActivity home = start(PlaylistActivity.class, addPlaylist(launch(AddPlaylistActivity.class, null)));
        click(home.getWindow().getDecorView(), R.id.btn_live);
        Activity live = start(LiveTvPlaylistActivity.class, opens(home, LiveTvPlaylistActivity.class));
        // Channel and movie lists load asynchronously, so each screen is awaited until its entry
        // appears.
        await(() -> texts(live.getWindow().getDecorView()).contains("Nile News"));
        click(home.getWindow().getDecorView(), R.id.btn_movies);
        Activity movies = start(MoviePlaylistActivity.class, opens(home, MoviePlaylistActivity.class));
        await(() -> texts(movies.getWindow().getDecorView()).contains("Desert Run"));
    }
}
