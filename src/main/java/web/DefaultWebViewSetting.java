package web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.cynovo.common_base.R;

/**
 * Sets up a WebView for the app's H5 pages: JavaScript and DOM storage on, pages open inside the
 * view, other schemes (tel:, weixin: ...) go to the system when there is an activity, geolocation
 * allowed, an optional pull-to-refresh that reloads the page and an optional loading bar.
 */
public class DefaultWebViewSetting {

    public final WebView webView;
    public final Activity activity;
    private SwipeRefreshLayout refreshLayout;
    private boolean refreshEnabled;
    private boolean progressEnabled;
    private ProgressBar progressBar;

    @SuppressLint("SetJavaScriptEnabled")
    public DefaultWebViewSetting(WebView webView, Activity activity) {
        this.webView = webView;
        this.activity = activity;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return openOutside(request.getUrl());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showProgress(0);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                showProgress(100);
                if (refreshLayout != null) refreshLayout.setRefreshing(false);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                showProgress(newProgress);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                callback.invoke(origin, true, false);
            }
        });
    }

    /** http(s) and file pages stay in the view; another scheme opens its app, or is dropped. */
    private boolean openOutside(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || scheme.startsWith("http") || "file".equals(scheme)) return false;
        if (activity != null) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException ignored) {
                // no app for this scheme
            }
        }
        return true;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /** Pulling the layout down reloads the page; the spinner stops when the page has loaded. */
    public void setRefreshLayout(SwipeRefreshLayout layout) {
        refreshLayout = layout;
        if (layout == null) return;
        layout.setOnRefreshListener(webView::reload);
        // only a page scrolled to its top gives the pull to the layout
        layout.setOnChildScrollUpCallback((parent, child) -> webView.getScrollY() > 0);
        layout.setEnabled(refreshEnabled);
    }

    // Names other screens use for setRefreshLayout; these turn the pull on as well.
    public void attachRefreshLayout(SwipeRefreshLayout layout) {
        setRefreshEnabled(true);
        setRefreshLayout(layout);
    }

    public void bindRefreshLayout(SwipeRefreshLayout layout) {
        attachRefreshLayout(layout);
    }

    public boolean getRefreshEnabled() {
        return refreshEnabled;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
        if (refreshLayout != null) refreshLayout.setEnabled(enabled);
    }

    public boolean getProgressEnabled() {
        return progressEnabled;
    }

    /** A thin bar across the top of the page shows the loading progress while enabled. */
    public void setProgressEnabled(boolean enabled) {
        progressEnabled = enabled;
        if (enabled && progressBar == null) {
            progressBar = new ProgressBar(webView.getContext(), null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setMax(100);
            progressBar.setProgressTintList(android.content.res.ColorStateList.valueOf(
                    webView.getResources().getColor(R.color.web_progress, null)));
            int height = webView.getResources().getDimensionPixelSize(R.dimen.web_progress_height);
            webView.addView(progressBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            progressBar.setVisibility(View.GONE);
        } else if (!enabled && progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    private void showProgress(int progress) {
        if (!progressEnabled || progressBar == null) return;
        progressBar.setProgress(progress);
        progressBar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
    }
}
