package kz.velreno.ui.module.services.announcementbanner

import kz.velreno.core.settings.StringProvider
import kz.velreno.data.provider.imageloader.ImageLoader
import kz.velreno.di.component.AppComponent

/**
 * Extends AppComponent so the activity can return it from createActivityComponent.
 */
interface AnnouncementBannerComponent : AppComponent {

    fun inject(activity: AnnouncementBannerActivity)

    fun viewModel(): AnnouncementBannerViewModel

    fun imageLoader(): ImageLoader

    fun resourceProvider(): StringProvider
}
