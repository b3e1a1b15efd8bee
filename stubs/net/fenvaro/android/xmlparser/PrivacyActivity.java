package net.fenvaro.android.xmlparser;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the maker's privacy-policy screen (net.fenvaro.android.xmlparser library), which no
 * registry serves: it shows the policy page at the "privacy_url" it is started with, with a
 * loading bar, and a message to tap for another try when the page can't be loaded.
 */
public class PrivacyActivity extends AppCompatActivity {
    public static final String EXTRA_URL = "privacy_url";
    public static int state;

    public WebView webView;
    public View loadingView;
    public View errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(EXTRA_URL);
        FrameLayout root = new FrameLayout(this);
        webView = new WebView(this);
        root.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        loadingView = new ProgressBar(this);
        root.addView(loadingView, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        TextView error = new TextView(this);
        error.setText(url + "\n\n(tap to try again)");
        error.setGravity(Gravity.CENTER);
        error.setPadding(48, 48, 48, 48);
        error.setVisibility(View.GONE);
        error.setOnClickListener(v -> {
            webView.loadUrl(url);
            loadingView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        });
        errorView = error;
        root.addView(errorView, new FrameLayout.LayoutParams(-1, -1));
        setContentView(root);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                loadingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    loadingView.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                }
            }
        });
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
