package fetch;

import org.json.JSONArray;

import java.util.ArrayList;

import app.dialogs.AppDialogHelper;
import app.dialogs.PreferenceHelper;

import listeners.LoadListener;

import models.ChannelItem;

import provider.ProviderApi;

import utils.FileUtils;

import sudan.streambox.activity.FilterActivity;

/**
 * Loads one page of the movie filter grid from get_vod_streams. filterOption 0 takes the movies
 * of categoryId, 1 all movies in the panel's order, 2 all movies by rating, highest first.
 */
public final class FilterFetchTask extends PageTask {
    public final FilterActivity activity;
    public final String categoryId;
    public final int filterOption;

    public FilterFetchTask(FilterActivity activity, int page, String categoryId, int filterOption, LoadListener listener) {
        super(page, listener);
        this.activity = activity;
        this.categoryId = categoryId;
        this.filterOption = filterOption;
    }

    @Override
    public final ArrayList loadAll() throws Exception {
        ProviderApi api = new ProviderApi(activity);
        ArrayList<ChannelItem> all = PreferenceHelper.readStreams(new JSONArray(FileUtils.fetchResponse(api.getApiUrl(), filterOption == 0
                ? AppDialogHelper.buildActionRequest("get_vod_streams", "category_id", categoryId, api.getUsername(), api.getPassword())
                : AppDialogHelper.buildLoginRequest("get_vod_streams", api.getUsername(), api.getPassword()))), null);
        if (filterOption == 2) {
            all.sort((first, second) -> Double.compare(rating(second.rating), rating(first.rating)));
        }
        return all;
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
