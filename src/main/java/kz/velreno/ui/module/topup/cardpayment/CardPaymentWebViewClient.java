package kz.velreno.ui.module.topup.cardpayment;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kz.velreno.data.api.response.domain.TopupResponse;

/**
 * Reports the payment outcome through the client when a navigation reaches the top-up's back link
 * (success) or one of its failure links, and toggles the loading flag per page.
 */
public class CardPaymentWebViewClient extends WebViewClient {

    CardPaymentViewModel viewModel;
    CardPaymentClient client;

    private TopupResponse response;

    public void setResponse(TopupResponse response) {
        this.response = response;
    }

    @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        viewModel.loading.set(true);
    }

    @Override public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        viewModel.loading.set(false);
    }

    /**
     * setResponse must have been called first. Success is checked before failure; other URLs are
     * loaded in this same view.
     */
    @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (matches(url, response.getBackLink())) {
            client.onPaymentSuccess();
        } else if (matches(url, response.getFailureBackLink()) || matches(url, response.getFailureErrorLink())) {
            client.onPaymentError(response.getErrorText());
        } else {
            view.loadUrl(url);
        }
        return true;
    }

    private static boolean matches(String url, String link) {
        return link != null && !link.isEmpty() && url.startsWith(link);
    }
}
