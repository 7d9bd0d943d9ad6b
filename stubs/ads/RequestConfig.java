// Stand-in for com.google.android.gms.ads.RequestConfiguration (renamed). Both tags are unset (-1).
package ads;

public class RequestConfig {
    public int childDirectedTag = -1;
    public int underAgeTag = -1;
}
