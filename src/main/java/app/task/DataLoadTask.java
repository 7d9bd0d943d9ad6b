/*
 * Runs one of five background loads on an AsyncTask, and the mode fixed by each constructor picks
 * which: filtering cached categories or channels, fetching movie details from a server, parsing an
 * M3U playlist, or fetching a list of account devices. doInBackground calls loadData, which fills
 * the shared results list and returns "1" on success or "0" on failure. onPostExecute passes that
 * string to handleResult. For modes 0, 1 and 3 handleResult hands results to a listener; for modes
 * 2 and 4 it writes straight into the target activity. query, extra and source hold different
 * types per mode, so every cast in the three methods must match what that mode's constructor
 * stored.
 */
package app.task;

import provider.ProviderApi;

import model.AccountItem;
import models.CategoryItem;
import models.ChannelItem;
import model.MovieDetails;
import app.item.MovieItem;
import model.PlaylistItem;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.nemosofts.AppCompatActivity;

import adapters.DeviceAdapter;

import app.callbacks.BlurImageListener;
import app.callbacks.DetailsMovieClickListener;
import app.callbacks.SearchStateListener;

import app.callbacks.ScreenCallbacks;

import sudan.streambox.concurrent.ActionTask;

import handlers.ActionHandler;

import app.dialogs.PreferenceHelper;

import listener.ChannelSearchListener;
import listener.PlaylistListener;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import utils.FileUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

import sudan.streambox.R;
import sudan.streambox.activity.DetailsMovieActivity;
import sudan.streambox.activity.SignInDeviceActivity;

/**
 * Uses the raw AsyncTask type, so parameters, progress and result are all Object. doInBackground
 * never reads its params, so the arguments given to execute have no effect. All input comes from
 * the constructor fields.
 */
public final class DataLoadTask extends AsyncTask {

    /**
     * Filled on the worker thread by loadData and read on the main thread by handleResult.
     * Depending on mode it holds CategoryItem, ChannelItem, MovieDetails, PlaylistItem or
     * AccountItem objects. It is never cleared, so each instance is run once.
     */
    public final ArrayList results = new ArrayList<>();

    /**
     * The constructors set 0 to 4. loadData and handleResult send any value other than 0 to 3 to
     * their default branch, which is the mode 4 device load.
     */
    public final int mode;
    /**
     * Holds the listener or ActionTask passed to the constructor. onPreExecute and handleResult
     * each cast it to the type their mode expects.
     */
    public final Object callback;
    /**
     * Holds the search text for modes 0 and 1, the request body for mode 2, and the URI or URL
     * string for mode 3. In mode 4 it starts as "0" and is overwritten with the reply's "success"
     * value.
     */
    public Object query;
    /**
     * Holds the Boolean local-search or local-file flag for modes 0, 1 and 3, and the MovieItem
     * list for mode 2. In mode 4 it starts as "" and receives the reply's "MSG" value.
     */
    public Serializable extra;
    /**
     * Holds the data source: a PreferenceHelper for modes 0 and 1, a ProviderApi for mode 2, the
     * activity for mode 3 and the request body for mode 4.
     */
    public final Object source;

    // ── Constructors ──────────────────────────────────────────────────────────

    // mode 1 — search channels: new DataLoadTask(ctx, isSearchPlayer, query, listener)
    public DataLoadTask(Context context, Boolean isSearchPlayer, String query, ScreenCallbacks callback) {
        super();
        mode = 1;
        this.callback = callback;
        // When the flag is TRUE, loadData filters the full channel list itself. Any other value,
        // including null, sends the query to searchChannels instead.
        this.extra = isSearchPlayer; this.query = query;
        // The helper is built from the context, and loadData reads cached channels through it on
        // the worker thread.
        source = new PreferenceHelper(context);
    }

