/*
 * Shows this device's ANDROID_ID and, when a network is available, starts a DataLoadTask with a
 * get_device_user request carrying that ID and an ActionTask built with code 26. Without a
 * network, it shows a short toast and the empty state at once. updateEmptyState hides the progress
 * bar and shows either the device list or the empty text, depending on whether devices holds
 * anything. Back opens the same OK/cancel dialog as the sign-in screen.
 */
package sudan.streambox.activity;

import app.task.DataLoadTask;

import provider.ProviderApi;

import app.dialogs.AppDialogHelper;

import dialogs.LoadingDialog;

import config.AppConstants;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.RecyclerViewStyler;

import java.util.ArrayList;
import java.util.Objects;

import helper.ActivityHelper;

import app.callbacks.ActionClickListener;

import listener.BackClickListener;

import sudan.streambox.concurrent.ActionTask;

import sudan.streambox.R;

public class SignInDeviceActivity extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;
    public TextView emptyText;
    public ArrayList devices;
    public LoadingDialog progressDialog;
    public RecyclerView deviceList;
    public ProgressBar progressBar;
    /**
     * Shown as is when the Settings lookup throws.
     */
    public String deviceId = "N/A";
    public AppDialogHelper apiClient;
    public ProviderApi sharedPref;

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_signin_device;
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

        // Initialize the progress dialog
        progressDialog = new LoadingDialog(this);
        progressDialog.setCancelable(false);

        // Obtain the device ID using Settings.Secure
        try {
            deviceId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            // Keep the default value
        }

        ((TextView) findViewById(R.id.device_id)).setText("ID - " + deviceId);

        apiClient = new AppDialogHelper(this, 2);
        sharedPref = new ProviderApi(this);

        // Starts empty; updateEmptyState reads only its emptiness.
        devices = new ArrayList<>();
        // Initialize the TextView and ProgressBar from the layout
        emptyText = findViewById(R.id.text_no_devices);
        progressBar = findViewById(R.id.progress_bar);

        deviceList = findViewById(R.id.recycler);
        // Set up the linear layout manager
        deviceList.setHasFixedSize(true);
        // Set on deviceList, whose fixed size and disabled nested scrolling are also configured
        // here.
        RecyclerView.LayoutManager manager = new LinearLayoutManager(1);
        deviceList.setLayoutManager(manager);
        RecyclerViewStyler.applyStyle(deviceList);
        deviceList.setHasFixedSize(true);
        deviceList.setNestedScrollingEnabled(false);

        // The request is built from the ID read above, with three empty string arguments between
        // the action name and the ID.
        if (apiClient.isNetworkAvailable()) {
            // Initialize and execute the data loading task
            DataLoadTask dataLoadTask = new DataLoadTask(new ActionTask(26, this), apiClient.buildReportRequest("get_device_user", "", "", "", deviceId));
            dataLoadTask.execute();
        } else {
            // devices is still empty here, so updateEmptyState hides the progress bar and shows
            // the empty text.
            Toast.makeText(this, getResources().getString(R.string.error_network), Toast.LENGTH_SHORT).show();
            updateEmptyState();
        }

        // The back button goes to BackClickListener with code 18, not to onBackPressed directly.
        findViewById(R.id.lyt_btn_back).setOnClickListener(new BackClickListener(18, this));
    }

    /**
     * Hides the progress bar in both branches. For example, with zero devices the list keeps its
     * layout visibility and emptyText becomes visible; with one or more devices, deviceList is
     * shown and emptyText is left untouched.
     */
    public final void updateEmptyState() {
        if (!devices.isEmpty()) {
            deviceList.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back never calls super here; leaving is handed to the dialog's OK listener with code 15.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_ok_cancel);

        // The nested calls bind the close icon and the no button first (code 0), then the OK text
        // (code 1), and the listener goes on the view the outer call returns.
        RecyclerViewStyler.bindDialogView(dialog, 1,
                RecyclerViewStyler.bindDialogView(dialog, 0, dialog.findViewById(R.id.iv_dialog_close), R.id.tv_dialog_no),
                R.id.text_ok)
                .setOnClickListener(new ActionClickListener(dialog, 15, this));
        Window dialogWindow = dialog.getWindow();
        // Throws NullPointerException early if the dialog has no window, before any styling.
        Objects.requireNonNull(dialogWindow);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationScale;
        dialog.show();

        // Window setup runs after show, at full width and content height.
        Window window = dialog.getWindow();
        ActivityHelper.prepareWindow(window);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

}
