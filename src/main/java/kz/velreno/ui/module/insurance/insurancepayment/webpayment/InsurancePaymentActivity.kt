/*
 * Hosts a WebView that loads the insurance repository's redirect URL for payment and reports the
 * outcome to the caller through the activity result. initMapKit builds the Dagger component, which
 * injects the view model, repository and web client into this activity, then binds the layout and
 * configures the WebView. The web client and the view model end the flow by calling
 * finishWithRedirect. They reach it through the PaymentResultHandler that ResultHandlerProvider
 * binds to this activity.
 */
package kz.velreno.ui.module.insurance.insurancepayment.webpayment

import android.content.Intent
import android.os.Bundle
import android.webkit.WebSettings
import androidx.databinding.DataBindingUtil
import javax.inject.Inject
import kz.velreno.R
import kz.velreno.buildinfo.FeatureFlags
import kz.velreno.binding.WebPaymentBinding
import kz.velreno.di.component.ActivityComponent
import kz.velreno.di.providers.ActivityModule
import kz.velreno.repository.InsuranceRepository
import kz.velreno.base.BaseActivity

class InsurancePaymentActivity: BaseActivity(), PaymentResultHandler {
    lateinit var viewModel: InsurancePaymentViewModel
    @Inject set
    lateinit var insuranceInteractor: InsuranceRepository
    @Inject set
    lateinit var webViewClient: InsurancePaymentWebClient
    @Inject set
    private var component: InsurancePaymentComponent? = null

    private var binding: WebPaymentBinding? = null

    override fun initMapKit(savedInstanceState: Bundle?): Boolean {
        // Must run before anything reads the injected properties, since attachActivity fills them
        // and reading an unset lateinit property throws.
        component = DaggerWebPaymentComponent.builder()
            .appComponent(appInjector)
            .activityModule(ActivityModule(this))
            .resultHandlerProvider(ResultHandlerProvider(this))
            .build()
        component?.attachActivity(this)

        binding = DataBindingUtil.setContentView<WebPaymentBinding>(this, R.layout.activity_insurance_web_payment)
        binding?.setWebPaymentModel(viewModel)
        viewModel.attach(this)
        // Set before loading starts, so finishing any other way than finishWithRedirect still
        // returns result code 2 to the caller.
        setResult(2)
        setAnalyticsScreen("insurance_web_payment")

        return setupWebView()
    }

    private fun setupWebView(): Boolean {
        val binding = binding ?: return false
        binding.webView.apply {
            settings.apply {
                javaScriptEnabled = true
                builtInZoomControls = true
                displayZoomControls = false
                loadWithOverviewMode = true
                useWideViewPort = true
                domStorageEnabled = true
                // Only when the flag is on does the WebView prefer cached pages; otherwise it
                // keeps its default cache mode.
                if (FeatureFlags.isCacheEnabled()) {
                    cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                }
            }
        }
        // Without a redirect URL there is nothing to load, so the activity closes itself and
        // reports that setup did not complete.
        val url = insuranceInteractor.redirectUrl ?: run {
            finish()
            return false
        }

        // Shows the loading state before the first page starts; the web client clears it when a
        // page finishes.
        viewModel.loading.set(true)
        binding.webView.webViewClient = webViewClient
        binding.webView.loadUrl(url)

        return true
    }

    /**
     * Valid only after initMapKit has built the component.
     */
    override fun createActivityComponent(): ActivityComponent = component!!

    override fun onRestoreState(sIS: Bundle?) {
    }

    override fun onBackPressed() {
        val binding = binding ?: return
        // Back steps through the WebView's history first and leaves the screen only when there is
        // no earlier page.
        if (!binding.webView.canGoBack()) navigateBack()
        else binding.webView.goBack()
    }

    override fun finishWithRedirect(url: String?) {
        // Replaces the earlier result code 2 with 1; the extra is null when the flow is closed
        // from the menu.
        setResult(1, Intent().putExtra(
            "EXTRA_REDIRECT_URL",
            url))
        finish()
    }
}