    // mode 0 — search categories
    public DataLoadTask(Context context, Boolean isSearchPlayer, String query, SearchStateListener callback) {
        super();
        mode = 0;
        this.callback = callback;
        // Uses the same flag rule as mode 1: TRUE filters the full category list locally, and
        // anything else calls searchCategories.
        this.extra = isSearchPlayer; this.query = query;
        source = new PreferenceHelper(context);
    }

    // mode 2 — load movie details from server
    public DataLoadTask(Context context, ActionTask callback, MultipartBody listener) {
        super();
        mode = 2;
        this.callback = callback;
        // loadData posts query as the request body, so the object passed here must also be a
        // RequestBody. extra collects the movie_data item separately from results.
        this.query = listener; this.extra = new ArrayList<MovieItem>();
        // loadData asks this object for the endpoint URL. query carries the request body.
        source = new ProviderApi(context);
    }

    // mode 3 — load playlist channels
    public DataLoadTask(AppCompatActivity context, Boolean isSearchPlayer, String queryOrPlaylistId, PlaylistListener callback) {
        super();
        mode = 3;
        // The activity is kept as source so loadData can use its ContentResolver to open a content
        // URI.
        this.source = context;
        this.callback = callback;
        // TRUE means queryOrPlaylistId is a content URI to read through the resolver. Anything
        // else means it is an http or https URL.
        this.extra = isSearchPlayer; this.query = queryOrPlaylistId;
    }

    // mode 4 — load account devices
    public DataLoadTask(ActionTask callback, MultipartBody listener) {
        super();
        mode = 4;
        this.callback = callback;
        // The request body goes into source because loadData reuses query and extra to hold the
        // server's success value and message. "0" and "" remain their values until an entry
        // carrying "success" arrives.
        this.source = listener; this.query = "0"; this.extra = "";
    }

    // ── Background loading ────────────────────────────────────────────────────

