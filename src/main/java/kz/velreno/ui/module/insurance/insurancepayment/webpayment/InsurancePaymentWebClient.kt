/*
 * Web client that drives the view model's loading flag from page start and finish events and ends
 * the flow when navigation targets the current environment's base URL.
 */
package kz.velreno.ui.module.insurance.insurancepayment.webpayment

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import kz.velreno.buildinfo.EnvironmentManager
import logging.core.Logger

class InsurancePaymentWebClient(
        private val viewModel: InsurancePaymentViewModel,
        private val appEnvironment: EnvironmentManager
): WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        viewModel.loading.set(false)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        Logger.log(url.toString())
        viewModel.loading.set(true)
    }

    // A redirect back to the app's base URL ends the payment flow
    override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
        // Both branches return true, so the WebView never handles a navigation on its own. A URL
        // that does not start with the base URL is loaded again into the same view explicitly.
        return if (url.startsWith(appEnvironment.getCurrentEnvironment().baseUrl)) {
            viewModel.redirectTo(url)
            true
        }
        else {
            view?.loadUrl(url)
            true
        }
    }
}
