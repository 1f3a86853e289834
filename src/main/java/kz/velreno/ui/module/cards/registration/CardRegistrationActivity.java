/*
 * Shows a card registration page in a WebView and turns where that page navigates into an activity
 * result. Setup builds the Dagger component, attaches this activity to it, binds the layout to the
 * view model, then asks the repository for a registration response and loads its URL.
 * CardRegistrationWebViewClient watches each navigation and calls onRegistrationSuccess or
 * onRegistrationError, each of which sets a result code and finishes the screen.
 */
package kz.velreno.ui.module.cards.registration;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;

import kz.velreno.data.api.response.domain.CardRegistrationResponse;
import kz.velreno.binding.CardRegistrationBinding;
import kz.velreno.di.component.ActivityComponent;
import kz.velreno.di.providers.ActivityModule;
import kz.velreno.repository.CardInteractor;
import kz.velreno.base.BaseActivity;
import kz.velreno.buildinfo.FeatureFlags;

public class CardRegistrationActivity extends BaseActivity implements CardRegistrationCallback {

    /**
     * These three fields are assigned by CardRegistrationActivityInjector and are read during
     * initMapKit, so they must be filled before the binding step runs.
     */
    CardRegistrationViewModel viewModel;
    CardRegistrationWebViewClient webViewClient;
    CardInteractor repository;

    private CardRegistrationBinding binding;

    private CardRegistrationPresenter presenter;

    @Override protected boolean initMapKit(Bundle savedInstanceState) {
        DaggerCardRegistrationComponent.Builder builder = DaggerCardRegistrationComponent.builder();
        builder.appComponent(getAppInjector());
        builder.activityModule(new ActivityModule(this));
        builder.cardRegistrationModule(new CardRegistrationModule(this));
        // The built component serves as the presenter here and, through createActivityComponent,
        // as this activity's ActivityComponent.
        presenter = builder.build();
        presenter.attachView(this);

        binding = (CardRegistrationBinding) DataBindingUtil
                .setContentView(this, kz.velreno.R.layout.activity_card_registration);
        binding.setRegistrationViewModel(viewModel);

        viewModel.attach(this);

        // Result reported if the screen is left before the page answers
        setResult(3);

        setAnalyticsScreen("card_registration");

        // A false return means no registration response was found, and finish() has already been
        // called.
        return loadRegistrationPage();
    }

    @Override protected void onRestoreState(Bundle savedInstanceState) {

    }

    @Override public void onResume() {
        super.onResume();
    }

    @Override public ActivityComponent createActivityComponent() {
        return presenter;
    }

    /**
     * Configures the WebView before fetching data. The response must reach the client before the
     * client is attached and the URL is loaded, because shouldOverrideUrlLoading reads the success
     * and failure URLs from it.
     */
    private boolean loadRegistrationPage() {
        WebSettings settings = binding.registrationWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);

        if(FeatureFlags.isCacheEnabled()) {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        CardRegistrationResponse response = repository.getCardRegistration();
        // With no registration data the screen closes at once, and the caller receives the default
        // result 3 set earlier.
        if (response == null) {
            finish();
            return false;
        } else {
            // The loading flag is raised before the first page event arrives, and the client's
            // onPageFinished clears it.
            viewModel.loading.set(true);
            webViewClient.setResponse(response);
            binding.registrationWebView.setWebViewClient(webViewClient);

            binding.registrationWebView.loadUrl(response.registrationUrl);
        }

        return true;
    }

    @Override public void onRegistrationSuccess() {
        setResult(1);
        finish();
    }

    @Override public void onRegistrationError(String error) {
        // The error text from the response goes back under EXTRA_ERROR_TEXT with result code 2.
        setResult(2, new Intent().putExtra(
                "EXTRA_ERROR_TEXT", error));
        finish();
    }

    /**
     * Back first steps through the page history. The screen itself navigates back only when the
     * WebView has no page to return to.
     */
    @Override public void onBackPressed() {
        WebView webView = binding.registrationWebView;

        if (!webView.canGoBack()) {
            navigateBack();
        } else {
            webView.goBack();
        }
    }

}
