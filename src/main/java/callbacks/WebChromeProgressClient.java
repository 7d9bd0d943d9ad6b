package callbacks;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Shows the page load progress on a bar that is visible only while the page loads.
 */
public final class WebChromeProgressClient extends WebChromeClient {
    public final ProgressBar bar;

    public WebChromeProgressClient(ProgressBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        this.bar.setProgress(newProgress);
        this.bar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
    }
}
