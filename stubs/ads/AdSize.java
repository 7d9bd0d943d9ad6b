// Stand-in for com.google.android.gms.ads.AdSize (renamed): STANDARD = BANNER.
package ads;

public class AdSize {
    public static final AdSize STANDARD = new AdSize();
}
