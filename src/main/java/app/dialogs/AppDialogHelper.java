/*
 * Builds and shows the exit and password-change dialogs, assembles multipart form bodies for
 * server requests, starts downloads through DownloadService, and decides when banner and
 * interstitial ads appear based on ad-free status, connectivity and AppConstants settings. The
 * constructor used decides what the fields hold: the Activity one sets mode 1 with the exit
 * Dialog, the ActionCallback one sets mode 2 with that callback, and the int one stores the given
 * mode plus, unless it is 2, a ProviderApi and the password Dialog. Methods cast context and
 * dialog to the type they need, so each must run on a helper built for it.
 */
package app.dialogs;

import adsclient.AdsConfig;
import adsclient.ContentCallbackAdapter;
import adsclient.InitListenerStub;
import adsclient.InitRunnable;
import adsclient.InterstitialRemote;
import adsclient.MobileAdsManager;
import adsclient.RequestConfigurationParcel;

import admanager.InterstitialAdManager;

import ads.AdRequest;
import ads.AdRequestBuilder;
import ads.AdSize;
import ads.BannerView;
import ads.BaseBannerView;
import ads.RequestConfig;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import callbacks.ActionCallback;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.internal.ads.A7_2;
import com.google.android.gms.internal.ads.Sa;
import com.google.android.gms.internal.ads.b8_2;
import com.google.android.gms.internal.ads.he;
import com.google.android.gms.internal.ads.ma;
import com.google.android.gms.internal.ads.ne;

import utils.FileUtils;
import config.AppConstants;
import helpers.AdDismissCallback;
import app.database.AppDatabase;
import okhttp3.MultipartBody;
import interstitial.InterstitialAdBase;
import com.google.gson.JsonObject;
import listeners.AdsInitListener;
import models.DownloadItem;
import provider.ProviderApi;
import tasks.AddUrlTask;

import java.io.File;
import java.util.Objects;
import java.util.Random;

import sudan.streambox.R;
import sudan.streambox.activity.DownloadService;
import sudan.streambox.activity.InterstitialActivity;

public final class AppDialogHelper {
    /**
     * Set by each constructor; dismissDialog only tells 0 apart from all other values, and the int
     * constructor builds no dialog when it receives 2.
     */
    public final int mode;
    /**
     * Holds an Activity, a plain Context or a ProviderApi depending on the constructor; methods
     * cast it to Context or Activity, so they need a helper built with one of those.
     */
    public final Object context;
    // the shown Dialog, or the ActionCallback in mode 2
    public Object dialog;

