package app.task;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.dialogs.AppDialogHelper;
import app.dialogs.PreferenceHelper;

import listeners.LoadListener;

import models.CategoryItem;

import provider.ProviderApi;

import utils.FileUtils;

/**
 * Category loader of the list screens. Mode 1 loads the VOD categories and mode 3 the series
 * categories from the panel; mode 5 lists the groups of the movies and mode 7 those of the live
 * channels of the stored M3U playlist. The listener gets "1" or "0" with the CategoryItem rows.
 */
public final class SeriesLoader extends AsyncTask<String, Void, String> {
    public final int mode;
    public final Context host;
    public final LoadListener listener;
    public final ArrayList<CategoryItem> results = new ArrayList<>();

    public SeriesLoader(Context host, int mode, LoadListener listener) {
        this.mode = mode;
        this.host = host;
        this.listener = listener;
    }

    @Override
    public final void onPreExecute() {
        listener.onStart();
        super.onPreExecute();
    }

    @Override
    public final String doInBackground(String... params) {
        try {
            switch (mode) {
                case 5:
                case 7:
                    results.addAll(new PreferenceHelper(host).playlistGroups(mode == 5));
                    break;
                default: {
                    ProviderApi api = new ProviderApi(host);
                    String action = mode == 1 ? "get_vod_categories" : "get_series_categories";
                    JSONArray array = new JSONArray(FileUtils.fetchResponse(api.getApiUrl(),
                            AppDialogHelper.buildLoginRequest(action, api.getUsername(), api.getPassword())));
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        results.add(new CategoryItem(object.getString("category_id"), object.getString("category_name")));
                    }
                    break;
                }
            }
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    @Override
    public final void onPostExecute(String result) {
        listener.onEnd(result, results);
        super.onPostExecute(result);
    }
}
