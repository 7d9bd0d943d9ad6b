/*
 * Handles each button on the add-playlist screen, with kind choosing the action. Kinds 0 and 1
 * switch between the manual-URL and file layouts. Kind 2 checks the storage permission for the
 * running Android version and opens an audio file chooser. Kind 3 validates the form and starts a
 * DataLoadTask, and any other value returns to the users list. The isFile flag written by kinds 0
 * and 1 is read by kind 3, so submit follows whichever mode was chosen last. In file mode, kind 3
 * reads the activity's filePath, which this class never sets.
 */
package app.callbacks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.nemosofts.AppCompatActivity;

import sudan.streambox.R;
import sudan.streambox.activity.AddPlaylistActivity;
import sudan.streambox.activity.UsersListActivity;
import app.task.DataLoadTask;

/**
 * One instance is made per button; the activity fields it touches (isFile, editName, editUrl,
 * filePath, fileSelectView, tvFileName, networkChecker) must already be set up when a click
 * arrives.
 */
public final class AddPlaylistClickListener implements View.OnClickListener {

    public final int kind;
    public final AddPlaylistActivity activity;

    public AddPlaylistClickListener(AddPlaylistActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // Mode switch: isFile decides which validation branch kind 3 runs, and the two
                // containers are shown or hidden to match.
                activity.isFile = Boolean.FALSE;
                activity.findViewById(R.id.ll_manual).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.ll_file).setVisibility(View.GONE);
                break;
            case 1:
                activity.isFile = Boolean.TRUE;
                activity.findViewById(R.id.ll_manual).setVisibility(View.GONE);
                activity.findViewById(R.id.ll_file).setVisibility(View.VISIBLE);
                break;
            // When the permission is missing, only the request is sent, with code 1; this click
            // does not open the chooser.
            case 2: {
                Boolean granted;
                // The permission asked for depends on the platform level: READ_MEDIA_AUDIO from
                // API 33, READ_EXTERNAL_STORAGE from API 29, and WRITE_EXTERNAL_STORAGE below
                // that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_MEDIA_AUDIO") == PackageManager.PERMISSION_GRANTED) {
                        granted = Boolean.TRUE;
                    } else {
                        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_MEDIA_AUDIO"}, 1);
                        granted = Boolean.FALSE;
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                        granted = Boolean.TRUE;
                    } else {
                        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1);
                        granted = Boolean.FALSE;
                    }
                } else {
                    // Below API 23 there are no runtime permissions, so the SDK test lets the
                    // chooser open whatever checkSelfPermission returns.
                    if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        granted = Boolean.TRUE;
                    } else {
                        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                        granted = Boolean.FALSE;
                    }
                }
                // Open a file picker once storage access is granted
                if (granted) {
                    // Marks the selector as picked and clears any earlier file name before the
                    // chooser opens.
                    activity.fileSelectView.setBackgroundResource(R.drawable.bg_file_selected);
                    activity.tvFileName.setText("");
                    Intent intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.setType("audio/*");
                    intent.addCategory("android.intent.category.OPENABLE");
                    try {
                        // The result comes back to the activity with request code 1; the catch
                        // turns a device with no app for GET_CONTENT into a toast instead of a
                        // crash.
                        activity.startActivityForResult(Intent.createChooser(intent, activity.getResources().getString(R.string.select_file)), 1);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity, "Please install a File Manager or a File Explorer app.", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            case 3: {
                // File mode needs a name and a chosen file, and it runs no network check because
                // the source is local.
                if (activity.isFile) {
                    // Reset errors.
                    activity.editName.setError(null);

                    String emailStr = activity.editName.getText().toString();
                    String url = activity.filePath;
                    boolean cancel = false;
                    View focusView = null;

                    // Both checks run before anything starts. An empty name and a null filePath
                    // can both be reported on one tap: the name gets an error and focus, and the
                    // missing file gets a toast.
                    if (TextUtils.isEmpty(emailStr)) {
                        activity.editName.setError(activity.getString(R.string.err_field_required));
                        focusView = activity.editName;
                        cancel = true;
                    }
                    if (url == null) {
                        Toast.makeText(activity, activity.getResources().getString(R.string.err_no_file), Toast.LENGTH_SHORT).show();
                    } else if (!cancel) {
                        // Loading starts only when a file is set and the name is filled. The local
                        // path goes to DataLoadTask, and the result goes to PlaylistFileListener
                        // kind 14.
                        new DataLoadTask(activity, activity.isFile, activity.filePath, new PlaylistFileListener(14, activity)).execute();
                    }

                    if (cancel) {
                        focusView.requestFocus();
                    }
                } else {
                    // Reset errors.
                    activity.editName.setError(null);
                    activity.editUrl.setError(null);

                    // URL mode needs both a name and a URL.
                    String nameStr = activity.editName.getText().toString();
                    String url = activity.editUrl.getText().toString();

                    boolean cancel = false;
                    View focusView = null;

                    if (TextUtils.isEmpty(nameStr)) {
                        activity.editName.setError(activity.getString(R.string.err_field_required));
                        focusView = activity.editName;
                        cancel = true;
                    }
                    // The checks run name first, then URL, so when both are empty the focus ends
                    // on the URL field, the last one assigned.
                    if (TextUtils.isEmpty(url)) {
                        activity.editUrl.setError(activity.getString(R.string.err_field_required));
                        focusView = activity.editUrl;
                        cancel = true;
                    }
                    if (cancel) {
                        focusView.requestFocus();
                    } else if (activity.networkChecker.isNetworkAvailable()) {
                        // The URL is read from the field again, giving the same text as url above.
                        // The result goes to ScreenCallbacks kind 7.
                        new DataLoadTask((AppCompatActivity) activity, activity.isFile, activity.editUrl.getText().toString(), (listener.PlaylistListener) new ScreenCallbacks(7, activity)).execute();
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.err_no_network), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            default: {
                // CLEAR_TOP with an empty "from" extra, followed by finish(), takes this screen
                // off the back stack.
                Intent showplaylist = new Intent(activity, UsersListActivity.class);
                showplaylist.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                showplaylist.putExtra("from", "");
                activity.startActivity(showplaylist);
                activity.finish();
                break;
            }
        }
    }
}