    /**
     * Shows the exit dialog at once and makes it non-cancelable, so the back key cannot close it;
     * btn_yes and btn_no get DialogButtonListener with tags 0 and 1.
     */
    public AppDialogHelper(Activity activity) {
        this.mode = 1;
        this.context = activity;
        Dialog dialog = new Dialog(activity);
        this.dialog = dialog;
        // It has to be requested before setContentView, which would
        // otherwise throw.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ((Dialog) this.dialog).setContentView(R.layout.dialog_exit);
        ((Dialog) this.dialog).setCancelable(false);
        ((Dialog) this.dialog).findViewById(R.id.btn_yes).setOnClickListener(new DialogButtonListener(this, 0));
        ((Dialog) this.dialog).findViewById(R.id.btn_no).setOnClickListener(new DialogButtonListener(this, 1));
        Window window = ((Dialog) this.dialog).getWindow();
        // requireNonNull makes a missing window fail here with a NullPointerException; the
        // transparent background removes the default dialog backdrop so only the dialog_exit views
        // are drawn.
        Objects.requireNonNull(window);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        ((Dialog) this.dialog).getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        ((Dialog) this.dialog).show();
        // The size is set after show() so it applies to the attached window.
        Window window2 = ((Dialog) this.dialog).getWindow();
        Objects.requireNonNull(window2);
        // MATCH_PARENT width with WRAP_CONTENT height stretches the dialog across the parent
        // window while keeping the height its content needs.
        window2.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Builds no dialog: the ActionCallback is kept in the dialog field so showInterstitialAd can
     * hand its int to onComplete at the end.
     */
    public AppDialogHelper(Context context, ActionCallback actionCallback) {
        this.mode = 2;
        this.context = context;
        this.dialog = actionCallback;
    }

    /**
     * With i3 equal to 2 nothing is shown, the raw Context is kept and dialog stays null; any
     * other value builds the password dialog and stores a ProviderApi in context instead.
     */
    public AppDialogHelper(Context context, int i3) {
        this.mode = i3;
        if (i3 != 2) {
            // PasswordChangeClickListener reads this ProviderApi back from helper.context to
            // compare and save the password.
            ProviderApi adlHelper = new ProviderApi(context);
            this.context = adlHelper;
            Dialog dialog = new Dialog(context);
            this.dialog = dialog;
            // Once the view is set, btn_cancel and btn_ok both get CallbackClickListener, which
            // calls dismissDialog whatever its tag; only btn_change can save a password.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            ((Dialog) this.dialog).setContentView(R.layout.dialog_password);
            ((Dialog) this.dialog).findViewById(R.id.btn_cancel).setOnClickListener(new CallbackClickListener(this, 0));
            ((Dialog) this.dialog).findViewById(R.id.btn_ok).setOnClickListener(new CallbackClickListener(this, 1));
            EditText editText = (EditText) ((Dialog) this.dialog).findViewById(R.id.current_password);
            EditText editText2 = (EditText) ((Dialog) this.dialog).findViewById(R.id.new_password);
            EditText confirmPasswordEditText = (EditText) ((Dialog) this.dialog).findViewById(R.id.confirm_password);
            // With no stored password the current-password field is
            // hidden, which tells PasswordChangeClickListener to skip the old-password check.
            if (adlHelper.getAdultPassword().isEmpty()) {
                editText.setVisibility(View.GONE);
            } else {
                editText.setVisibility(View.VISIBLE);
            }
            ((Dialog) this.dialog).findViewById(R.id.btn_change).setOnClickListener(new PasswordChangeClickListener(this, editText, context, editText2, confirmPasswordEditText));
            Window window = ((Dialog) this.dialog).getWindow();
            Objects.requireNonNull(window);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            ((Dialog) this.dialog).getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            ((Dialog) this.dialog).show();
            Window window2 = ((Dialog) this.dialog).getWindow();
            Objects.requireNonNull(window2);
            window2.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // context is final, so each path must assign it exactly once; returning here keeps the
            // line below from assigning it a second time.
            return;
        }
        this.context = context;
    }

    /**
     * Parts are added in the order username, password, action; MultipartBody.FORM gives the body
     * the multipart/form-data content type.
     */
    public static MultipartBody buildLoginRequest(String action, String username, String password) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("username", username);
        builder.addFormDataPart("password", password);
        builder.addFormDataPart("action", action);
        return builder.build();
    }

