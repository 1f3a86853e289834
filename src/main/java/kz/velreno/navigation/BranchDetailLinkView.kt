/*
 * Declares the four ways a link can be opened: web view, browser, custom tab or store.
 */
package kz.velreno.navigation

interface BranchDetailLinkView {
    fun openWebView(type: String)
    fun openInBrowser(url: String)
    fun openCustomTab(url: String)
    fun openMarket(packageName: String)
}
