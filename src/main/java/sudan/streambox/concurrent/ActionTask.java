/*
 * Adapts one object to many callback interfaces, with the integer type choosing what target holds
 * and which branch each method runs. The paging callbacks (onResult, updateVisibility) drive the
 * list screens: they show a loader while a list is empty, append each page of results, and either
 * build a fresh adapter or notify an insertion. Other methods sort a list with a comparator, turn
 * a two-element array into a T4.e_2, map a scheme to port 443 or 80, and build an EnumMap for
 * Gson. Further branches reset Firebase messaging preferences after a restore, show a guide
 * dialog, and save a finished download before starting the next queued one. Every branch casts
 * target to the class it expects, so a type paired with the wrong target throws
 * ClassCastException.
 */
package sudan.streambox.concurrent;

import N4.l_2;

import Y6.i1_2;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import k4.w0_2;

import kotlin.jvm.internal.Intrinsics;

import m.r_2;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.connection.RealConnectionPool;

import okio.BufferedSource;
import okio.Okio;

import sudan.streambox.R;
import sudan.streambox.activity.AddPlaylistActivity;
import sudan.streambox.activity.DetailsMovieActivity;
import sudan.streambox.activity.DownloadService;
import sudan.streambox.activity.FilterActivity;
import sudan.streambox.activity.FilterPlaylistActivity;
import sudan.streambox.activity.InterstitialActivity;
import sudan.streambox.activity.LiveTvActivity;
import sudan.streambox.activity.LiveTvPlaylistActivity;
import sudan.streambox.activity.MovieActivity;
import sudan.streambox.activity.MoviePlaylistActivity;
import sudan.streambox.activity.SeriesActivity;
import sudan.streambox.activity.SignInDeviceActivity;
import sudan.streambox.activity.SplashActivity;

import app.ui.adapters.SearchAdapter;
import app.ui.adapters.SelectableTextAdapter;

import provider.ProviderApi;

import app.callbacks.ActionClickListener;
import callbacks.DownloadProgressListener;
import callbacks.FilterItemListener;
import callbacks.FilterPlaylistListener;
import callbacks.LiveTvListener;
import callbacks.LiveTvPlaylistListener;
import callbacks.MovieListener;
import app.callbacks.PlaylistCallbacks;
import callbacks.SearchActionListener;
import app.callbacks.SeriesEventListener;

import config.AppConstants;

import app.dialogs.PreferenceHelper;

import download.ProgressSource;

import listeners.CategoryCallback;
import listeners.ContentListener;
import listeners.LoadListener;
import listener.PlaylistListener;
import listeners.ResultListener;

import models.CategoryItem;
import models.DownloadItem;

import tasks.DownloadRunnable;

import listener.BackClickListener;
import cards.CardAdapter;

import utils.FileUtils;

// One class serving many callbacks; type picks what target holds and how each method acts.
public final class ActionTask implements l_2, h7.f_2, ObjectConstructor, i1_2, l7.c_2, LoadListener, PlaylistListener, Callback, ResultListener, ContentListener, CategoryCallback {
    /**
     * Set by every constructor and read by updateVisibility, apply, onResult and toString to pick
     * a branch; an unmatched value falls to each switch's default case.
     */
    public int type;
    /**
     * The object the branches cast and act on, such as an activity, SharedPreferences, Dialog,
     * Comparator, Type, Field or connection pool; the (Context, int) constructor leaves it null
     * for type 28 when no guide image URL is set.
     */
    public Object target;

    /**
     * Any type other than 13 gets an r_2 target. Type 13 gets a RealConnectionPool built with
     * TimeUnit.MINUTES, the same as ActionTask(TimeUnit.MINUTES).
     */
    public ActionTask(int type) {
        this.type = type;
        if (type != 13) {
            target = new r_2();
        } else {
            Intrinsics.checkNotNullParameter(TimeUnit.MINUTES, "timeUnit");
            // OkHttp's pool arguments are the maximum idle connections and the keep-alive
            // duration, so this keeps up to 5 idle connections for 5 minutes each.
            target = new RealConnectionPool(TaskRunner.INSTANCE, 5, 5L, TimeUnit.MINUTES);
        }
    }

    /**
     * Type 10 with a Z6.j_2 target is the pairing d() needs, since d() reads the g field of that
     * target.
     */
    public ActionTask(Z6.j_2 action) {
        this(10, action);
    }

