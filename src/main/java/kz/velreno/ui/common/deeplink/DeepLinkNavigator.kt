/*
 * Turns "view" deep links into router navigation, either replacing the root or pushing a screen.
 * It returns false for other types, a missing viewId or an unknown route.
 */
package kz.velreno.ui.common.deeplink

import kz.velreno.router.Router

class DeepLinkNavigator(private val router: Router) {

    /**
     * finishRoot defaults to true, so callers replace the root screen unless they ask otherwise.
     */
    fun openDeepLink(deepLink: DeepLink, finishRoot: Boolean = true) : Boolean {
        if (deepLink.type == "view") {
            val viewId = deepLink.viewId
            val extras = deepLink.extras
            if (viewId != null && router.hasRoute(viewId)) {
                if (finishRoot) {
                    router.replaceRoot(viewId, extras)
                } else {
                    router.navigate(viewId, extras)
                }
                return true
            }
        }
        return false
    }


}
