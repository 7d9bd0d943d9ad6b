/*
 * Each mode splits its work across the AsyncTask steps. onPreExecute shows a dialog for modes 2
 * and 6, and doInBackground does the network, database or file work and returns "1" or "0".
 * onPostExecute then updates the host screen on the main thread. host is cast to the activity of
 * the mode, so a task built with the wrong host fails with a ClassCastException. Mode 0 only
 * writes the AppConstants fields and touches no screen.
 */
package tasks;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;

import app.callbacks.CategoryClickListener;
import app.database.AppDatabase;
import app.dialogs.AppDialogHelper;
import app.ui.adapters.AccountListAdapter;
import app.ui.adapters.MultiTypeAdapter;

import config.AppConstants;

import handlers.ActionHandler;

import models.SettingItem;

import utils.FileUtils;

import sudan.streambox.R;
import sudan.streambox.activity.AddSingleURLActivity;
import sudan.streambox.activity.CategoriesActivity;
import sudan.streambox.activity.Setting.SettingActivity;
import sudan.streambox.activity.SplashActivity;
import sudan.streambox.activity.UI.SingleStreamActivity;
import sudan.streambox.activity.UsersListActivity;

/**
 * One task class serving five jobs; mode picks what host holds and what each step does.
 * 0: fetch the custom interstitial ad (image and link) from the app settings (any Context).
 * 1: save the single stream typed in AddSingleURLActivity and go to the stream list.
 * 2: list the cached live categories in CategoriesActivity.
 * 4: clear the app caches for SettingActivity.
 * 6: list the saved users in UsersListActivity.
 */
public final class AddUrlTask extends AsyncTask<String, Void, String> {
    public final int mode;
    public final Context host;
    // Mode 1: the title and URL read from the form before the task runs.
    public String title, url;

    /**
     * Mode 0 needs only a Context.
     */
    public AddUrlTask(Context host) {
        this(host, 0);
    }

    public AddUrlTask(Context host, int mode) {
        this.mode = mode;
        this.host = host;
        // The form fields are read here, on the thread that builds the task, so doInBackground
        // never touches the views.
        if (mode == 1) {
            title = ((AddSingleURLActivity) host).editTitle.getText().toString();
            url = ((AddSingleURLActivity) host).editUrl.getText().toString();
        }
    }

    @Override
    public final void onPreExecute() {
        switch (mode) {
            case 2:
                ((CategoriesActivity) host).loadingDialog.show();
                break;
            case 6:
                ((UsersListActivity) host).progressDialog.show();
                break;
        }
        super.onPreExecute();
    }

    @Override
    public final String doInBackground(String... params) {
        try {
            switch (mode) {
                case 0: {
                    // The app API; FileUtils sends it to AppConstants.apiHost.
                    String json = FileUtils.fetchResponse(SplashActivity.API_URL,
                            new AppDialogHelper(host, 2).buildReportRequest("app_details", "", "", "", ""));
                    // getJSONArray throws when the key is absent, and the task then returns "0".
                    JSONArray array = new JSONObject(json).getJSONArray("NEMOSOFTS_APP");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        // With several entries the last one's values are kept; a missing key keeps
                        // the current value.
                        AppConstants.customAdImageUrl = object.optString("custom_ad_image", AppConstants.customAdImageUrl);
                        AppConstants.customAdLinkUrl = object.optString("custom_ad_link", AppConstants.customAdLinkUrl);
                    }
                    break;
                }
                case 1: {
                    AppDatabase database = new AppDatabase(host);
                    database.addSingleStream(title, url);
                    database.close();
                    break;
                }
                case 2: {
                    CategoriesActivity activity = (CategoriesActivity) host;
                    // The list is filled off the main thread and is only handed to an adapter in
                    // onPostExecute.
                    activity.categories.addAll(activity.preferences.getLiveCategories());
                    break;
                }
                case 4: {
                    // Internal and external caches are both emptied; the directories themselves
                    // remain.
                    deleteContents(host.getCacheDir());
                    deleteContents(host.getExternalCacheDir());
                    break;
                }
                case 6: {
                    UsersListActivity activity = (UsersListActivity) host;
                    activity.users.addAll(activity.database.getUsers());
                    break;
                }
            }
            // A mode without a case here still returns "1".
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure in any mode gives "0", but only mode 1 checks the result.
            return "0";
        }
    }

    @Override
    public final void onPostExecute(String result) {
        switch (mode) {
            case 1: {
                AddSingleURLActivity activity = (AddSingleURLActivity) host;
                // a failed save shows the failure, and the form stays
                if (!result.equals("1")) {
                    Toast.makeText(activity, "Failed to add.", Toast.LENGTH_SHORT).show();
                    break;
                }
                Toast.makeText(activity, "Added successfully.", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(activity, SingleStreamActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
                break;
            }
            case 2: {
                CategoriesActivity activity = (CategoriesActivity) host;
                // The dialog is dismissed and the adapter set even after a failure, showing
                // whatever categories were added before it.
                activity.loadingDialog.dismiss();
                // ClickHandler casts the adapter's data to CategoryClickListener.
                activity.recyclerView.setAdapter(new MultiTypeAdapter(activity.categories, new CategoryClickListener(activity), 0));
                activity.showListOrEmpty();
                break;
            }
            case 4: {
                SettingActivity activity = (SettingActivity) host;
                // Measured after the deletion, so the tile shows what is left.
                activity.cacheSize = activity.measureCacheSize();
                // The clear-cache tile shows the size as its detail.
                for (Object item : activity.menuItems) {
                    // The tile is found by its localized name, so it must carry the same
                    // clear_cache string resource.
                    if (((SettingItem) item).name.equals(activity.getString(R.string.clear_cache))) {
                        ((SettingItem) item).detail = activity.cacheSize;
                    }
                }
                // The tile was changed in place, so the adapter has to be told to redraw.
                activity.gridAdapter.notifyDataSetChanged();
                break;
            }
            case 6: {
                UsersListActivity activity = (UsersListActivity) host;
                activity.progressDialog.dismiss();
                activity.usersList.setAdapter(new AccountListAdapter(activity, activity.users, new ActionHandler(6, activity), 4));
                activity.updateEmptyState();
                break;
            }
        }
        super.onPostExecute(result);
    }

    /**
     * Deletes everything inside dir, keeping dir itself. A null dir (no external storage) is
     * skipped.
     */
    public static void deleteContents(File dir) {
        // listFiles returns null for a path that is not a directory or cannot be read; in either
        // case nothing is deleted.
        if (dir == null || dir.listFiles() == null) {
            return;
        }
        for (File file : dir.listFiles()) {
            if (file.isDirectory()) {
                // Children are removed first, since File.delete fails on a directory that is not
                // empty.
                deleteContents(file);
            }
            // The result of delete is ignored, so a file that cannot be deleted simply stays.
            file.delete();
        }
    }
}