    /**
     * No check ties type to target here; a mismatch shows up only as a ClassCastException when a
     * method casts target.
     */
    public ActionTask(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * The keep-alive is 5 in the caller's unit, so TimeUnit.SECONDS gives 5 seconds and
     * TimeUnit.MINUTES matches the single-int constructor.
     */
    public ActionTask(TimeUnit timeUnit) {
        type = 13;
        Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
        target = new RealConnectionPool(TaskRunner.INSTANCE, 5, 5L, timeUnit);
    }

    /**
     * Wraps a pool the caller already built, so several instances can share one pool.
     */
    public ActionTask(RealConnectionPool connectionPool) {
        type = 13;
        target = connectionPool;
    }

    /**
     * Shows the loading state of the screen held in target; each list screen shows its spinner
     * only while nothing has been loaded, so once items exist a later page load changes nothing
     * here.
     */
    @Override
    public final void updateVisibility() {
        switch (type) {
            case 14: {
                ((AddPlaylistActivity) target).loadingDialog.show();
                break;
            }
            // The series screen checks episodes rather than items, and hides the empty container
            // while the spinner shows.
            case 25: {
                if (((SeriesActivity) target).episodes.isEmpty()) {
                    ((SeriesActivity) target).progressBar.setVisibility(View.VISIBLE);
                    ((SeriesActivity) target).emptyContainer.setVisibility(View.GONE);
                    break;
                }
                break;
            }
            case 15: {
                // show() is called only when the dialog is not already on screen.
                if (!((DetailsMovieActivity) target).progressDialog.isShowing()) {
                    ((DetailsMovieActivity) target).progressDialog.show();
                }
                break;
            }
            case 18: {
                ((FilterActivity) target).loadingDialog.show();
                break;
            }
            case 19: {
                ((FilterPlaylistActivity) target).loadingDialog.show();
                break;
            }
            case 21: {
                if (((LiveTvActivity) target).items.isEmpty()) {
                    ((LiveTvActivity) target).progressBar.setVisibility(View.VISIBLE);
                    ((LiveTvActivity) target).emptyLayout.setVisibility(View.GONE);
                    break;
                }
                break;
            }
            case 22: {
                if (((LiveTvPlaylistActivity) target).items.isEmpty()) {
                    ((LiveTvPlaylistActivity) target).progressBar.setVisibility(View.VISIBLE);
                    ((LiveTvPlaylistActivity) target).emptyLayout.setVisibility(View.GONE);
                    break;
                }
                break;
            }
            case 23: {
                if (((MovieActivity) target).items.isEmpty()) {
                    ((MovieActivity) target).progressBar.setVisibility(View.VISIBLE);
                    ((MovieActivity) target).emptyLayout.setVisibility(View.GONE);
                    break;
                }
                break;
            }
            case 24: {
                if (((MoviePlaylistActivity) target).items.isEmpty()) {
                    ((MoviePlaylistActivity) target).progressBar.setVisibility(View.VISIBLE);
                    ((MoviePlaylistActivity) target).emptyLayout.setVisibility(View.GONE);
                    break;
                }
                break;
            }
            case 26: {
                // The device screen also hides the list itself, so only the spinner is visible
                // during the first load.
                if (((SignInDeviceActivity) target).devices.isEmpty()) {
                    ((SignInDeviceActivity) target).deviceList.setVisibility(View.GONE);
                    ((SignInDeviceActivity) target).progressBar.setVisibility(View.VISIBLE);
                    ((SignInDeviceActivity) target).emptyText.setVisibility(View.GONE);
                    break;
                }
                break;
            }
            // Any type not listed above, including 0 and 13, is treated as the splash screen.
            default: {
                ((SplashActivity) target).progressBar.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    @Override
    public final Object apply(Object upstream) {
        switch (type) {
            case 11: {
                Object[] values = (Object[]) upstream;
                // The size check gives a clear message before the casts run, e.g. a three-element
                // array fails with "Array of size 2 expected but got 3".
                if (values.length != 2) {
                    throw new IllegalArgumentException("Array of size 2 expected but got " + values.length);
                }
                // Element 0 must be a String and element 1 a Z4.a_2, or the casts throw
                // ClassCastException.
                return new T4.e_2((String) values[0], (Z4.a_2) values[1]);
            }
            default: {
                List list = (List) upstream;
                Collections.sort(list, (Comparator) target);
                return list;
            }
        }
    }

    @Override
    public final void onResult(String flag, ArrayList items) {
        switch (type) {
            case 14: {
                ((AddPlaylistActivity) target).loadingDialog.dismiss();
                // The dialog is dismissed before the flag is checked, so it closes on success and
                // failure alike; a success with an empty list gives a toast only, and nothing is
                // stored.
                if (flag.equals("1")) {
                    if (!items.isEmpty()) {
                        ((AddPlaylistActivity) target).playlistDb.insertAll(items);
                        Toast.makeText((AddPlaylistActivity) target, "Login successfully.", Toast.LENGTH_SHORT).show();
                        AddPlaylistActivity.onLoginSuccess((AddPlaylistActivity) target);
                        break;
                    } else {
                        Toast.makeText((AddPlaylistActivity) target, ((AddPlaylistActivity) target).getString(R.string.succeed_load_data), Toast.LENGTH_SHORT).show();
                        break;
                    }
                } else {
                    Toast.makeText((AddPlaylistActivity) target, ((AddPlaylistActivity) target).getString(R.string.server_load_failed), Toast.LENGTH_SHORT).show();
                    break;
                }
            }
            case 18: {
                ((FilterActivity) target).loadingDialog.dismiss();
                // Two fixed entries, ids "01" and "02", go in front of the server's categories, so
                // server items start at position 2 of arrayListCategory.
                if (flag.equals("1") && !items.isEmpty()) {
                    ((FilterActivity) target).arrayListCategory.add(new CategoryItem("01", ((FilterActivity) target).getString(R.string._default)));
                    ((FilterActivity) target).arrayListCategory.add(new CategoryItem("02", ((FilterActivity) target).getString(R.string.top_rated)));
                    ((FilterActivity) target).arrayListCategory.addAll(items);
                    ((FilterActivity) target).categoryId = ((CategoryItem) items.get(0)).id;
                    // The adapter is stored in lvCategories as well as set on lv_Category, because
                    // the next lines select position 1 through that field.
                    SelectableTextAdapter selectableTextAdapter = ((FilterActivity) target).lvCategories = new SelectableTextAdapter((FilterActivity) target, ((FilterActivity) target).arrayListCategory,
                            new FilterItemListener((FilterActivity) target));
                    ((FilterActivity) target).lv_Category.setAdapter(selectableTextAdapter);
                    ((FilterActivity) target).lvCategories.setSelectedPosition(1);
                    ((FilterActivity) target).clickPosition = 1;
                    ((FilterActivity) target).startFetchingUrl();
                    // The search box gets its listeners only after categories load;
                    // SearchActionListener variant 0 belongs to this screen and variant 1 to the
                    // playlist filter below.
                    EditText editText = (EditText) ((FilterActivity) target).findViewById(R.id.searchEditText);
                    editText.setOnEditorActionListener(new SearchActionListener((FilterActivity) target, 0));
                    editText.addTextChangedListener(((FilterActivity) target).reloadTask);
                } else {
                    ((FilterActivity) target).updateEmptyView();
                }
                break;
            }
            case 19: {
                ((FilterPlaylistActivity) target).loadingDialog.dismiss();
                if (flag.equals("1") && !items.isEmpty()) {
                    ((FilterPlaylistActivity) target).arrayListCategory.addAll(items);
                    ((FilterPlaylistActivity) target).categoryId = ((CategoryItem) items.get(0)).name;
                    SelectableTextAdapter selectableTextAdapter = ((FilterPlaylistActivity) target).lvCategories = new SelectableTextAdapter((FilterPlaylistActivity) target, ((FilterPlaylistActivity) target).arrayListCategory,
                            new FilterPlaylistListener((FilterPlaylistActivity) target, 1));
                    ((FilterPlaylistActivity) target).lv_Category.setAdapter(selectableTextAdapter);
                    ((FilterPlaylistActivity) target).lvCategories.setSelectedPosition(0);
                    ((FilterPlaylistActivity) target).categoryId = ((CategoryItem) ((FilterPlaylistActivity) target).arrayListCategory.get(0)).name;
                    ((FilterPlaylistActivity) target).clickPosition = 0;
                    // When needsProvider holds for the first entry's name, playlists load through
                    // ProviderApi with callback variant 2 instead of startFetchingUrl.
                    if (FileUtils.isRestricted(((CategoryItem) ((FilterPlaylistActivity) target).arrayListCategory.get(0)).name)) {
                        new ProviderApi((FilterPlaylistActivity) target, ((FilterPlaylistActivity) target).clickPosition, new FilterPlaylistListener((FilterPlaylistActivity) target, 2));
                    } else {
                        ((FilterPlaylistActivity) target).startFetchingUrl();
                    }
                    // Wired the same way as the filter screen, but with SearchActionListener
                    // variant 1.
                    EditText editText2 = (EditText) ((FilterPlaylistActivity) target).findViewById(R.id.searchEditText);
                    editText2.setOnEditorActionListener(new SearchActionListener((FilterPlaylistActivity) target, 1));
                    editText2.addTextChangedListener(((FilterPlaylistActivity) target).reloadTask);
                } else {
                    ((FilterPlaylistActivity) target).updateEmptyView();
                }
                break;
            }
            case 21: {
                // Nothing is done unless isLastPage is exactly Boolean.FALSE; TRUE or null returns
                // at once, leaving the progress bar and isLoading as they were.
                if (!Boolean.FALSE.equals(((LiveTvActivity) target).isLastPage)) {
                    break;
                }
                ((LiveTvActivity) target).progressBar.setVisibility(View.GONE);
                // On success the page counter advances and the new items are appended; if
                // isScrolling is FALSE the adapter is rebuilt over the whole list, otherwise a
                // single insertion at the last index is notified, e.g. index 39 when 20 items join
                // 20.
                if (flag.equals("1")) {
                    if (!items.isEmpty()) {
                        ((LiveTvActivity) target).items.addAll(items);
                        ((LiveTvActivity) target).page++;
                        if (Boolean.FALSE.equals(((LiveTvActivity) target).isScrolling)) {
                            CardAdapter adapter
                                    = ((LiveTvActivity) target).adapter = new CardAdapter((LiveTvActivity) target, ((LiveTvActivity) target).items, new LiveTvListener((LiveTvActivity) target, 4));
                            ((LiveTvActivity) target).recyclerView.setAdapter(adapter);
                            ((LiveTvActivity) target).updateEmptyState();
                        } else {
                            ((LiveTvActivity) target).adapter.notifyItemInserted(((LiveTvActivity) target).items.size() - 1);
                        }
                    } else {
                        ((LiveTvActivity) target).isLastPage = Boolean.TRUE;
                        ((LiveTvActivity) target).updateEmptyState();
                    }
                } else {
                    ((LiveTvActivity) target).updateEmptyState();
                }
                ((LiveTvActivity) target).isLoading = Boolean.FALSE;
                break;
            }
            case 22: {
                // Same paging rules as the live TV screen, with a CardAdapter and
                // LiveTvPlaylistListener variant 4.
                if (!Boolean.FALSE.equals(((LiveTvPlaylistActivity) target).isLastPage)) {
                    break;
                }
                ((LiveTvPlaylistActivity) target).progressBar.setVisibility(View.GONE);
                if (flag.equals("1")) {
                    if (!items.isEmpty()) {
                        ((LiveTvPlaylistActivity) target).items.addAll(items);
                        ((LiveTvPlaylistActivity) target).page++;
                        if (Boolean.FALSE.equals(((LiveTvPlaylistActivity) target).isScrolling)) {
                            CardAdapter adapter
                                    = ((LiveTvPlaylistActivity) target).adapter = new CardAdapter((LiveTvPlaylistActivity) target, ((LiveTvPlaylistActivity) target).items, new LiveTvPlaylistListener((LiveTvPlaylistActivity) target, 4));
                            ((LiveTvPlaylistActivity) target).recyclerView.setAdapter(adapter);
                            ((LiveTvPlaylistActivity) target).updateEmptyState();
                        } else {
                            ((LiveTvPlaylistActivity) target).adapter.notifyItemInserted(((LiveTvPlaylistActivity) target).items.size() - 1);
                        }
                    } else {
                        ((LiveTvPlaylistActivity) target).isLastPage = Boolean.TRUE;
                        ((LiveTvPlaylistActivity) target).updateEmptyState();
                    }
                } else {
                    ((LiveTvPlaylistActivity) target).updateEmptyState();
                }
                ((LiveTvPlaylistActivity) target).isLoading = Boolean.FALSE;
                break;
            }
            case 23: {
                // Same paging rules, with a SearchAdapter and MovieListener variant 4; page is
                // advanced before the append, which gives the same result.
                if (!Boolean.FALSE.equals(((MovieActivity) target).isLastPage)) {
                    break;
                }
                ((MovieActivity) target).progressBar.setVisibility(View.GONE);
                if (flag.equals("1")) {
                    if (!items.isEmpty()) {
                        ((MovieActivity) target).page++;
                        ((MovieActivity) target).items.addAll(items);
                        if (Boolean.FALSE.equals(((MovieActivity) target).isScrolling)) {
                            SearchAdapter adapter
                                    = ((MovieActivity) target).adapter = new SearchAdapter((MovieActivity) target, ((MovieActivity) target).items, new MovieListener((MovieActivity) target, 4));
                            ((MovieActivity) target).recyclerView.setAdapter(adapter);
                            ((MovieActivity) target).updateEmptyState();
                        } else {
                            ((MovieActivity) target).adapter.notifyItemInserted(((MovieActivity) target).items.size() - 1);
                        }
                    } else {
                        ((MovieActivity) target).isLastPage = Boolean.TRUE;
                        ((MovieActivity) target).updateEmptyState();
                    }
                } else {
                    ((MovieActivity) target).updateEmptyState();
                }
                ((MovieActivity) target).isLoading = Boolean.FALSE;
                break;
            }
            case 24: {
                // Same paging rules, with a SearchAdapter and PlaylistCallbacks variant 4.
                if (!Boolean.FALSE.equals(((MoviePlaylistActivity) target).isLastPage)) {
                    break;
                }
                ((MoviePlaylistActivity) target).progressBar.setVisibility(View.GONE);
                if (flag.equals("1")) {
                    if (!items.isEmpty()) {
                        ((MoviePlaylistActivity) target).page++;
                        ((MoviePlaylistActivity) target).items.addAll(items);
                        if (Boolean.FALSE.equals(((MoviePlaylistActivity) target).isScrolling)) {
                            SearchAdapter adapter
                                    = ((MoviePlaylistActivity) target).adapter = new SearchAdapter((MoviePlaylistActivity) target, ((MoviePlaylistActivity) target).items, new PlaylistCallbacks((MoviePlaylistActivity) target, 4));
                            ((MoviePlaylistActivity) target).recyclerView.setAdapter(adapter);
                            ((MoviePlaylistActivity) target).updateEmptyState();
                        } else {
                            ((MoviePlaylistActivity) target).adapter.notifyItemInserted(((MoviePlaylistActivity) target).items.size() - 1);
                        }
                    } else {
                        ((MoviePlaylistActivity) target).isLastPage = Boolean.TRUE;
                        ((MoviePlaylistActivity) target).updateEmptyState();
                    }
                } else {
                    ((MoviePlaylistActivity) target).updateEmptyState();
                }
                ((MoviePlaylistActivity) target).isLoading = Boolean.FALSE;
                break;
            }
            default: {
                // The series screen, with the same paging rules as above.
                if (!Boolean.FALSE.equals(((SeriesActivity) target).isLastPage)) {
                    break;
                }
                ((SeriesActivity) target).progressBar.setVisibility(View.GONE);
                if (flag.equals("1")) {
                    if (!items.isEmpty()) {
                        ((SeriesActivity) target).episodes.addAll(items);
                        ((SeriesActivity) target).page++;
                        if (Boolean.FALSE.equals(((SeriesActivity) target).isScrolling)) {
                            SearchAdapter adapter
                                    = ((SeriesActivity) target).adapter = new SearchAdapter((SeriesActivity) target, ((SeriesActivity) target).episodes, new SeriesEventListener((SeriesActivity) target, 3));
                            ((SeriesActivity) target).episodeGrid.setAdapter(adapter);
                            ((SeriesActivity) target).updateEmptyState();
                        } else {
                            ((SeriesActivity) target).adapter.notifyItemInserted(((SeriesActivity) target).episodes.size() - 1);
                        }
                    } else {
                        ((SeriesActivity) target).isLastPage = Boolean.TRUE;
                        ((SeriesActivity) target).updateEmptyState();
                    }
                } else {
                    ((SeriesActivity) target).updateEmptyState();
                }
                ((SeriesActivity) target).isLoading = Boolean.FALSE;
                break;
            }
        }
    }

    @Override
    public final void c(r7.i_2 listener) {
        w0_2.k("Subscribing to analytics events.");
        T4.c_2 appMeasurement = (T4.c_2) target;
        appMeasurement.c = appMeasurement.a.c("fiam", new o2.b_2(26, listener));
    }

    @Override
    public final int d() {
        int scheme = ((Z6.j_2) target).g;
        switch (u.h_2.c(scheme)) {
            case 0: {
                return 443;
            }
            case 1: {
                return 80;
            }
            default: {
                throw new AssertionError(B1.d_2.E(scheme).concat(" not handled"));
            }
        }
    }

    @Override
    public final void e() {
        // Runs only when both Q.S and Q.T are set; if either is null the call does nothing and
        // logs nothing.
        if (((L4.b_2) target).Q.S != null && ((L4.b_2) target).Q.T != null) {
            p5.l_2.R("Impression timer onFinish for: " + ((L4.b_2) target).Q.S.b.a);
            ((B1.b_2) ((L4.b_2) target).Q.T).b();
        }
    }

    /**
     * onError() does the same; both only hide the interstitial progress bar.
     */
    @Override
    public final void onSuccess() {
        ((InterstitialActivity) target).progressBar.setVisibility(View.GONE);
    }

    /**
     * commit() writes before returning, unlike apply(); this method and isPreferencesEmpty both
     * lock this instance, so a check and a clear from different threads never interleave.
     */
    public final synchronized void clearPreferences() {
        ((SharedPreferences) target).edit().clear().commit();
    }

    @Override
    public final void onError(Exception e) {
        ((InterstitialActivity) target).progressBar.setVisibility(View.GONE);
    }

    public final synchronized boolean isPreferencesEmpty() {
        // True when the preferences hold no keys at all, whatever their values.
        return ((SharedPreferences) target).getAll().isEmpty();
    }

    /**
     * target must be a DownloadRunnable whose own target is the DownloadService; index 0 of that
     * service's static lists (folderName, fileName, url, txtPath, fileSize) is the download that
     * just finished.
     */
    public final void onDownloadComplete(Call call, Response response) {
        ResponseBody body = response.body();
        DownloadProgressListener downloadProgressListener = new DownloadProgressListener(this);
        // A null body throws before anything is written or dequeued, so the head entry stays in
        // the queue.
        if (body == null) {
            throw new IllegalArgumentException("responseBody == null");
        }
        try {
            // The body is read through ProgressSource, which gets the listener and contentLength
            // (OkHttp reports -1 when the length is unknown); the file path is txtPath[0] + "/" +
            // fileName[0].
            BufferedSource source = Okio.buffer(Okio.source(new ProgressSource(body.source().inputStream(), downloadProgressListener, body.contentLength())));
            ((DownloadService) ((DownloadRunnable) target).target).fileWriter.write((String) DownloadService.txtPath.get(0) + "/" + ((String) DownloadService.fileName.get(0)), source, (DownloadItem) DownloadService.folderName.get(0));
        } catch (Exception e) {
            // Write failures are only logged; the entry is still dequeued below, so a failed file
            // is not retried.
            Log.d("show_data", e.toString());
        }
        // The five lists drop their heads together and must stay the same length, or remove(0) on
        // a shorter one throws IndexOutOfBoundsException; when fileSize is already empty nothing
        // is dequeued and no message is sent.
        if (!DownloadService.fileSize.isEmpty()) {
            DownloadService.folderName.remove(0);
            DownloadService.fileName.remove(0);
            DownloadService.url.remove(0);
            DownloadService.txtPath.remove(0);
            DownloadService.fileSize.remove(0);
            // A new thread with DownloadRunnable variant 2 starts only while the call is not
            // canceled and entries remain. Otherwise the handler gets what 2 with obj "0", and
            // isDone becomes TRUE.
            if (!call.isCanceled() && !DownloadService.fileSize.isEmpty()) {
                DownloadService service = (DownloadService) ((DownloadRunnable) target).target;
                service.downloadThread = new Thread(new DownloadRunnable(2, service));
                service.downloadThread.start();
            } else {
                Message handler = ((DownloadService) ((DownloadRunnable) target).target).handler.obtainMessage();
                handler.what = 2;
                handler.obj = "0";
                ((DownloadService) ((DownloadRunnable) target).target).handler.sendMessage(handler);
                ((DownloadService) ((DownloadRunnable) target).target).isDone = Boolean.TRUE;
            }
        }
    }

    @Override
    public final Object construct() {
        // EnumMap needs its key class, read from the first type argument; e.g. EnumMap<TimeUnit,
        // Long> gives TimeUnit. A raw type, or an argument that is not a plain Class, throws
        // JsonIOException.
        Type t = (Type) target;
        if (t instanceof ParameterizedType) {
            Type type = ((ParameterizedType) t).getActualTypeArguments()[0];
            if (type instanceof Class) {
                Class keyClass = (Class) type;
                return new EnumMap(keyClass);
            }
        }
        // Reached for a raw EnumMap or a key argument that is not a Class, such as a type
        // variable; the message carries target's toString.
        throw new JsonIOException("Invalid EnumMap type: " + ((Type) target).toString());
    }

    @Override
    public final String toString() {
        switch (type) {
            case 5: {
                return ((Field) target).toString();
            }
            default: {
                return super.toString();
            }
        }
    }

    /**
     * Any type except 28 binds target to the "com.google.android.gms.appid" preferences and uses a
     * marker file in the no-backup directory, which Android leaves out of backups; if the marker
     * is missing while the preferences hold data, the app was restored, and that state is cleared.
     */
    public ActionTask(Context context, int type) throws IOException {
        this.type = type;
        if (type != 28) {
            this.target = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
            File file = ContextCompat.getNoBackupFilesDir(context);
            File noBackupFile = new File(file, "com.google.android.gms.appid-no-backup");
            if (!noBackupFile.exists()) {
                try {
                    // createNewFile returns false if the file appeared in the meantime, and then
                    // nothing is cleared; once the marker exists, later instances skip this block.
                    if (noBackupFile.createNewFile() && !this.isPreferencesEmpty()) {
                        Log.i("FirebaseMessaging", "App restored, clearing state");
                        this.clearPreferences();
                    }
                    return;
                }
                catch (IOException e) {
                    // A creation failure is logged only when debug logging is
                    // enabled for this tag, and it never propagates.
                    if (!Log.isLoggable("FirebaseMessaging", Log.DEBUG)) return;
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
                    return;
                }
            }
            return;
        }
        // Type 28 builds the guide dialog only when a guide image URL is configured; otherwise the
        // constructor returns with target still null.
        if (!AppConstants.guideImageUrl.isEmpty()) {
            this.target = new Dialog(context);
            ((Dialog) target).requestWindowFeature(Window.FEATURE_NO_TITLE);
            ((Dialog) target).setContentView(R.layout.layout_dialog_guide);
            ((Dialog) target).findViewById(R.id.btnClose).setOnClickListener(new BackClickListener(23, this));
            // Only the demo button's visibility depends on the demo URL; its click listener below
            // is attached in either case.
            if (AppConstants.guideDemoUrl.isEmpty()) {
                ((Dialog) target).findViewById(R.id.btnDemo).setVisibility(View.GONE);
            }
            ((Dialog) target).findViewById(R.id.btnDemo).setOnClickListener(new ActionClickListener(this, 16, context));
            TextView productName = (TextView) ((Dialog) target).findViewById(R.id.btnDemoo);
            ImageView productImage = (ImageView) ((Dialog) target).findViewById(R.id.productImage);
            ProgressBar progressBar = (ProgressBar) ((Dialog) target).findViewById(R.id.progressBar);
            // The bar is made visible before the image request starts, and PreferenceHelper
            // receives it along with this instance as the Picasso callback.
            progressBar.setVisibility(View.VISIBLE);
            try {
                productName.setText(AppConstants.guideTitle);
                // The progress color is shown in the ImageView until Picasso delivers the image;
                // an exception while starting the load is printed and the dialog is still shown.
                Picasso.get().load(AppConstants.guideImageUrl).placeholder(R.color.progress)
                        .into(productImage, new PreferenceHelper(this, progressBar));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            Window window = ((Dialog) target).getWindow();
            // requireNonNull turns a missing window into a NullPointerException here instead of a
            // later failure.
            Objects.requireNonNull(window);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            ((Dialog) target).getWindow().getAttributes().windowAnimations = R.style.Theme_Dialog;
            ((Dialog) target).show();
            // The size is set after show().
            Window dialogWindow = ((Dialog) target).getWindow();
            Objects.requireNonNull(dialogWindow);
            // Full width and only as tall as the content needs.
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
