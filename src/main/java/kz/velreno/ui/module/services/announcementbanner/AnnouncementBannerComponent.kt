package kz.velreno.ui.module.services.announcementbanner

import kz.velreno.core.settings.StringProvider
import kz.velreno.data.provider.imageloader.ImageLoader
import kz.velreno.di.component.ActivityComponent

/**
 * Extends ActivityComponent so the activity can return it from createActivityComponent.
 */
interface AnnouncementBannerComponent : ActivityComponent {

    fun inject(activity: AnnouncementBannerActivity)

    fun viewModel(): AnnouncementBannerViewModel

    fun imageLoader(): ImageLoader

    fun resourceProvider(): StringProvider
}