    public final String loadData() {
        switch (mode) {
            case 0 -> {
                try {
                    // Boolean.TRUE.equals treats a null extra as false, so a null flag falls
                    // through to searchCategories rather than throwing.
                    if (Boolean.TRUE.equals(extra)) {
                        ArrayList<CategoryItem> list = new ArrayList<>(((PreferenceHelper) source).loadCategories());
                        // The loop runs over a copy of the cached list. For example, query "Spo"
                        // matches "Sports" and "eSports". An empty query matches every name,
                        // because contains("") is true.
                        for (int i = 0; i < list.size(); i++) {
                            CategoryItem cat = list.get(i);
                            // The name and the query are both lowercased, so either case
                            // matches.
                            if (cat.name.toLowerCase().contains(((String) query).toLowerCase())) {
                                results.add(cat);
                            }
                        }
                    } else {
                        results.addAll(((PreferenceHelper) source).searchCategories((String) query));
                    }
                    // An empty match list still returns "1", so the listener gets success with no
                    // items.
                    return "1";
                } catch (Exception e) {
                    // Any exception ends the search with "0", for example a null name or a null
                    // query. Matches added before it stay in results and still reach the listener.
                    e.printStackTrace();
                    return "0";
                }
            }
            case 1 -> {
                try {
                    if (Boolean.TRUE.equals(extra)) {
                        ArrayList<ChannelItem> list = new ArrayList<>(((PreferenceHelper) source).loadChannels());
                        for (int i = 0; i < list.size(); i++) {
                            ChannelItem cat = list.get(i);
                            // Null entries are skipped in this loop, while the category loop has
                            // no such check.
                            if (cat != null && cat.name.toLowerCase().contains(((String) query).toLowerCase())) {
                                results.add(cat);
                            }
                        }
                    } else {
                        results.addAll(((PreferenceHelper) source).searchChannels((String) query));
                    }
                    return "1";
                } catch (Exception e) {
                    e.printStackTrace();
                    return "0";
                }
            }
            case 2 -> {
                try {
                    // Posts the request body to the provider's URL and parses the whole reply as
                    // one JSON object. A reply that is not a JSON object throws and gives "0".
                    String urlJsonObj = FileUtils.fetchResponse(((ProviderApi) source).getApiUrl(), (RequestBody) query);
                    JSONObject mainJson = new JSONObject(urlJsonObj);
                    // "info" is optional. Each of its fields falls back to "" when absent, so
                    // handleResult can test for a missing value with isEmpty.
                    if (mainJson.has("info")) {
                        JSONObject dataMainObject = mainJson.getJSONObject("info");
                        String name              = dataMainObject.has("name")               ? dataMainObject.getString("name")               : "";
                        String movie_image       = dataMainObject.has("movie_image")        ? dataMainObject.getString("movie_image")        : "";
                        String release_date      = dataMainObject.has("release_date")       ? dataMainObject.getString("release_date")       : "";
                        String episode_run_time  = dataMainObject.has("episode_run_time")   ? dataMainObject.getString("episode_run_time")   : "";
                        String youtube_trailer   = dataMainObject.has("youtube_trailer")    ? dataMainObject.getString("youtube_trailer")    : "";
                        String director          = dataMainObject.has("director")           ? dataMainObject.getString("director")           : "";
                        String cast              = dataMainObject.has("cast")               ? dataMainObject.getString("cast")               : "";
                        String plot              = dataMainObject.has("plot")               ? dataMainObject.getString("plot")               : "";
                        String genre             = dataMainObject.has("genre")              ? dataMainObject.getString("genre")              : "";
                        String rating            = dataMainObject.has("rating")             ? dataMainObject.getString("rating")             : "";
                        results.add(new MovieDetails(name, movie_image, release_date, episode_run_time, youtube_trailer, director, cast, plot, genre, rating));
                    }
                    // "movie_data" is optional, but once it is present its three keys are
                    // required. getString throws when a key is missing, and the whole load then
                    // returns "0" even though "info" was already parsed.
                    if (mainJson.has("movie_data")) {
                        JSONObject dataObject = mainJson.getJSONObject("movie_data");
                        String streamId             = dataObject.getString("stream_id");
                        String name                 = dataObject.getString("name");
                        String container_extension  = dataObject.getString("container_extension");
                        MovieItem movieItems = new MovieItem(streamId, name, container_extension);
                        ((ArrayList<MovieItem>) extra).add(movieItems);
                    }
                    // A reply with neither key still returns "1". handleResult then builds
                    // fallback details and keeps any earlier itemMovie.
                    return "1";
                } catch (Exception e) {
                    e.printStackTrace();
                    return "0";
                }
            }
            case 3 -> {
                // Parses an M3U playlist from a content URI or a remote URL
                try {
                    InputStream inputStream = null;
                    // A TRUE flag means query is a local content URI. Anything else is treated as
                    // a network URL.
                    if (Boolean.TRUE.equals(extra)) {
                        inputStream = ((Context) source).getContentResolver().openInputStream(Uri.parse((String) query));
                    } else {
                        URL url = new URL((String) query);
                        if (((String) query).startsWith("https://")) {
                            HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
                            connection.setDoInput(true);
                            connection.connect();
                            inputStream = connection.getInputStream();
                        } else {
                            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                            connection.setDoInput(true);
                            connection.connect();
                            inputStream = connection.getInputStream();
                        }
                    }
                    // closing the reader closes the stream, also when a read fails
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
                        String line;
                        // These three hold the attributes of the latest "#EXTINF:-1" line and are
                        // never reset after an item is added. Each later "http" line therefore
                        // becomes an item with the same title, logo and group, and URL lines
                        // before the first such header are skipped because the fields are still
                        // null.
                        String currentTitle = null;
                        String currentUrl = null;
                        String currentCate = null;
                        while ((line = reader.readLine()) != null) {
                            // Only headers starting exactly with "#EXTINF:-1" are read. A header
                            // such as "#EXTINF:0" is ignored, so the URL after it reuses the
                            // previous attributes, or is skipped if there are none yet.
                            if (line.startsWith("#EXTINF:-1")) {
                                // skip the "#EXTINF:-1" prefix and the separator after it
                                line = line.substring(11).trim();
                                // For example, the line 'tvg-name="News" tvg-logo="l.png"
                                // group-title="TV",News' yields the title News, the logo l.png and
                                // the group TV. A missing attribute gives "" rather than null, so
                                // the following URL line still produces an item.
                                Pattern namePattern = Pattern.compile("tvg-name=\"(.*?)\"");
                                Matcher nameMatcher = namePattern.matcher(line);
                                currentTitle = nameMatcher.find() ? nameMatcher.group(1) : "";
                                Pattern logoPattern = Pattern.compile("tvg-logo=\"(.*?)\"");
                                Matcher logoMatcher = logoPattern.matcher(line);
                                // currentUrl holds the logo address. The stream address is the
                                // later line that starts with "http".
                                currentUrl = logoMatcher.find() ? logoMatcher.group(1) : "";
                                Pattern groupPattern = Pattern.compile("group-title=\"(.*?)\"");
                                Matcher groupMatcher = groupPattern.matcher(line);
                                currentCate = groupMatcher.find() ? groupMatcher.group(1) : "";
                            } else if (line.startsWith("http") && currentTitle != null && currentUrl != null && currentCate != null) {
                                // Builds an item from the title, logo and group plus the current
                                // line as the stream URL. Lines with any other scheme are never
                                // added.
                                results.add(new PlaylistItem(currentTitle, currentUrl, currentCate, line));
                            }
                        }
                    }
                    // If opening or reading fails, the catch below leads to "0". Items parsed
                    // before the failure stay in results and still reach the listener.
                    return "1";
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "0";
            }
            default -> {
                String return2 = "0";
                try {
                    // Posts the request body kept in source to a fixed endpoint. The reply must be
                    // an object holding the array read next, or the load fails.
                    String jsonString = FileUtils.fetchResponse("https://media-host.example/streambox/api.php", (RequestBody) source);
                    JSONObject jsonObj = new JSONObject(jsonString);
                    JSONArray jsonArray = jsonObj.getJSONArray("NEMOSOFTS_APP");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject c = jsonArray.getJSONObject(i);
                        // An entry without "success" is an account. An entry with it carries the
                        // status: its "success" and "MSG" values go into query and extra, and if
                        // there are several such entries the last one wins. A reply holding only a
                        // status entry leaves results empty, and handleResult then shows the
                        // error_device_0 message.
                        if (!c.has("success")) {
                            // "device_id" is required but not kept
                            String id            = c.getString("id");
                            String user_type     = c.getString("user_type");
                            String user_name     = c.getString("user_name");
                            String user_password = c.getString("user_password");
                            String dns_base      = c.getString("dns_base");
                            // getString throws when "device_id" is missing, so every account entry
                            // must carry it even though its value is dropped.
                            c.getString("device_id");

                            // If a later entry lacks a key, accounts added so far remain in
                            // results, but the method returns "0" and handleResult ignores them.
                            results.add(new AccountItem(id,user_type,user_name,user_password,dns_base));
                        } else {
                            query  = c.getString("success");
                            extra = c.getString("MSG");
                        }
                    }
                    return2 = "1";
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return return2;
            }
        }
    }

