/*
 * Runs one of five background jobs, chosen by which constructor built the task: that constructor
 * sets the mode and fills the shared Object fields with mode-specific types, so every cast in the
 * switches must match it. Following the AsyncTask order, onPreExecute notifies listeners or clears
 * cached preferences on the UI thread, doInBackground calls runTask, which returns "1" on success
 * or "0" after a caught failure, and onPostExecute passes that string to handleResult. Modes 0 to
 * 3 load saved group items, parse a programme list, cache live categories and streams, or post a
 * multipart request and keep its flag and message. Mode 4 saves a stream icon as a JPEG and
 * inserts the download row into the database.
 */
package app.task;

import provider.ProviderApi;

import app.listeners.StreamCallback;

import app.models.Channel;
import models.DownloadItem;

import app.download.DownloadContext;

import app.database.AppDatabase;

import app.callbacks.SearchStateListener;
import app.dialogs.AppDialogHelper;
import app.dialogs.PreferenceHelper;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import app.callbacks.ScreenCallbacks;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import utils.FileUtils;

import config.AppConstants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The four generic fields change meaning per mode; check the matching constructor before adding a
 * cast anywhere below.
 */
public final class MultiModeTask extends AsyncTask<String, String, String> {
    // selects which of the task variants this instance runs
    public final int mode;
    /**
     * Holds the search listener in mode 0, the request body in mode 1, the dialog helper in mode
     * 2, the screen listener in mode 3 and the temp file name in mode 4.
     */
    public final Object param;
    /**
     * Not final because mode 3 overwrites it with the response message; it is a list in modes 0
     * and 1, the provider API in mode 2 and the download context in mode 4.
     */
    public Object result;
    public final Object source;
    /**
     * Holds the group name in mode 0, the listener in modes 1 and 2, the success flag in mode 3
     * and the saved file path or "0" in mode 4, where it stays null until runTask sets it.
     */
    public Object extra;

    /**
     * Mode 0: loads the items saved for one group and reports them to the search listener.
     */
    public MultiModeTask(Context context, String group,
                         SearchStateListener listener) {
        super();
        this.mode = 0;
        this.result = new ArrayList<>();
        this.param = listener;
        this.extra = group;
        this.source = new PreferenceHelper(context);
    }

    /**
     * Mode 2: fetches live categories and streams with the stored credentials and caches both in
     * preferences.
     */
    public MultiModeTask(Context context, StreamCallback listener) {
        super();
        this.mode = 2;
        this.extra = listener;
        this.result = new ProviderApi(context);
        this.param = new AppDialogHelper(context, 2);
        this.source = new PreferenceHelper(context);
    }

    /**
     * Mode 1: posts the multipart body to the provider base URL and collects programme titles.
     */
    public MultiModeTask(Context context, ScreenCallbacks listener, MultipartBody api) {
        super();
        this.mode = 1;
        this.result = new ArrayList<>();
        this.extra = listener;
        this.param = api;
        this.source = new ProviderApi(context);
    }

    /**
     * Mode 3: the defaults "0" and "" are what the listener receives if the response holds no
     * entries.
     */
    public MultiModeTask(ScreenCallbacks listener, MultipartBody api) {
        super();
        this.mode = 3;
        this.extra = "0";
        this.result = "";
        this.param = listener;
        this.source = api;
    }

    /**
     * Mode 4: the download context supplies both the storage folder and the database used after
     * the image is saved.
     */
    public MultiModeTask(DownloadContext asyncResponse, DownloadItem item, String tempName) {
        super();
        this.mode = 4;
        this.result = asyncResponse;
        this.source = item;
        this.param = tempName;
    }

