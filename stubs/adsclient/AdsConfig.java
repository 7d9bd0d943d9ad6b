// Stand-in for the ads SDK's flag registry holder (zzba): every flag is off.
package adsclient;

public class AdsConfig {
    public static final AdsConfig INSTANCE = new AdsConfig();

    public FlagStore flagStore = new FlagStore();

    public static class FlagStore {
        public Object a(Object flag) {
            return Boolean.FALSE;
        }
    }
}
