package sudan.streambox.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.callbacks.AddPlaylistClickListener;
import app.database.AppDatabase;
import app.dialogs.AppDialogHelper;

import dialogs.LoadingDialog;

import models.UserItem;

import org.json.JSONArray;
import org.json.JSONObject;

import provider.ProviderApi;

import sudan.streambox.R;
import sudan.streambox.activity.UI.PlaylistActivity;

import utils.FileUtils;

/**
 * Adds an M3U playlist from a URL or from a picked file. DataLoadTask mode 3 parses it; on success
 * the entries are stored and the playlist screens open (onLoginSuccess).
 */
public class AddPlaylistActivity extends ScreenActivity {

    // TRUE while the file form is shown; filePath is null until a file is picked
    public Boolean isFile = Boolean.FALSE;
    public String filePath;
    public EditText editName, editUrl;
    public View fileSelectView;
    public TextView tvFileName;
    public AppDialogHelper networkChecker;
    public LoadingDialog loadingDialog;
    public AppDatabase playlistDb;

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_add_playlist;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findViewById(R.id.lyt_background).setBackgroundResource(FileUtils.getBackgroundRes(this));
        networkChecker = new AppDialogHelper(this, 2);
        playlistDb = new AppDatabase(this);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);

        editName = findViewById(R.id.edit_name);
        editUrl = findViewById(R.id.edit_url);
        fileSelectView = findViewById(R.id.ll_file_select);
        tvFileName = findViewById(R.id.tv_file_name);

        findViewById(R.id.btn_mode_url).setOnClickListener(new AddPlaylistClickListener(this, 0));
        findViewById(R.id.btn_mode_file).setOnClickListener(new AddPlaylistClickListener(this, 1));
        fileSelectView.setOnClickListener(new AddPlaylistClickListener(this, 2));
        findViewById(R.id.btn_add).setOnClickListener(new AddPlaylistClickListener(this, 3));
        findViewById(R.id.iv_back).setOnClickListener(new AddPlaylistClickListener(this, 4));
    }

    /**
     * Request 1 is the file chooser; its content Uri is read later through the ContentResolver.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            filePath = uri.toString();
            tvFileName.setText(uri.getLastPathSegment());
        }
    }

    /**
     * Called once the entries are in playlistDb: keeps them as the stored playlist (prefs
     * json_streambox, key json_playlist, as a login from the users list does), adds a URL playlist
     * to the saved users, saves the "playlist" login and opens the playlist home.
     */
    public static void onLoginSuccess(AddPlaylistActivity activity) {
        JSONArray playlist = new JSONArray();
        try (Cursor cursor = activity.playlistDb.db.query("tbl_playlist", new String[]{"name", "logo", "group_title", "url"},
                null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                playlist.put(new JSONObject().put("name", cursor.getString(0)).put("logo", cursor.getString(1))
                        .put("group", cursor.getString(2)).put("url", cursor.getString(3)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.getSharedPreferences("json_streambox", Context.MODE_PRIVATE).edit().putString("json_playlist", playlist.toString()).apply();

        String name = activity.editName.getText().toString();
        if (Boolean.FALSE.equals(activity.isFile)) {
            activity.playlistDb.addUser(new UserItem("", name, "playlist", "", "", activity.editUrl.getText().toString()));
        }
        ProviderApi settings = new ProviderApi(activity);
        settings.setLoginType("playlist");
        settings.setCurrentUserId(name);

        Intent intent = new Intent(activity, PlaylistActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public final void onDestroy() {
        if (loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        super.onDestroy();
    }
}
