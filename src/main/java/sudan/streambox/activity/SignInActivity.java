/*
 * Builds a landscape sign-in form of username, password, URL and edit_port inputs with a list of
 * DNS choices, and asks for confirmation before leaving. The DNS list starts with an "External"
 * entry with an empty value. Further entries come from the database table tbl_dns_xui or
 * tbl_dns_stream, chosen by the launch intent's "from" extra and gated by a matching preference
 * flag. The sign-in and more-provider buttons go to SignInClickListener codes 0 and 1, and row
 * choices go to an ActionHandler with code 22.
 */
package sudan.streambox.activity;

import app.ui.adapters.SelectionAdapter;

import handlers.ActionHandler;

import provider.ProviderApi;

import app.dialogs.AppDialogHelper;

import app.database.AppDatabase;

import model.DnsItem;

import config.AppConstants;

import dialogs.LoadingDialog;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ActionClickListener;
import app.callbacks.SignInClickListener;

import utils.FileUtils;

import ui.RecyclerViewStyler;

import java.util.ArrayList;
import java.util.Objects;

import helper.ActivityHelper;

import sudan.streambox.R;

public class SignInActivity extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;
    public EditText usernameInput, passwordInput, nameInput, urlInput;
    public SelectionAdapter dnsAdapter;
    public AppDatabase database;
    public LoadingDialog progressDialog;
    public ProviderApi prefsHelper;
    public AppDialogHelper apiClient;
    /**
     * Starts false, so onCreate shows the eye_off image.
     */
    public Boolean passwordVisible = Boolean.FALSE;
    /**
     * Chooses the DNS table: true reads tbl_dns_xui, false reads tbl_dns_stream.
     */
    public Boolean useXuiDns = Boolean.TRUE;
    public LinearLayout formLayout;

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_signin;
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
        ActivityHelper.adjustForKeyboard(this);

        findViewById(R.id.lyt_background).setBackgroundResource(FileUtils.getBackgroundRes(this));

        Intent intent = getIntent();
        String fromIntent = intent.getStringExtra("from");
        // Null is checked first because getStringExtra returns null when the extra is absent; any
        // value other than "stream" keeps the XUI table.
        if (fromIntent != null && fromIntent.equals("stream")) {
            useXuiDns = Boolean.FALSE;
        }
        // Initialize dialog helper and preferences
        apiClient = new AppDialogHelper(this, 2);
        prefsHelper = new ProviderApi(this);
        database = new AppDatabase(this);

        // Initialize progress dialog
        progressDialog = new LoadingDialog(this);
        progressDialog.setCancelable(false);

        formLayout = findViewById(R.id.form_container);
        usernameInput = findViewById(R.id.edit_username);
        passwordInput = findViewById(R.id.edit_password);
        urlInput = findViewById(R.id.edit_url);
        // The field named nameInput is bound to the view with id edit_port.
        nameInput = findViewById(R.id.edit_port);
        ImageView eyeIcon = findViewById(R.id.eye_img);
        eyeIcon.setImageResource(Boolean.TRUE.equals(passwordVisible) ? R.drawable.eye_on : R.drawable.eye_off);
        // The listener gets code 3 and the icon view itself.
        eyeIcon.setOnClickListener(new ActionClickListener(this, 3, eyeIcon));

        findViewById(R.id.lyt_btn_sign_in).setOnClickListener(new SignInClickListener(this, DEFAULT_CODE));
        findViewById(R.id.lyt_more_provider).setOnClickListener(new SignInClickListener(this, 1));

        RecyclerView dnsList = findViewById(R.id.recycler_dns);
        dnsList.setHasFixedSize(true);
        dnsList.setLayoutManager(new LinearLayoutManager(0));
        dnsList.setNestedScrollingEnabled(false);
        ArrayList<DnsItem> dnsArrayList = new ArrayList<>();
        // Added first, so it sits at index 0, the index selected below, and the list holds at
        // least this entry when the database yields nothing.
        dnsArrayList.add(new DnsItem("External", ""));
        try {
            ArrayList<DnsItem> fetchItems;
            if (Boolean.TRUE.equals(useXuiDns)) {
                // The flag defaults to false, so without a stored true value only External is
                // listed; the same holds for the stream flag below.
                if (Boolean.TRUE.equals(((SharedPreferences) prefsHelper.sharedPreferences).getBoolean("is_xui_dns", false))) {
                    fetchItems = new ArrayList<>(database.getItemsByTable("tbl_dns_xui"));
                    // Database rows are appended after External.
                    if (!fetchItems.isEmpty()) {
                        dnsArrayList.addAll(fetchItems);
                    }
                }
            } else {
                if (Boolean.TRUE.equals(((SharedPreferences) prefsHelper.sharedPreferences).getBoolean("is_stream_dns", false))) {
                    fetchItems = new ArrayList<>(database.getItemsByTable("tbl_dns_stream"));
                    if (!fetchItems.isEmpty()) {
                        dnsArrayList.addAll(fetchItems);
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        dnsAdapter = new SelectionAdapter(dnsArrayList, new ActionHandler(22, this));
        dnsList.setAdapter(dnsAdapter);
        // The selection is set on the field directly, so notifyDataSetChanged is needed to rebind
        // the rows with index 0 chosen.
        dnsAdapter.selectedIndex = DEFAULT_CODE;
        dnsAdapter.notifyDataSetChanged();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onBackPressed();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Does not call super: back only opens an OK/cancel dialog, and leaving is handed to the
     * ActionClickListener with code 15, which receives the dialog and this activity.
     */
    @Override
    public final void onBackPressed() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_ok_cancel);

        // The inner bindDialogView call (code 0) gets the close icon and the no-button id. Its
        // result is passed to the outer call (code 1) with the OK text id, and the view the outer
        // call returns gets the click listener.
        RecyclerViewStyler.bindDialogView(dialog, 1,
                RecyclerViewStyler.bindDialogView(dialog, 0, dialog.findViewById(R.id.iv_dialog_close), R.id.tv_dialog_no),
                R.id.text_ok)
                .setOnClickListener(new ActionClickListener(dialog, 15, this));
        Window dialogWindow = dialog.getWindow();
        // Fails fast with NullPointerException if the dialog has no window, before its background
        // and animation are set.
        Objects.requireNonNull(dialogWindow);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationScale;
        dialog.show();

        // After show, the window is prepared and sized to full width and content height.
        Window window = dialog.getWindow();
        ActivityHelper.prepareWindow(window);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public final void onDestroy() {
        // The loading dialog is cancelled before super.onDestroy so its window does not outlive
        // the activity.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.cancel();
        super.onDestroy();
    }
}
