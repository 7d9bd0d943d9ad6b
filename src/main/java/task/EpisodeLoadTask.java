package task;

import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.database.AppDatabase;
import app.dialogs.AppDialogHelper;
import app.item.SeriesItem;

import listeners.LoadListener;

import provider.ProviderApi;

import utils.FileUtils;

import sudan.streambox.activity.SeriesActivity;

/**
 * Loads one page of the series grid. sortType 1 lists the favourite series, 2 the recent ones,
 * and 0 the series of categoryId from the panel (get_series). page is 1-based and holds PAGE_SIZE
 * rows; an empty page ends the paging.
 */
public final class EpisodeLoadTask extends AsyncTask<String, Void, String> {
    public static final int PAGE_SIZE = 20;

    public final SeriesActivity activity;
    public final int page;
    public final String categoryId;
    public final int sortType;
    public final LoadListener listener;
    public final int mode;
    public final ArrayList<SeriesItem> results = new ArrayList<>();

    public EpisodeLoadTask(SeriesActivity activity, int page, String categoryId, int sortType, LoadListener listener, int mode) {
        this.activity = activity;
        this.page = page;
        this.categoryId = categoryId;
        this.sortType = sortType;
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public final void onPreExecute() {
        listener.onStart();
        super.onPreExecute();
    }

    @Override
    public final String doInBackground(String... params) {
        try {
            ArrayList<SeriesItem> all = new ArrayList<>();
            if (sortType == 1 || sortType == 2) {
                AppDatabase database = new AppDatabase(activity);
                all.addAll(sortType == 1 ? database.getFavouriteSeries() : database.getRecentSeries());
                database.close();
            } else {
                ProviderApi api = new ProviderApi(activity);
                JSONArray array = new JSONArray(FileUtils.fetchResponse(api.getApiUrl(),
                        AppDialogHelper.buildActionRequest("get_series", "category_id", categoryId, api.getUsername(), api.getPassword())));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    all.add(new SeriesItem(object.getString("series_id"), object.getString("name"),
                            object.optString("cover"), object.optString("rating")));
                }
            }
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, all.size()); i++) {
                results.add(all.get(i));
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
