/*
 * Stores a DeepLink in an Intent under the extra key "ActivityDeepLink" and reads it back, so the
 * writer and the reader must share that key.
 */
@file:JvmName("DeepLinkKt")

package kz.velreno.ui.base.util

import android.app.Activity
import android.content.Intent
import kz.velreno.navigation.BaseView
import kz.velreno.ui.common.deeplink.DeepLink

fun Intent.getDeepLink(): DeepLink? {
    return getParcelableExtra<DeepLink>("ActivityDeepLink")
}

fun BaseView.makeDeepLinkIntent(
    activityClass: Class<out Activity>,
    deepLink: DeepLink
): Intent {
    // The Intent is built from the view's activity, and the link is attached through putDeepLink.
    return Intent(activity, activityClass).putDeepLink(deepLink)
}

fun Intent.putDeepLink(deepLink: DeepLink): Intent {
    putExtra("ActivityDeepLink", deepLink)
    return this
}
