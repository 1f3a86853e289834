/*
 * Mutable holder for a page's url, query params, headers and url handler, filled by setters that
 * return this for chaining. params is created on the first addParam; headers must be supplied
 * before setRedirectUrl writes into it.
 */
package kz.velreno.ui.common.customwebview;

import java.util.HashMap;

import kz.velreno.config.ApiEndpoints;

public class WebViewConfig {

    public String url;
    public UrlOverrideListener urlHandler;
    public HashMap<String, String> params;
    public HashMap<String, String> headers;

    /**
     * A repeated key replaces the earlier value.
     */
    public WebViewConfig addParam(String key, String value) {
        if (this.params == null) {
            this.params = new HashMap<>();
        }
        this.params.put(key, value);
        return this;
    }

    public WebViewConfig setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
        return this;
    }

    /**
     * Returns void, so it ends a setter chain; a null url leaves headers untouched.
     */
    public void setRedirectUrl(String redirectUrl) {
        if (redirectUrl != null) {
            headers.put(ApiEndpoints.HEADER_REDIRECT_URL, redirectUrl);
        }
    }

    public WebViewConfig setUrl(String url) {
        this.url = url;
        return this;
    }

    public WebViewConfig setUrlHandler(UrlOverrideListener urlHandler) {
        this.urlHandler = urlHandler;
        return this;
    }
}