    public final String runTask() {
        switch (this.mode) {
            case 0: {
                String response = "1";
                try {
                    // If loading throws, the result list stays empty and "0" is returned.
                    ArrayList<String> groups = ((PreferenceHelper) this.source).loadItems((String) this.extra);
                    ((ArrayList) this.result).addAll(groups);
                } catch (Exception e) {
                    e.printStackTrace();
                    response = "0";
                }
                return response;
            }
            case 1: {
                String response = "1";
                try {
                    // The MultipartBody is passed as a RequestBody, its OkHttp supertype, and the
                    // response must be a JSON array.
                    String json = FileUtils.fetchResponse(((ProviderApi) this.source).getBaseUrl(), (RequestBody) this.param);
                    final JSONArray jSONArray = new JSONArray(json);
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        // getString throws JSONException when a key is missing, so every listed
                        // key is required; if the third element lacks "end", the first two titles
                        // stay in the list and the mode returns "0".
                        jSONObject.getString("start");
                        jSONObject.getString("end");
                        String title = jSONObject.getString("title");
                        jSONObject.getString("start_timestamp");
                        jSONObject.getString("stop_timestamp");
                        jSONObject.getString("now_playing");
                        jSONObject.getString("has_archive");
                        // Only the title reaches the channel list.
                        Channel programme = new Channel(title);
                        ((ArrayList) this.result).add(programme);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    response = "0";
                }
                return response;
            }
            case 2: {
                String response = "1";
                try {
                    // fetch live categories and streams and save them in preferences
                    String liveCategories = FileUtils.fetchResponse(
                            ((ProviderApi) this.result).getBaseUrl(),
                            ((AppDialogHelper) this.param).buildLoginRequest(
                                    "get_live_categories",
                                    ((ProviderApi) this.result).getUsername(),
                                    ((ProviderApi) this.result).getPassword()));
                    // An empty array leaves the key null as onPreExecute cleared it; categories
                    // are stored before streams are fetched, so a failed second request still
                    // keeps them while returning "0".
                    if (new JSONArray(liveCategories).length() != 0) {
                        ((PreferenceHelper) this.source).prefsEditor.putString("json_live_cat",
                                liveCategories);
                        ((PreferenceHelper) this.source).prefsEditor.apply();
                    }

                    String json = FileUtils.fetchResponse(
                            ((ProviderApi) this.result).getBaseUrl(),
                            ((AppDialogHelper) this.param).buildLoginRequest(
                                    "get_live_streams",
                                    ((ProviderApi) this.result).getUsername(),
                                    ((ProviderApi) this.result).getPassword()));
                    if (new JSONArray(json).length() != 0) {
                        ((PreferenceHelper) this.source).prefsEditor.putString("json_live",
                                json);
                        ((PreferenceHelper) this.source).prefsEditor.apply();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    response = "0";
                }
                return response;
            }
            case 3: {
                String response = "1";
                try {
                    // value is read but not used
                    int configValue = AppConstants.VALUE;
                    // The response must be an object holding the named array.
                    String json = FileUtils.fetchResponse("https://media-portal.example/api.php", ((RequestBody) this.source));
                    final JSONObject jSONObject = new JSONObject(json);
                    final JSONArray jSONArray = jSONObject.getJSONArray("NEMOSOFTS_APP");
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject jsonObject = jSONArray.getJSONObject(i);
                        // Each element overwrites both values, so the last entry wins; an empty
                        // array keeps the constructor defaults.
                        this.extra = jsonObject.getString("success");
                        this.result = jsonObject.getString("MSG");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    response = "0";
                }
                return response;
            }
            case 4: {
                String response = "1";
                try {
                    DownloadItem downloadMovie = (DownloadItem)this.source;
                    String tempName = (String) this.param;

                    String icon = downloadMovie.streamIcon;
                    // An empty icon becomes "null", which has no protocol, so new URL throws
                    // MalformedURLException, an IOException, and the catch marks the mode failed.
                    if (icon != null && icon.equals("")) {
                        icon = "null";
                    }
                    URL url = new URL(icon);
                    HttpURLConnection connection;
                    // The cast follows the scheme the icon string starts with.
                    if (icon.startsWith("https://")) {
                        connection = (HttpsURLConnection) url.openConnection();
                    }else {
                        connection = (HttpURLConnection) url.openConnection();
                    }

                    connection.setDoInput(true);
                    connection.connect();
                    Bitmap myBitmap;
                    // The stream closes when the block ends and the finally disconnects even if
                    // decoding throws.
                    try (InputStream input = connection.getInputStream()) {
                        myBitmap = BitmapFactory.decodeStream(input);
                    } finally {
                        connection.disconnect();
                    }
                    // content that is no image decodes to null
                    if (myBitmap == null) {
                        throw new IOException("not an image: " + icon);
                    }
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    // The image is compressed into memory at JPEG quality 80 before any file is
                    // touched.
                    myBitmap.compress(Bitmap.CompressFormat.JPEG, 80, bytes);
                    File wallpaperDirectory = new File(((DownloadContext)this.result).context.getExternalFilesDir("").getAbsolutePath() + File.separator + "/tempim/");

                    if(!wallpaperDirectory.exists()) {
                        wallpaperDirectory.mkdirs();
                    }
                    // With tempName "abc" the file is tempim/abc.jpg; if it already exists,
                    // createNewFile returns false and the stream below overwrites it.
                    File f = new File(wallpaperDirectory, tempName + ".jpg");
                    f.createNewFile();
                    try (FileOutputStream fo = new FileOutputStream(f)) {
                        fo.write(bytes.toByteArray());
                    }
                    this.extra = f.getAbsolutePath();
                } catch (IOException e) {
                    this.extra= "0";
                }
                // A saved absolute path is never "0", so this check separates success from the
                // catch branch.
                if (((String)this.extra).equals("0")) {
                    response = "0";
                }
                return response;
            }
        }
        return "1";
    }

    /**
     * Runs on the UI thread with runTask's "1" or "0" and hands the collected data to the listener
     * that matches the mode.
     */
    public final void handleResult(String result) {
        switch (this.mode) {
            case 0: {
                ((SearchStateListener) this.param).onSearchFinished(result,
                        (ArrayList<String>) ((ArrayList) this.result));
                // The listener is called before the superclass method in each listener mode.
                super.onPostExecute(result);
                return;
            }
            case 1: {
                ((ScreenCallbacks) this.extra).onLoadEnd(result,
                        (ArrayList<Channel>)((ArrayList) this.result));
                super.onPostExecute(result);
                return;
            }
            case 2: {
                ((StreamCallback)this.extra).onFinished(result);
                super.onPostExecute(result);
                return;
            }
            case 3: {
                ((ScreenCallbacks)this.param).onPostEnd(result,
                        (String)this.extra,
                        (String)this.result);
                super.onPostExecute(result);
                return;
            }
            case 4: {
                super.onPostExecute(result);
                // After a failed download the icon is recorded as the string "null", and the row
                // is still inserted.
                if (!result.equals("1")) {
                    this.extra = "null";
                }

                DownloadItem downloadMovie = (DownloadItem) this.source;
                downloadMovie.streamIcon = (String) this.extra;
                downloadMovie.tempName = (String) this.param;
                AppDatabase db =
                        ((DownloadContext)this.result).database;
                ScreenCallbacks encrypter = db.encoder;

                try {
                    // Apostrophes become %27 before the name is stored.
                    String name = downloadMovie.name
                            .replace("'", "%27");

                    // The icon path and video URL are encrypted with the database's encoder before
                    // insertion.
                    String streamIcon =
                            encrypter.encrypt(downloadMovie.streamIcon);
                    String videoUrl =
                            encrypter.encrypt(downloadMovie.videoUrl);

                    ContentValues values = new ContentValues();
                    values.put("stream_id", downloadMovie.streamId);
                    values.put("name", name);
                    values.put("stream_icon", streamIcon);
                    values.put("video_url", videoUrl);
                    values.put("container", downloadMovie.container);
                    values.put("temp_name", downloadMovie.tempName);
                    // The insert runs on the UI thread, and any exception is rethrown unchecked.
                    db.db.insert("download_movie", null,values);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }

                return;
            }
        }
    }

    @Override
    public final String doInBackground(String... sUrl) {
        // The URL arguments are ignored; everything runTask needs comes from the constructor.
        return runTask();
    }

    @Override
    public final void onCancelled(String s) {
        // Only mode 2 tells its listener about cancellation; the other modes just call the
        // superclass.
        switch (this.mode) {
            case 2 : {
                ((StreamCallback)this.extra).onCancel(s);
                super.onCancelled(s);
                return;
            }
            default: {
                super.onCancelled(s);
            }
        }
    }

    @Override
    public final void onPostExecute(String result) {
        // Every mode's result passes through handleResult.
        handleResult(result);
    }

    @Override
    public final void onPreExecute() {
        switch (this.mode) {
            case 0: {
                ((SearchStateListener) this.param).showProgress();
                super.onPreExecute();
                return;
            }
            case 1: {
                ((ScreenCallbacks)this.extra).onLoadStart();
                super.onPreExecute();
                return;
            }
            case 2: {
                ((PreferenceHelper)this.source).prefsEditor.putString("json_live", null);
                ((PreferenceHelper)this.source).prefsEditor.putString("json_live_cat", null);
                ((PreferenceHelper)this.source).prefsEditor.apply();
                ((StreamCallback)this.extra).onStart();
                super.onPreExecute();
                return;
            }
            case 3: {
                ((ScreenCallbacks)this.param).onLoadStart();
                super.onPreExecute();
                return;
            }
            default: {
                super.onPreExecute();
            }
        }
    }
}
