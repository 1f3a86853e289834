package kz.velreno.ui.module.topup.cardpayment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;

import java.nio.charset.StandardCharsets;

import kz.velreno.base.BaseActivity;
import kz.velreno.binding.CardPaymentBinding;
import kz.velreno.data.api.response.domain.TopupResponse;
import kz.velreno.di.component.ActivityComponent;
import kz.velreno.di.providers.ActivityModule;
import kz.velreno.repository.TopupWithdrawalRepository;
import kz.velreno.repository.UserProfileService;

/**
 * Hosts the bank's card payment page (3-D Secure) for the last top-up the repository created, and
 * turns its outcome into the activity result: 1 on success, 2 with an error text, 3 if the screen
 * is left first. The callers read these codes (TopupActivity, TopupPaymentPresenter and the bank
 * card withdrawal).
 */
public class CardPaymentActivity extends BaseActivity implements CardPaymentClient {

    CardPaymentViewModel viewModel;
    CardPaymentWebViewClient webViewClient;
    TopupWithdrawalRepository repository;
    UserProfileService userProfileService;

    private CardPaymentBinding binding;

    private CardPaymentInjector injector;

    @Override protected boolean initMapKit(Bundle savedInstanceState) {
        injector = CardPaymentComponent.builder()
                .setAppComponent(getAppInjector())
                .setAppModule(new ActivityModule(this))
                .setCardPaymentModule(new CardPaymentModule(this))
                .build();
        injector.inject(this);

        binding = (CardPaymentBinding) DataBindingUtil
                .setContentView(this, kz.velreno.R.layout.activity_card_payment);
        binding.setPaymentModel(viewModel);

        viewModel.attach(this);

        // Result reported if the screen is left before the page answers
        setResult(3);

        setAnalyticsScreen("card_payment");

        return loadPaymentPage();
    }

    @Override protected void onRestoreState(Bundle savedInstanceState) {

    }

    @Override public ActivityComponent createActivityComponent() {
        return injector;
    }

    /**
     * False when there is no top-up to pay; the screen is then already finishing.
     */
    private boolean loadPaymentPage() {
        TopupResponse response = repository.getLastTopupResponse();
        if (response == null || response.getUrl() == null) {
            finish();
            return false;
        }

        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        viewModel.loading.set(true);
        webViewClient.setResponse(response);
        binding.webView.setWebViewClient(webViewClient);

        if (response.isTypeEpay()) {
            // The signed order is posted to the payment page with the links it returns to.
            binding.webView.postUrl(response.getUrl(), paymentForm(response));
        } else {
            binding.webView.loadUrl(response.getUrl());
        }
        return true;
    }

    private static byte[] paymentForm(TopupResponse response) {
        Uri.Builder form = new Uri.Builder();
        appendField(form, "Signed_Order_B64", response.getSignedOrderB64());
        appendField(form, "email", response.getEmail());
        appendField(form, "BackLink", response.getBackLink());
        appendField(form, "FailureBackLink", response.getFailureBackLink());
        appendField(form, "PostLink", response.getPostLink());
        appendField(form, "FailurePostLink", response.getFailurePostLink());
        appendField(form, "appendix", response.getAppendix());
        String query = form.build().getEncodedQuery();
        return (query == null ? "" : query).getBytes(StandardCharsets.UTF_8);
    }

    private static void appendField(Uri.Builder form, String name, String value) {
        if (value != null) form.appendQueryParameter(name, value);
    }

    @Override public void onPaymentSuccess() {
        setResult(1);
        finish();
    }

    /**
     * The error text travels as the EXTRA_ERROR_TEXT extra with result 2.
     */
    @Override public void onPaymentError(String error) {
        setResult(2, new Intent().putExtra("EXTRA_ERROR_TEXT", error));
        finish();
    }

    /**
     * Back walks the page history first and leaves the screen only when there is none, keeping
     * result 3.
     */
    @Override public void onBackPressed() {
        WebView webView = binding.webView;

        if (!webView.canGoBack()) {
            navigateBack();
        } else {
            webView.goBack();
        }
    }
}
