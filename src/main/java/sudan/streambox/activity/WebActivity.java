/*
 * Shows a web page in landscape, loading the URL and title taken from the "web_url" and
 * "page_title" intent extras. JavaScript is turned on, and a SimpleWebViewClient and a
 * WebChromeProgressClient holding the progress bar are attached before the page loads. The back
 * key and the back button both step back through the WebView history first and leave the activity
 * only when there is no page to return to.
 */
package sudan.streambox.activity;

import config.AppConstants;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import utils.FileUtils;

import helper.ActivityHelper;

import callbacks.SimpleWebViewClient;
import callbacks.WebChromeProgressClient;

import sudan.streambox.R;

public class WebActivity extends AppCompatActivity {

    public WebView webView;

    @Override
    public int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_web;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Boolean landscape = Boolean.TRUE;
        int flag = AppConstants.FLAG;
        // Always true: this screen is fixed to landscape
        if (landscape.equals(landscape)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        ActivityHelper.applyLayoutDirection(this);
        ActivityHelper.applyWindowFlags(this);
        ActivityHelper.applySystemBars(this);

        findViewById(R.id.main_bg).setBackgroundResource(FileUtils.getBackgroundRes(this));

        Intent intent = getIntent();
        // A missing extra gives null, which is passed on unchanged to loadUrl and setText.
        String url = intent.getStringExtra("web_url");
        String title = intent.getStringExtra("page_title");

        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        // On a TV box the on-screen back button is hidden; the remote's back key still goes
        // through onKeyDown.
        if (FileUtils.isTvBox(this)) findViewById(R.id.btn_back).setVisibility(View.GONE);

        TextView tvTop = findViewById(R.id.top_txt);
        tvTop.setText(title);

        ProgressBar mProgressBar = findViewById(R.id.WebViewProgress);

        webView = findViewById(R.id.WebView);
        WebSettings web_settings = webView.getSettings();
        web_settings.setJavaScriptEnabled(true);

        webView.setWebViewClient(new SimpleWebViewClient());
        // The progress bar is passed in so this client can update it while pages load.
        webView.setWebChromeClient(new WebChromeProgressClient(mProgressBar));

        // Called after both clients are set, so the first page load already goes through them.
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Each back press moves one page back; with three pages visited, two presses return to the
        // first page and a third closes the activity.
        if(webView.canGoBack()) {
            webView.goBack();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (event.getAction()==KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // Uses this class's onBackPressed so the key walks the page history instead of
                    // closing at once.
                    onBackPressed();
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
