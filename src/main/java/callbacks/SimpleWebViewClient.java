/*
 * Loads each followed link in the same WebView rather than handing it to another app.
 */
package callbacks;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps every link inside the app's WebView.
 */
public final class SimpleWebViewClient extends WebViewClient {

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        view.loadUrl(request.getUrl().toString());
        // Returning true marks the request as handled, since loadUrl already started it.
        return true;
    }
}
