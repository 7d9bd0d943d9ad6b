// Stand-in for the ads SDK's FullScreenContentCallback wrapper (zzaz). The callback is an app
// object, hence Object.
package adsclient;

public class ContentCallbackAdapter {
    public ContentCallbackAdapter(Object callback) {
    }
}
