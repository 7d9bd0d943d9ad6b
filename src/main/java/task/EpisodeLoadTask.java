/*
 * loadAll returns the whole series list for PageTask. It either reads a favourite or recent table
 * from AppDatabase, or posts get_series with the panel URL and credentials stored in ProviderApi.
 * In the server case, each JSON object of the reply becomes a SeriesItem. Any exception is left to
 * propagate out of loadAll.
 */
package task;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.database.AppDatabase;
import app.dialogs.AppDialogHelper;
import app.item.SeriesItem;

import fetch.PageTask;

import listeners.LoadListener;

import provider.ProviderApi;

import utils.FileUtils;

import sudan.streambox.activity.SeriesActivity;

/**
 * Loads one page of the series grid. sortType 1 lists the favourite series, 2 the recent ones,
 * and 0 the series of categoryId from the panel (get_series). mode is not used.
 */
public final class EpisodeLoadTask extends PageTask {
    public final SeriesActivity activity;
    public final String categoryId;
    public final int sortType;

    public EpisodeLoadTask(SeriesActivity activity, int page, String categoryId, int sortType, LoadListener listener, int mode) {
        super(page, listener);
        this.activity = activity;
        this.categoryId = categoryId;
        this.sortType = sortType;
    }

    @Override
    public final ArrayList loadAll() throws Exception {
        ArrayList<SeriesItem> all = new ArrayList<>();
        // Any sortType other than 1 or 2, not only 0, goes to the server.
        if (sortType == 1 || sortType == 2) {
            AppDatabase database = new AppDatabase(activity);
            all.addAll(database.getSeries(sortType == 1 ? "fav_series" : "recent_series"));
            database.close();
        } else {
            ProviderApi api = new ProviderApi(activity);
            // The reply must be a JSON array; an object or plain error text makes the constructor
            // throw.
            JSONArray array = new JSONArray(FileUtils.fetchResponse(api.getApiUrl(),
                    AppDialogHelper.buildActionRequest("get_series", "category_id", categoryId, api.getUsername(), api.getPassword())));
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                // series_id and name are required, and a missing one throws. cover and rating fall
                // back to empty strings.
                all.add(new SeriesItem(object.getString("series_id"), object.getString("name"),
                        object.optString("cover"), object.optString("rating")));
            }
        }
        return all;
    }
}
