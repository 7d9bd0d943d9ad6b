/*
 * Builds a series page from the intent's series extras, records the series as recent, and sends a
 * get_series_info request with the stored panel username and password while a loading dialog is
 * up. onSeriesLoaded parses the reply into seasonList and into seasonEpisodes, which is keyed by
 * season number. It then sets the adapters of both lists and opens the first season. loadEpisodes
 * copies the episodes of seasonId into the episodes list that the episode adapter shows, so it
 * needs that adapter, which exists only after a successful reply.
 */
package sudan.streambox.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.EpisodeAdapter;

import app.callbacks.ActionClickListener;
import app.callbacks.DetailsSeriesClickListener;
import app.callbacks.EpisodeSelectListener;
import app.callbacks.SeriesCallback;
import app.database.AppDatabase;
import app.dialogs.AppDialogHelper;
import app.item.SeriesItem;

import dialogs.LoadingDialog;

import com.squareup.picasso.Picasso;

import models.EpisodeItem;
import models.SeasonItem;

import org.json.JSONArray;
import org.json.JSONObject;

import provider.ProviderApi;

import java.util.ArrayList;
import java.util.HashMap;

import recycler.SharedAdapter;

import sudan.streambox.R;
import sudan.streambox.util.ScreenLoadTask;

import ui.RecyclerViewStyler;

import utils.FileUtils;

/**
 * Series page for the extras series_id, series_name, series_rating and series_cover: the seasons
 * on the left, the episodes of the picked season on the right. The seasons and episodes come from
 * the panel's get_series_info. An episode opens PlayerEpisodesActivity.
 */
public class DetailsSeriesActivity extends ScreenActivity {

    public static final int DEFAULT_INDEX = 0;

    public String seriesId, seriesName, seriesCover, seriesRating;
    /**
     * Key into seasonEpisodes for loadEpisodes; stays "0" until onSeriesLoaded picks the first
     * season.
     */
    public String seasonId = "0";
    public String youtubeUrl = "";
    public AppDatabase dbHelper;
    public ProviderApi settings;
    public LoadingDialog progressDialog;
    public ImageView btnFav;
    public ArrayList<SeasonItem> seasonList = new ArrayList<>();
    // the episodes of the picked season, shown by the episode list
    public ArrayList episodes = new ArrayList<>();
    /**
     * Maps a season number to that season's episodes and is filled once in onSeriesLoaded; a
     * seasonId with no entry here shows an empty episode list.
     */
    public final HashMap<String, ArrayList<EpisodeItem>> seasonEpisodes = new HashMap<>();
    public RecyclerView seasonView, episodeView;
    public EpisodeAdapter episodeAdapter;
    public final SeriesCallback seriesCallback = new SeriesCallback(this);
    public final EpisodeSelectListener episodeHandler = new EpisodeSelectListener(this);

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_details_series;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        seriesId = getIntent().getStringExtra("series_id");
        seriesName = getIntent().getStringExtra("series_name");
        seriesRating = getIntent().getStringExtra("series_rating");
        seriesCover = getIntent().getStringExtra("series_cover");

        dbHelper = new AppDatabase(this);
        // Each opening of the page writes the series to the recent list before anything loads.
        dbHelper.addRecentSeries(seriesName, seriesId, seriesCover, seriesRating);
        settings = new ProviderApi(this);
        progressDialog = new LoadingDialog(this);
        progressDialog.setCancelable(false);

        TextView title = findViewById(R.id.tv_title);
        title.setText(seriesName);
        title.setOnClickListener(new ActionClickListener(this, 0, new SeriesItem(seriesId, seriesName, seriesCover, seriesRating)));
        findViewById(R.id.iv_back).setOnClickListener(new DetailsSeriesClickListener(this, 0));
        if (FileUtils.isTvBox(this)) {
            findViewById(R.id.iv_back).setVisibility(View.GONE);
        }
        btnFav = findViewById(R.id.iv_fav);
        // Boolean.TRUE.equals also treats a null answer as not favourite.
        btnFav.setImageResource(Boolean.TRUE.equals(dbHelper.isFavouriteSeries(seriesId)) ? R.drawable.ic_fav_blue : R.drawable.ic_fav);
        btnFav.setOnClickListener(new DetailsSeriesClickListener(this, 1));
        findViewById(R.id.layout_play).setOnClickListener(new DetailsSeriesClickListener(this, 2));
        // Picasso rejects an empty path, so a missing cover is passed as the literal "null", which
        // fails to load instead of throwing.
        Picasso.get().load(seriesCover == null || seriesCover.isEmpty() ? "null" : seriesCover)
                .into(findViewById(R.id.iv_poster), null);

