package config;

import java.util.ArrayList;

import models.ChannelItem;
import models.NotificationItem;
import models.ServerItem;

/**
 * Server-config values (filled by the config load at start) and the state that screens hand to
 * each other: the live and episode lists with their positions, and the notification index.
 */
public class AppConstants {

    // Read into unused locals by the screens; kept at 0.
    public static int appMode = 0;
    public static int orientationMode = 0;
    public static int SCREEN_MODE = 0;
    public static int FLAG = 0;
    public static int VALUE = 0;
    public static int currentMode = 0;

    /**
     * Hosts of the app's own API. FileUtils sends a request for "https://media-host.example/..."
     * or "https://media-portal.example/..." to these instead, so runs and tests can point them at
     * a local server.
     */
    public static String apiHost = "https://media-host.example";
    public static String portalHost = "https://media-portal.example";

    // load state after a login
    public static boolean isDataLoaded = false;
    public static int loadCount = 0;
    public static int loadLimit = 15;

    // server URLs the sign-in form refuses (matched by substring)
    public static ArrayList<ServerItem> blacklist = new ArrayList<>();

    // link of the guide "demo" button; webOpenType "external" opens it in the browser
    public static String webOpenType = "";
    public static String webUrl = "";
    public static String webPageTitle = "";
    public static String externalUrl = "";

    // guide dialog
    public static String guideImageUrl = "";
    public static String guideDemoUrl = "";
    public static String guideTitle = "";

    public static ArrayList<NotificationItem> notificationList = new ArrayList<>();
    public static int notificationPosition = 0;

    // ads
    public static String adNetwork = "";
    public static Boolean bannerEnabled = Boolean.FALSE;
    public static String bannerAdUnitId = "";
    public static Boolean customInterstitialEnabled = Boolean.FALSE;
    public static String customAdImageUrl = "";
    public static String customAdLinkUrl = "";
    public static int customAdCounter = 0;
    // intervals start at 1, since the counters are taken modulo them
    public static int customAdInterval = 1;
    public static Boolean interstitialEnabled = Boolean.FALSE;
    public static int interstitialCounter = 0;
    public static int interstitialInterval = 1;

    // channels of the live player and the one playing
    public static ArrayList<ChannelItem> liveList = new ArrayList<>();
    public static int playPosition = 0;

    // episodes of the episode player and the one playing
    public static ArrayList arrayListEpisodes = new ArrayList<>();
    public static int playPosEpisodes = 0;
}
