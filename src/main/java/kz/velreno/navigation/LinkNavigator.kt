/*
 * Opens links for a host activity in one of four ways: an in-app web view screen chosen by a type
 * string, any app that handles ACTION_VIEW for the URI, a Custom Tab tinted with the primary
 * color, or the store app. Only openMarket calls another method: when no app handles the market
 * scheme, it falls back to a Custom Tab on the web store page.
 */
package kz.velreno.navigation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsIntent
import kz.velreno.R
import kz.velreno.common.extensions.getColorCompat
import kz.velreno.base.BaseActivity
import kz.velreno.ui.common.customwebview.CustomWebViewActivity

class LinkNavigator(private val activity: BaseActivity) : BranchDetailLinkView {

    override fun openWebView(type: String) {
        // The type reaches the web view screen under the extra key "TYPE".
        activity.launchActivity(CustomWebViewActivity::class.java, Bundle().apply { putString("TYPE", type) })
    }

    override fun openInBrowser(url: String) {
        val uri = Uri.parse(url)
        try {
            activity.startActivityWithIntent(Intent(Intent.ACTION_VIEW, uri))
        } catch (uanf: ActivityNotFoundException) {
            // Do nothing.
        }
    }

    override fun openCustomTab(url: String) {
        // Open in Custom Tabs.
        CustomTabsIntent.Builder().run {
            setToolbarColor(activity.getColorCompat(R.color.colorPrimary))
            build()
        }.let { customTabsIntent ->
            val validUrl = when {
                url.startsWith("http") ->
                    url
                else ->
                    "http://$url"
            }
            customTabsIntent.launchUrl(activity, Uri.parse(validUrl))
        }
    }

    override fun openMarket(packageName: String) {
        val uri: Uri = Uri.parse("market://details?id=$packageName")
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            openCustomTab("https://play.google.com/store/apps/details?id=$packageName")
        }
    }
}
