/*
 * Dagger injection entry point for DeepLinkActivity, usable wherever an ActivityComponent is
 * expected.
 */
package kz.velreno.ui.common.deeplink

import kz.velreno.di.component.ActivityComponent

interface DeepLinkComponent : ActivityComponent {

    fun inject(deepLinkActivity: DeepLinkActivity)

}
