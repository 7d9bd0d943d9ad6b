package fetch;

import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.dialogs.AppDialogHelper;

import listeners.LoadListener;

import models.ChannelItem;

import provider.ProviderApi;

import utils.FileUtils;

import sudan.streambox.activity.FilterActivity;

/**
 * Loads one page of the movie filter grid from get_vod_streams. filterOption 0 takes the movies
 * of categoryId, 1 all movies in the panel's order, 2 all movies by rating, highest first. page is
 * 1-based and holds PAGE_SIZE rows; an empty page ends the paging.
 */
public final class FilterFetchTask extends AsyncTask<String, Void, String> {
    public static final int PAGE_SIZE = 20;

    public final FilterActivity activity;
    public final int page;
    public final String categoryId;
    public final int filterOption;
    public final LoadListener listener;
    public final ArrayList<ChannelItem> results = new ArrayList<>();

    public FilterFetchTask(FilterActivity activity, int page, String categoryId, int filterOption, LoadListener listener) {
        this.activity = activity;
        this.page = page;
        this.categoryId = categoryId;
        this.filterOption = filterOption;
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
            ProviderApi api = new ProviderApi(activity);
            String json = FileUtils.fetchResponse(api.getApiUrl(), filterOption == 0
                    ? AppDialogHelper.buildActionRequest("get_vod_streams", "category_id", categoryId, api.getUsername(), api.getPassword())
                    : AppDialogHelper.buildLoginRequest("get_vod_streams", api.getUsername(), api.getPassword()));
            JSONArray array = new JSONArray(json);
            ArrayList<ChannelItem> all = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                all.add(new ChannelItem(object.getString("name"), object.getString("stream_id"),
                        object.optString("stream_icon"), object.optString("rating")));
            }
            if (filterOption == 2) {
                all.sort((first, second) -> Double.compare(rating(second.rating), rating(first.rating)));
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

    /**
     * An empty or unparsable rating sorts as 0.
     */
    public static double rating(String value) {
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return 0;
        }
    }
}
