/*
 * Tracks page loads for the registration WebView and decides what happens to each navigation. Page
 * start and finish switch the shared view model's loading flag. Each URL is checked against the
 * response's success and failure URLs and reported to the callback, and any other URL is loaded in
 * the same view.
 */
package kz.velreno.ui.module.cards.registration;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kz.velreno.data.api.response.domain.CardRegistrationResponse;

public class CardRegistrationWebViewClient extends WebViewClient {

    /**
     * Both fields are assigned by CardRegistrationWebViewClientInjector.
     */
    CardRegistrationViewModel viewModel;
    CardRegistrationCallback callback;

    /**
     * Must be set through setResponse before any navigation, because shouldOverrideUrlLoading
     * reads it.
     */
    private CardRegistrationResponse response;

    public void setResponse(CardRegistrationResponse response) {
        this.response = response;
    }

    @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        timber.log.Timber.d(url);
        viewModel.loading.set(true);
    }

    @Override public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        viewModel.loading.set(false);
    }

    /**
     * Matching is by substring and success is tested first. A URL that contains the success URL
     * followed by extra query text still counts as success, even if it also contains a failure
     * URL.
     */
    @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean result = false;

        if (url.contains(response.successUrl)) {
            callback.onRegistrationSuccess();
            result = true;
        } else if (url.contains(response.failureUrl) || url.contains(response.failureErrorUrl)) {
            callback.onRegistrationError(response.errorText);
            result = true;
        } else {
            // Any other URL is loaded into the same view by hand. Returning true stops the WebView
            // from loading it a second time.
            view.loadUrl(url);
            result = true;
        }
        return result;
    }
}
