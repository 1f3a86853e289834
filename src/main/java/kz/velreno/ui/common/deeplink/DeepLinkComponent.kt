package kz.velreno.ui.common.deeplink

import kz.velreno.di.component.AppComponent

interface DeepLinkComponent : AppComponent {

    fun inject(deepLinkActivity: DeepLinkActivity)

}