    // ── Post-execute dispatch ─────────────────────────────────────────────────

    public final void handleResult(String result) {
        // Runs on the main thread with the string from loadData. For modes 0, 1 and 3 it only
        // forwards the result and the items. For modes 2 and 4 it updates the target activity
        // directly.
        switch (mode) {
            case 0 -> {
                ((SearchStateListener) callback).onSearchFinished(result, results);
                super.onPostExecute(result);
            }
            case 1 -> {
                ((ChannelSearchListener) callback).onEnd(result, results);
                super.onPostExecute(result);
            }
            case 2 -> {
                // cb.target is cast to DetailsMovieActivity throughout this branch, so a mode 2
                // task needs an ActionTask whose target is that activity.
                ActionTask cb = (ActionTask) callback;
                ArrayList<MovieItem> movieItems = (ArrayList<MovieItem>) extra;
                if (result.equals("1")) {
                    ((DetailsMovieActivity) cb.target).progressDialog.dismiss();
                    // The fallback details use the activity's own name, icon and rating, with
                    // "N/A" text and a run time of "0". That run time later parses to 0 minutes,
                    // giving formatDuration(0, 0).
                    if (!results.isEmpty()) {
                        ((DetailsMovieActivity) cb.target).movieDetails = (MovieDetails) results.get(0);
                    } else {
                        ((DetailsMovieActivity) cb.target).movieDetails = new MovieDetails(
                                ((DetailsMovieActivity) cb.target).streamName,
                                ((DetailsMovieActivity) cb.target).streamIcon,
                                "N/A", "0", "", "N/A", "N/A", "N/A", "N/A",
                                ((DetailsMovieActivity) cb.target).streamRating
                        );
                    }
                    // itemMovie is only replaced when the reply carried movie_data. Otherwise any
                    // earlier value is kept, and a null one hides the download layout below.
                    if (!movieItems.isEmpty()) {
                        ((DetailsMovieActivity) cb.target).itemMovie = movieItems.get(0);
                    }

                    // The icon comes from dbHelper.isDownloaded for the stream id and the
                    // container mapped by FileUtils.getContainer. Only an answer equal to FALSE
                    // shows ic_download, so a null answer shows ic_downloaded.
                    if (((DetailsMovieActivity) cb.target).itemMovie != null) {
                        ImageView downloadImage = ((DetailsMovieActivity) cb.target).downloadButton;
                        if (Boolean.FALSE.equals(((DetailsMovieActivity) cb.target).dbHelper.isDownloaded(
                                ((DetailsMovieActivity) cb.target).streamId,
                                FileUtils.getContainer(((DetailsMovieActivity) cb.target).itemMovie.container)))) {
                            downloadImage.setImageResource(R.drawable.ic_download);
                        } else {
                            downloadImage.setImageResource(R.drawable.ic_downloaded);
                        }
                    } else {
                        ((DetailsMovieActivity) cb.target).findViewById(R.id.layout_download).setVisibility(View.GONE);
                    }
                    // The download layout is also hidden whenever the "is_download" setting is
                    // false or absent, whatever itemMovie holds.
                    if (!((SharedPreferences) ((DetailsMovieActivity) cb.target).settings.sharedPreferences).getBoolean("is_download", false)) {
                        ((DetailsMovieActivity) cb.target).findViewById(R.id.layout_download).setVisibility(View.GONE);
                    }

                    ((DetailsMovieActivity) cb.target).updateViews();

                    // An empty image path is replaced by "null", because Picasso rejects an empty
                    // path. The load then fails and the placeholder stays in place.
                    RequestCreator posterRequest = Picasso.get()
                            .load(((DetailsMovieActivity) cb.target).movieDetails.movieImage.isEmpty() ? "null" : ((DetailsMovieActivity) cb.target).movieDetails.movieImage);
                    posterRequest.placeholder(R.drawable.ic_screen_placeholder);
                    posterRequest.into(((DetailsMovieActivity) cb.target).posterImage, null);

                    // The level string decides how many of the five stars are filled. For example,
                    // "3" fills stars 1 to 3 and leaves stars 4 and 5 empty.
                    switch (FileUtils.getRatingLevel(((DetailsMovieActivity) cb.target).movieDetails.rating)) {
                        case "1" -> {
                            ((DetailsMovieActivity) cb.target).star1.setImageResource(R.drawable.ic_star_fill);
                            ((DetailsMovieActivity) cb.target).star2.setImageResource(R.drawable.ic_star);
                            ((DetailsMovieActivity) cb.target).star3.setImageResource(R.drawable.ic_star);
                            ((DetailsMovieActivity) cb.target).star4.setImageResource(R.drawable.ic_star);
                            ((DetailsMovieActivity) cb.target).star5.setImageResource(R.drawable.ic_star);
                        }
                        case "2" -> {
                            ((DetailsMovieActivity) cb.target).star1.setImageResource(R.drawable.ic_star_fill);
                            ((DetailsMovieActivity) cb.target).star2.setImageResource(R.drawable.ic_star_fill);
                            ((DetailsMovieActivity) cb.target).star3.setImageResource(R.drawable.ic_star);
                            ((DetailsMovieActivity) cb.target).star4.setImageResource(R.drawable.ic_star);
                            ((DetailsMovieActivity) cb.target).star5.setImageResource(R.drawable.ic_star);
                        }
                        case "3" -> {
                            ((DetailsMovieActivity) cb.target).star1.setImageResource(R.drawable.ic_star_fill);
                            ((DetailsMovieActivity) cb.target).star2.setImageResource(R.drawable.ic_star_fill);
                            ((DetailsMovieActivity) cb.target).star3.setImageResource(R.drawable.ic_star_fill);
                            ((DetailsMovieActivity) cb.target).star4.setImageResource(R.drawable.ic_star);
                            ((DetailsMovieActivity) cb.target).star5.setImageResource(R.drawable.ic_star);
                        }
                        case "4" -> {
                            ((DetailsMovieActivity) cb.target).star1.setImageResource(R.drawable.ic_star_fill);
                            ((DetailsMovieActivity) cb.target).star2.setImageResource(R.drawable.ic_star_fill);
                            ((DetailsMovieActivity) cb.target).star3.setImageResource(R.drawable.ic_star_fill);
                            ((DetailsMovieActivity) cb.target).star4.setImageResource(R.drawable.ic_star_fill);
                            ((DetailsMovieActivity) cb.target).star5.setImageResource(R.drawable.ic_star);
                        }
                        case "5" -> {
                            ((DetailsMovieActivity) cb.target).star1.setImageResource(R.drawable.ic_star_fill);
                            ((DetailsMovieActivity) cb.target).star2.setImageResource(R.drawable.ic_star_fill);
                            ((DetailsMovieActivity) cb.target).star3.setImageResource(R.drawable.ic_star_fill);
                            ((DetailsMovieActivity) cb.target).star4.setImageResource(R.drawable.ic_star_fill);
                            ((DetailsMovieActivity) cb.target).star5.setImageResource(R.drawable.ic_star_fill);
                        }
                        // Any level other than "1" to "5", such as "0" or an unparsed rating,
                        // leaves all five stars empty.
                        default -> {
                            ((DetailsMovieActivity) cb.target).star1.setImageResource(R.drawable.ic_star);
                            ((DetailsMovieActivity) cb.target).star2.setImageResource(R.drawable.ic_star);
                            ((DetailsMovieActivity) cb.target).star3.setImageResource(R.drawable.ic_star);
                            ((DetailsMovieActivity) cb.target).star4.setImageResource(R.drawable.ic_star);
                            ((DetailsMovieActivity) cb.target).star5.setImageResource(R.drawable.ic_star);
                        }
                    }

                    ((DetailsMovieActivity) cb.target).btnFav.setImageResource(
                            Boolean.TRUE.equals(((DetailsMovieActivity) cb.target).dbHelper.isFavourite("fav_movie", ((DetailsMovieActivity) cb.target).streamId))
                                    ? R.drawable.ic_fav_blue
                                    : R.drawable.ic_fav);
                    ((DetailsMovieActivity) cb.target).titleText.setText(((DetailsMovieActivity) cb.target).movieDetails.name);
                    ((DetailsMovieActivity) cb.target).directorText.setText(
                            !((DetailsMovieActivity) cb.target).movieDetails.director.isEmpty() && !((DetailsMovieActivity) cb.target).movieDetails.director.equals("null")
                                    ? ((DetailsMovieActivity) cb.target).movieDetails.director : "N/A");
                    ((DetailsMovieActivity) cb.target).releaseText.setText(((DetailsMovieActivity) cb.target).movieDetails.releaseDate);
                    ((DetailsMovieActivity) cb.target).genreText.setText(((DetailsMovieActivity) cb.target).movieDetails.genre);
                    ((DetailsMovieActivity) cb.target).castText.setText(((DetailsMovieActivity) cb.target).movieDetails.cast);

                    // run time is given in minutes
                    String runTime = ((DetailsMovieActivity) cb.target).movieDetails.episodeRunTime;
                    // duration stays "0" when the run time is empty or is not a whole number.
                    String duration = "0";
                    try {
                        if (!runTime.isEmpty()) {
                            int minutes = Integer.parseInt(runTime);
                            // Splits minutes into hours and remaining minutes. For example, "135"
                            // gives 135 / 60 = 2 and 135 % 60 = 15, so formatDuration(2, 15). A
                            // value like "2h" throws NumberFormatException, which is caught below,
                            // and duration stays "0".
                            duration = FileUtils.formatDuration(minutes / 60, minutes % 60);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ((DetailsMovieActivity) cb.target).durationText.setText(duration);
                    ((DetailsMovieActivity) cb.target).plotText.setText(((DetailsMovieActivity) cb.target).movieDetails.plot);
                    ((DetailsMovieActivity) cb.target).findViewById(R.id.layout_play).setVisibility(
                            !((DetailsMovieActivity) cb.target).movieDetails.youtubeTrailer.isEmpty() ? View.VISIBLE : View.GONE);
                    ((DetailsMovieActivity) cb.target).findViewById(R.id.layout_download).setOnClickListener(
                            new DetailsMovieClickListener(((DetailsMovieActivity) cb.target), 5));

                    ImageView imageView = ((DetailsMovieActivity) cb.target).findViewById(R.id.iv_blur_image);
                    try {
                        // Picasso holds its Target objects only weakly. Storing the listener in
                        // the view's tag keeps it reachable until the image arrives.
                        BlurImageListener target = new BlurImageListener(((DetailsMovieActivity) cb.target), imageView, 0);
                        imageView.setTag(target);
                        RequestCreator blurRequest = Picasso.get()
                                .load(!((DetailsMovieActivity) cb.target).movieDetails.movieImage.isEmpty() ? ((DetailsMovieActivity) cb.target).movieDetails.movieImage : "null");
                        blurRequest.placeholder(((DetailsMovieActivity) cb.target).blurPlaceholder);
                        blurRequest.into(target);
                    } catch (Exception e) {
                        // If building or starting the request throws, the blur view shows
                        // blurPlaceholder directly.
                        e.printStackTrace();
                        imageView.setImageResource(((DetailsMovieActivity) cb.target).blurPlaceholder);
                    }

                    // The banner ad is requested only on this success path.
                    LinearLayout adView = ((DetailsMovieActivity) cb.target).findViewById(R.id.ll_adView);
                    ((DetailsMovieActivity) cb.target).adManager.showBannerAd(adView);
                } else {
                    // The progress dialog stays open while retrying. Starting from 1, as the reset
                    // below leaves it, two failures show "2/3" and then "3/3", each followed by a
                    // call to loadDetails. A third failure dismisses the dialog, resets the count
                    // to 1 and shows the error message.
                    if (((DetailsMovieActivity) cb.target).retryCount < 3) {
                        ((DetailsMovieActivity) cb.target).retryCount++;
                        Toast.makeText(((DetailsMovieActivity) cb.target),
                                "Server Error - " + ((DetailsMovieActivity) cb.target).retryCount + "/3",
                                Toast.LENGTH_SHORT).show();
                        ((DetailsMovieActivity) cb.target).loadDetails();
                    } else {
                        ((DetailsMovieActivity) cb.target).progressDialog.dismiss();
                        ((DetailsMovieActivity) cb.target).retryCount = 1;
                        Toast.makeText(((DetailsMovieActivity) cb.target), ((DetailsMovieActivity) cb.target).getString(R.string.error_server), Toast.LENGTH_SHORT).show();
                    }
                }
                super.onPostExecute(result);
            }
            case 3 -> {
                ((PlaylistListener) callback).onEnd(result, results);
                super.onPostExecute(result);
            }
            default -> {
                // This branch casts cb.target to SignInDeviceActivity, so a mode 4 task needs an
                // ActionTask targeting that activity.
                ActionTask cb = (ActionTask) callback;
                if (result.equals("1")) {
                    // An empty account list is reported with its own message. updateEmptyState is
                    // called on every path.
                    if (!results.isEmpty()) {
                        ((SignInDeviceActivity) cb.target).devices.addAll(results);
                        // New accounts are appended to the activity's devices list rather than
                        // replacing it. A new adapter is then built over the whole list.
                        DeviceAdapter deviceAdapter = new DeviceAdapter(
                                ((SignInDeviceActivity) cb.target),
                                ((SignInDeviceActivity) cb.target).devices,
                                new ActionHandler(23, ((SignInDeviceActivity) cb.target)),0
                        );
                        ((SignInDeviceActivity) cb.target).deviceList.setAdapter(deviceAdapter);
                        ((SignInDeviceActivity) cb.target).updateEmptyState();
                    } else {
                        // A successful reply with no accounts, for example one holding only a
                        // status entry, shows this message instead of an adapter.
                        Toast.makeText(((SignInDeviceActivity) cb.target),
                                ((SignInDeviceActivity) cb.target).getResources().getString(R.string.error_device_0),
                                Toast.LENGTH_SHORT).show();
                        ((SignInDeviceActivity) cb.target).updateEmptyState();
                    }
                } else {
                    // On "0" any accounts already parsed into results are not shown.
                    Toast.makeText(((SignInDeviceActivity) cb.target), ((SignInDeviceActivity) cb.target).getResources().getString(R.string.error_server), Toast.LENGTH_SHORT).show();
                    ((SignInDeviceActivity) cb.target).updateEmptyState();
                }
                super.onPostExecute(result);
            }
        }
    }

    // ── AsyncTask overrides ───────────────────────────────────────────────────

    @Override
    public final void onPreExecute() {
        // Runs on the main thread before doInBackground so each listener can show its loading
        // state. Modes 2 and 4 both call updateVisibility on their ActionTask. A mode outside 0 to
        // 4 matches no case here, so nothing is notified.
        switch (mode) {
            case 0 -> { ((SearchStateListener) callback).showProgress(); super.onPreExecute(); }
            case 1 -> { ((ChannelSearchListener) callback).onStart(); super.onPreExecute(); }
            case 2 -> { ((ActionTask) callback).updateVisibility(); super.onPreExecute(); }
            case 3 -> { ((PlaylistListener) callback).onStart(); super.onPreExecute(); }
            case 4 -> { ((ActionTask) callback).updateVisibility(); super.onPreExecute(); }
        }
    }

    /**
     * Runs on a worker thread, so loadData touches no views. All UI work waits for handleResult on
     * the main thread.
     */
    @Override
    public final Object doInBackground(Object[] params) { return loadData(); }

    /**
     * Every branch of loadData returns a String, so this cast always succeeds.
     */
    @Override
    public final void onPostExecute(Object s) { handleResult((String) s); }
}