        seasonView = findViewById(R.id.recycler_season);
        seasonView.setLayoutManager(new LinearLayoutManager(1));
        RecyclerViewStyler.applyStyle(seasonView);
        episodeView = findViewById(R.id.recycler);
        episodeView.setLayoutManager(new LinearLayoutManager(1));
        RecyclerViewStyler.applyStyle(episodeView);

        // The dialog can't be cancelled, so it stays up until onSeriesLoaded dismisses it or
        // onDestroy cancels it.
        progressDialog.show();
        new ScreenLoadTask(this, ScreenLoadTask.SERIES_INFO, settings.getApiUrl(),
                AppDialogHelper.buildActionRequest("get_series_info", "series_id", seriesId, settings.getUsername(), settings.getPassword()),
                null).execute();
    }

    /**
     * reply is get_series_info: "info" (plot, youtube_trailer), "seasons" (season_number, name)
     * and "episodes" (season number to its episodes). Seasons without episodes are left out.
     */
    public final void onSeriesLoaded(String status, Object reply) {
        progressDialog.dismiss();
        // Only status "1" with a JSONObject reply is parsed; otherwise a toast is shown and both
        // lists stay without adapters.
        if (!status.equals("1") || !(reply instanceof JSONObject)) {
            Toast.makeText(this, getString(R.string.error_server), Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject series = (JSONObject) reply;
        JSONObject info = series.optJSONObject("info");
        // A missing info object gives an empty trailer and plot; an empty trailer hides the play
        // button, though youtubeUrl is still built.
        String trailer = info == null ? "" : info.optString("youtube_trailer");
        youtubeUrl = "https://www.youtube.com/watch?v=" + trailer;
        findViewById(R.id.layout_play).setVisibility(trailer.isEmpty() ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.tv_plot)).setText(info == null ? "" : info.optString("plot"));

        JSONObject episodeLists = series.optJSONObject("episodes");
        JSONArray seasons = series.optJSONArray("seasons");
        // Without an episodes object or a seasons array the loop does not run, and both lists end
        // up empty.
        for (int i = 0; episodeLists != null && seasons != null && i < seasons.length(); i++) {
            JSONObject season = seasons.optJSONObject(i);
            JSONArray list = episodeLists.optJSONArray(season.optString("season_number"));
            // A season with no array under its number is skipped, while an empty array still adds
            // the season with no episodes. Example: seasons "1" and "2", with episodes holding
            // three entries under "1" only, give one SeasonItem and the map {"1": three items}.
            if (list == null) {
                continue;
            }
            ArrayList<EpisodeItem> items = new ArrayList<>();
            for (int j = 0; j < list.length(); j++) {
                JSONObject episode = list.optJSONObject(j);
                JSONObject episodeInfo = episode.optJSONObject("info");
                // Fields missing from the JSON become empty strings through optString.
                items.add(new EpisodeItem(episode.optString("id"), episode.optString("title"),
                        episode.optString("container_extension"), episodeInfo == null ? "" : episodeInfo.optString("movie_image")));
            }
            seasonList.add(new SeasonItem(season.optString("season_number"), season.optString("name")));
            seasonEpisodes.put(season.optString("season_number"), items);
        }
        seasonView.setAdapter(new SharedAdapter(seasonList, seriesCallback));
        // The adapter keeps the episodes list itself, which loadEpisodes refills in place.
        episodeAdapter = new EpisodeAdapter(this, episodes, seriesCallback);
        episodeView.setAdapter(episodeAdapter);
        // With no season the episode list stays empty and seasonId keeps "0".
        if (!seasonList.isEmpty()) {
            seasonId = seasonList.get(0).seasonId;
            loadEpisodes();
        }
    }

    /**
     * Shows the episodes of seasonId.
     */
    public final void loadEpisodes() {
        // Cleared first so one season's episodes replace the previous season's, and a seasonId
        // with no entry leaves the list empty.
        episodes.clear();
        if (seasonEpisodes.containsKey(seasonId)) {
            episodes.addAll(seasonEpisodes.get(seasonId));
        }
        // Needs episodeAdapter, so this method may run only after onSeriesLoaded has set it.
        episodeAdapter.notifyDataSetChanged();
    }

    public static void handleClick(DetailsSeriesActivity activity) {
        activity.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        // Cancelled if the reply has not come yet, so the dialog is not left attached to a
        // destroyed activity.
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }
}