    /**
     * id_user goes into the username part, and one extra part is named by the type argument, so
     * type "x" with id "7" adds x=7 after the three fixed parts.
     */
    public static MultipartBody buildActionRequest(String action, String type, String id, String id_user, String password) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("username", id_user);
        builder.addFormDataPart("password", password);
        builder.addFormDataPart("action", action);
        builder.addFormDataPart(type, id);
        return builder.build();
    }

    /**
     * Same body as buildLoginRequest without the action part.
     */
    public static MultipartBody buildCredentialsRequest(String username, String password) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("username", username);
        builder.addFormDataPart("password", password);
        return builder.build();
    }

    /**
     * Does nothing when the dialog is null or no longer showing, so a second call has no effect;
     * mode 0 only dismisses, every other mode also finishes context as an Activity.
     */
    public final void dismissDialog() {
        switch (mode) {
            case 0: {
                Dialog materialDialog = (Dialog) this.dialog;
                if (materialDialog != null && materialDialog.isShowing()) {
                    ((Dialog) this.dialog).dismiss();
                    return;
                }
                return;
            }
            default: {
                Dialog materialDialog = (Dialog) this.dialog;
                if (materialDialog != null && materialDialog.isShowing()) {
                    ((Dialog) this.dialog).dismiss();
                    ((Activity) context).finish();
                    return;
                }
                return;
            }
        }
    }

    /**
     * Picks a temp folder under the app's external files directory, derives a random file name and
     * starts DownloadService, unless AppDatabase reports the item as already downloaded for its
     * container.
     */
    public final void downloadItem(DownloadItem downloadItem) {
        File temp = new File(((Context) this.context).getExternalFilesDir("").getAbsolutePath() + File.separator + "/temp");
        if (!temp.exists()) {
            // mkdirs runs only when the temp folder is missing, so an existing folder and its
            // files are left as they are.
            temp.mkdirs();
        }
        Random random = new Random();
        String valueOf = String.valueOf(System.currentTimeMillis());
        // The name is nextInt(999999), 0 to 999998, followed by five digits of the current
        // millisecond count; substring(length-6, length-1) drops the last digit, so a count ending
        // in 123456 with a random 42 gives 4212345.
        String baseName = random.nextInt(999999) + valueOf.substring(valueOf.length() - 6, valueOf.length() - 1);
        // Only file.getName() is used below; this method does not create the file itself.
        File file = new File(temp, baseName + FileUtils.getContainer(downloadItem.path));
        Boolean falseValue = Boolean.FALSE;
        // Only a result equal to Boolean.FALSE starts a download; any other result falls to the
        // duplicate_download toast at the end.
        if (falseValue.equals(new AppDatabase(((Context) this.context)).isDownloaded(downloadItem.itemId, FileUtils.getContainer(downloadItem.path)))) {
            // Creates the static instance if none exists; constructing it does not start the
            // service, which happens only through startService below.
            if (DownloadService.instance == null) {
                DownloadService.instance = new DownloadService();
            }
            // True when DownloadService.fileSize is empty: then the START action is sent,
            // otherwise the ADD action with the same extras.
            if (falseValue.equals(!DownloadService.fileSize.isEmpty())) {
                Intent intent = new Intent(((Context) this.context), DownloadService.class);
                intent.setAction("com.mydownload.action.START");
                intent.putExtra("downloadUrl", downloadItem.downloadUrl);
                intent.putExtra("file_path", temp.toString());
                intent.putExtra("file_name", file.getName());
                intent.putExtra("file_container", FileUtils.getContainer(downloadItem.path));
                intent.putExtra("item", downloadItem);
                ((Context) this.context).startService(intent);
                return;
            }
            Intent intent2 = new Intent(((Context) this.context), DownloadService.class);
            intent2.setAction("com.mydownload.action.ADD");
            intent2.putExtra("downloadUrl", downloadItem.downloadUrl);
            intent2.putExtra("file_path", temp.toString());
            intent2.putExtra("file_name", file.getName());
            intent2.putExtra("file_container", FileUtils.getContainer(downloadItem.path));
            intent2.putExtra("item", downloadItem);
            ((Context) this.context).startService(intent2);
            return;
        }
        Toast.makeText((Context) this.context, ((Context) this.context).getResources().getString(R.string.duplicate_download), Toast.LENGTH_SHORT).show();
    }

    /**
     * Always sends helper_name and application_id; post_report adds the credentials and report
     * text, get_device_user sends the userPass argument as device_id, and any other type sends
     * only the two base fields.
     */
    public final MultipartBody buildReportRequest(String type, String title, String message, String userName, String userPass) {
        JsonObject obj = new JsonObject();
        obj.addProperty("helper_name", type);
        obj.addProperty("application_id", ((Context) this.context).getPackageName());
        if ("post_report".equals(type)) {
            obj.addProperty("user_name", userName);
            obj.addProperty("user_pass", userPass);
            obj.addProperty("report_title", title);
            obj.addProperty("report_msg", message);
        } else if ("get_device_user".equals(type)) {
            obj.addProperty("device_id", userPass);
        }
        MultipartBody.Builder dataBuilder = new MultipartBody.Builder();
        dataBuilder.setType(MultipartBody.FORM);
        // getBytes() uses the platform default charset. Base64.DEFAULT inserts
        // line breaks in the output.
        byte[] apiResponse = Base64.encode(obj.toString().getBytes(), Base64.DEFAULT);
        // The whole JSON travels Base64-encoded in a single form part named data.
        dataBuilder.addFormDataPart("data", new String(apiResponse));
        return dataBuilder.build();
    }

    /**
     * Runs only for the admob network when the app is not ad-free. The first call marks the
     * manager as initializing and does the setup; calls made meanwhile only queue their
     * AdsInitListener, and calls after initialization finished call getStatus without registering
     * theirs.
     */
    public final void initAds() {
        if (AppConstants.adNetwork.equals("admob") && !FileUtils.isAdFree((Context) this.context)) {
            Context context = (Context) this.context;
            AdsInitListener listener = new AdsInitListener();
            MobileAdsManager instance = MobileAdsManager.getInstance();
            // Checking and setting the flags under initLock lets only one caller at a time get
            // past; the others return while still holding the lock.
            synchronized (instance.initLock) {
                if (instance.initializing) {
                    instance.pendingListeners.add(listener);
                    return;
                }
                if (instance.initialized) {
                    instance.getStatus();
                    return;
                }
                instance.initializing = true;
                instance.pendingListeners.add(listener);
            }
            if (context == null) {
                throw new IllegalArgumentException("Context cannot be null.");
            }
            // ensureManager and the remote setters may throw RemoteException; the outer catch
            // skips the remaining steps of the try, but the code after it still picks an
            // initialization path.
            synchronized (instance.settingsLock) {
                try {
                    instance.ensureManager(context);
                    instance.remote.setInitializationListener(new InitListenerStub(instance));
                    instance.remote.setAdapterCreator(new Sa());
                    RequestConfig requestConfiguration = instance.requestConfiguration;
                    // The configuration is sent only when childDirectedTag or underAgeTag is not
                    // -1; its RemoteException is caught on its own, so the steps before it stay
                    // done.
                    if (requestConfiguration.childDirectedTag != -1 || requestConfiguration.underAgeTag != -1) {
                        try {
                            instance.remote.setRequestConfiguration(new RequestConfigurationParcel(requestConfiguration));
                        } catch (RemoteException e3) {
                            ne.e("Unable to set request configuration parcel.", e3);
                        }
                    }
                } catch (RemoteException e4) {
                    ne.h("MobileAdsSettingManager initialization failed", e4);
                }
                A7_2.a(context);
                // Of three paths, the first two pass an InitRunnable with argument 0 or 1 to an
                // execute call when both of their checks pass; otherwise initializeOnThread runs
                // directly on the current thread.
                if (((Boolean) b8_2.a.m()).booleanValue() && ((Boolean) AdsConfig.INSTANCE.flagStore.a(A7_2.J9)).booleanValue()) {
                    ne.b("Initializing on bg thread");
                    he.a.execute(new InitRunnable(instance, context, 0));
                } else if (((Boolean) b8_2.b.m()).booleanValue() && ((Boolean) AdsConfig.INSTANCE.flagStore.a(A7_2.J9)).booleanValue()) {
                    he.b.execute(new InitRunnable(instance, context, 1));
                } else {
                    ne.b("Initializing on calling thread");
                    instance.initializeOnThread(context);
                }
            }
        }
    }

    public final boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when there is no active network, which counts as
        // offline; otherwise the result is whether that network is connected.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) ((Context) this.context).getSystemService("connectivity")).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public final void showBannerAd(LinearLayout linearLayout) {
        Context context = (Context) this.context;
        // Adds a banner only when not ad-free, online, bannerEnabled is TRUE (a null flag counts
        // as off) and the network is admob; otherwise the layout is left untouched.
        if (!FileUtils.isAdFree(context) && isNetworkAvailable() && Boolean.TRUE.equals(AppConstants.bannerEnabled)) {
            if (AppConstants.adNetwork.equals("admob")) {
                // With non-personalized consent the request carries the extra npa=1; every other
                // consent status sends an empty extras bundle and an otherwise identical banner.
                if (ConsentInformation.getInstance(context).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
                    Bundle bundle = new Bundle();
                    bundle.putString("npa", "1");
                    BaseBannerView adView = new BannerView(context);
                    AdRequestBuilder requestBuilder = (AdRequestBuilder) new AdRequestBuilder(4).addExtras(bundle);
                    AdRequest request = new AdRequest(requestBuilder);
                    adView.setAdUnitId(AppConstants.bannerAdUnitId);
                    adView.setAdSize(AdSize.STANDARD);
                    // The view is added to the layout before loadAd, so it is already in place
                    // when loading starts.
                    linearLayout.addView(adView);
                    adView.loadAd(request);
                    return;
                }
                BaseBannerView adView2 = new BannerView(context);
                AdRequestBuilder requestBuilder2 = (AdRequestBuilder) new AdRequestBuilder(4).addExtras(new Bundle());
                AdRequest request2 = new AdRequest(requestBuilder2);
                adView2.setAdUnitId(AppConstants.bannerAdUnitId);
                adView2.setAdSize(AdSize.STANDARD);
                linearLayout.addView(adView2);
                adView2.loadAd(request2);
            }
        }
    }

    /**
     * Paths that show an ad return without calling onComplete; every other path, including no
     * network, ends with onComplete(i3) on the ActionCallback held in dialog, so this needs the
     * mode 2 constructor.
     */
    public final void showInterstitialAd(int i3) {
        if (isNetworkAvailable()) {
            if (Boolean.TRUE.equals(AppConstants.customInterstitialEnabled)) {
                // While either custom URL is empty, AddUrlTask is started and no custom ad is
                // counted; the call then falls through to the regular interstitial check.
                if (AppConstants.customAdImageUrl.isEmpty() || AppConstants.customAdLinkUrl.isEmpty()) {
                    new AddUrlTask((Context) this.context).execute(new String[0]);
                } else {
                    // The counters are static in AppConstants, so they carry across helper
                    // instances; with customAdInterval 3, calls 1 and 2 fall through and call 3
                    // opens InterstitialActivity.
                    AppConstants.customAdCounter++;
                    if (AppConstants.customAdCounter % AppConstants.customAdInterval == 0) {
                        Context context = (Context) this.context;
                        context.startActivity(new Intent(context, InterstitialActivity.class));
                        return;
                    }
                }
            }
            if (Boolean.TRUE.equals(AppConstants.interstitialEnabled)) {
                // This counter advances only when the custom ad did not take the call; with
                // interstitialInterval 2, every second such call tries to show an ad.
                AppConstants.interstitialCounter++;
                if (AppConstants.interstitialCounter % AppConstants.interstitialInterval == 0) {
                    Context context2 = (Context) this.context;
                    if (!FileUtils.isAdFree(context2) && AppConstants.adNetwork.equals("admob")) {
                        // When no ad is ready, currentAd is reset and load() is called, and this
                        // call goes on to onComplete without an ad.
                        InterstitialAdManager adManager = new InterstitialAdManager(context2);
                        InterstitialAdBase adInstance = InterstitialAdManager.currentAd;
                        if (adInstance != null) {
                            AdDismissCallback dismissCallback = new AdDismissCallback(this, adManager, i3);
                            ma loadedAd = (ma) adInstance;
                            try {
                                InterstitialRemote remote = loadedAd.c;
                                // The dismiss callback, which receives this helper, the manager
                                // and i3, is attached only when the ad's remote is present; a
                                // RemoteException there is caught and the ad is still shown.
                                if (remote != null) {
                                    remote.setContentCallback(new ContentCallbackAdapter(dismissCallback));
                                }
                            } catch (RemoteException e) {
                                ne.i("#007 Could not call remote method.", e);
                            }
                            // The ad is shown on context cast to Activity, so the Context given to
                            // the mode 2 constructor must be an Activity.
                            InterstitialAdManager.currentAd.show((Activity) context2);
                            return;
                        }
                        InterstitialAdManager.currentAd = null;
                        adManager.load();
                    }
                }
            }
        }
        ((ActionCallback) this.dialog).onComplete(i3);
    }
}
