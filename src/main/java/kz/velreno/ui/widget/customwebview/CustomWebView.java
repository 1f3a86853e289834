/*
 * Loads a page described by a WebViewConfig. setWebViewConfig stores the config, copies its url,
 * headers and url handler into fields, and replaces the cookie store with the config's params
 * before loading. Clearing cookies can finish asynchronously, so loading runs in a callback passed
 * through syncCookies and clearCookies, and it starts only after the cookies are written.
 * releaseWebView ends with destroy, after which the view cannot be used.
 */
package kz.velreno.ui.widget.customwebview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kz.velreno.ui.common.customwebview.UrlOverrideListener;
import kz.velreno.ui.common.customwebview.WebViewConfig;

public class CustomWebView extends WebView {
    private WebViewConfig webViewConfig;
    private UrlOverrideListener urlInterceptor;
    private HashMap<String, String> headers;
    private String baseUrl;

    public CustomWebView(Context context) {
        super(context);
        configureSettings();
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureSettings();
    }

    /**
     * Each constructor applies these settings once.
     */
    private void configureSettings() {
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
    }

    private void syncCookies(final Function0<Unit> callback) {
        // Without params, existing cookies are left untouched and loading starts at once.
        // webViewConfig must already be set.
        if (webViewConfig.params == null || webViewConfig.params.isEmpty()) {
            callback.invoke();
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // All cookies are removed before the params are written, so afterwards only the config's
        // entries remain.
        clearCookies(cookieManager, () -> {
            for (Map.Entry<String, String> entry : webViewConfig.params.entrySet()) {
                // Each entry becomes a "key=value; " cookie for baseUrl. For example, token→abc
                // gives "token=abc; ".
                cookieManager.setCookie(baseUrl, entry.getKey() + "=" + entry.getValue() + "; ");
            }
            // A separate "secure" string is also set for baseUrl.
            cookieManager.setCookie(baseUrl, "secure");
            return callback.invoke();
        });
    }

    private void clearCookies(CookieManager cookieManager, Function0<Unit> callback) {
        // On API 22 and up, removeAllCookies completes asynchronously, and flush plus the callback
        // run in its completion. Older versions clear cookies synchronously through
        // CookieSyncManager and call the callback directly.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
            cookieManager.removeAllCookies(value -> {
                cookieManager.flush();
                callback.invoke();
            });
        else {
            CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(getContext());
            cookieSyncManager.startSync();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncManager.stopSync();
            cookieSyncManager.sync();
            callback.invoke();
        }
    }

    private void applyConfig() {
        baseUrl = webViewConfig.url;
        headers = webViewConfig.headers;
        urlInterceptor = webViewConfig.urlHandler;
        // Loading waits in the callback, so requests are sent only after the cookies have been
        // replaced.
        syncCookies(() -> {
            // This reassigns the same field that applyConfig has already set.
            if (urlInterceptor != null) setUrlInterceptor(urlInterceptor);
            if (baseUrl != null) {
                timber.log.Timber.d("LOADING URL: %s", baseUrl);
                // When headers are present, they are sent as extra request headers on the load.
                if (headers != null) {
                    // only header names are logged, values may hold credentials
                    timber.log.Timber.d(headers.keySet().toString());
                    loadUrl(baseUrl, headers);
                } else loadUrl(baseUrl);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * destroy comes last, because the other calls need a live view.
     */
    public void releaseWebView() {
        clearHistory();
        clearCache(true);
        onPause();
        removeAllViews();
        destroyDrawingCache();
        destroy();
    }

    public void setUrlInterceptor(UrlOverrideListener interceptor) {
        this.urlInterceptor = interceptor;
    }

    public void setWebViewConfig(WebViewConfig webViewConfig) {
        this.webViewConfig = webViewConfig;
        applyConfig();
    }

}
