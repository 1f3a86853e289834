/*
 * Hook that CustomWebViewClient asks first; returning true consumes the url.
 */
package kz.velreno.ui.common.customwebview;

import android.webkit.WebView;

public interface UrlOverrideListener {
    boolean shouldOverrideUrl(WebView view, String url);
}
