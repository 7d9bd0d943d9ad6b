// Stand-in for media3 androidx.media3.common.util.Util; I = the default user agent
// (getUserAgent in media3, obfuscated).
package androidx.media3.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.media3.common.C;

public final class Util {

    /** The stream type from the URI: rtsp scheme, then the path's .mpd, .ism/.isml or /manifest, .m3u8. */
    public static int inferContentType(Uri uri) {
        if ("rtsp".equalsIgnoreCase(uri.getScheme())) {
            return C.TYPE_RTSP;
        }
        String path = uri.getPath();
        if (path == null) {
            return C.TYPE_OTHER;
        }
        path = path.toLowerCase();
        if (path.endsWith(".mpd")) {
            return C.TYPE_DASH;
        }
        if (path.endsWith(".ism") || path.endsWith(".isml") || path.endsWith("/manifest")) {
            return C.TYPE_SS;
        }
        if (path.endsWith(".m3u8")) {
            return C.TYPE_HLS;
        }
        return C.TYPE_OTHER;
    }

    /** "appName/version (Linux;Android x)". */
    public static String I(Context context) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "?";
        }
        String appName = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        return appName + "/" + version + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }
}
