/*
 * Shows one notification chosen by a shared index: its title goes in the top bar, and a web view
 * either loads the subtitle as a URL or, when the subtitle is null or empty, renders the
 * description as HTML. The on-screen back button is hidden on TV boxes, where the remote's back
 * key still goes back through ScreenActivity.
 */
package sudan.streambox.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import callbacks.SimpleWebViewClient;
import callbacks.WebChromeProgressClient;

import config.AppConstants;

import models.NotificationItem;

import sudan.streambox.R;

import utils.FileUtils;

/**
 * The notification at AppConstants.notificationPosition: its title on top, and its page (the
 * subtitle holds the URL) or, without one, its description as HTML.
 */
public class NotificationsWebActivity extends ScreenActivity {

    public WebView webView;

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_web;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findViewById(R.id.main_bg).setBackgroundResource(FileUtils.getBackgroundRes(this));
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        if (FileUtils.isTvBox(this)) {
            findViewById(R.id.btn_back).setVisibility(View.GONE);
        }

        // notificationPosition must point into notificationList before this screen starts.
        NotificationItem item = AppConstants.notificationList.get(AppConstants.notificationPosition);
        ((TextView) findViewById(R.id.top_txt)).setText(item.title);

        webView = findViewById(R.id.WebView);
        webView.setWebViewClient(new SimpleWebViewClient());
        webView.setWebChromeClient(new WebChromeProgressClient(findViewById(R.id.WebViewProgress)));
        // An item without a page still shows its text this way.
        if (item.subtitle != null && !item.subtitle.isEmpty()) {
            webView.loadUrl(item.subtitle);
        } else {
            webView.loadData(item.description, "text/html", "UTF-8");
        }
    }
}
