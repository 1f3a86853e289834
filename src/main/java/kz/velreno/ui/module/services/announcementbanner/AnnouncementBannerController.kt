/*
 * Shows a banner's title, description and collapsing header image, taking its view model and image
 * tools from the hosting activity's component. createPresenter links the view model back to this
 * controller, so the view model can push an image URL through loadImage. onViewCreated connects
 * the header image listener to the app bar's scroll offset.
 */
package kz.velreno.ui.module.services.announcementbanner

import android.graphics.Color
import android.os.Bundle
import android.view.View
import kz.velreno.R
import kz.velreno.binding.AnnouncementBinding
import kz.velreno.base.BaseController
import kz.velreno.appupdate.CollapsingHeaderImageListener

class AnnouncementBannerController :
    BaseController<AnnouncementBinding, AnnouncementBannerViewModel>() {

    private var imageBinder: CollapsingHeaderImageListener? = null

    override val layoutId: Int = R.layout.view_announcement_banner

    override fun onStart() {
        super.onStart()
        // Each time the controller starts, sets translucent UI with a transparent status bar and
        // turns light status bar mode off.
        presenterComponent.systemUi.edit {
            setTranslucent()
            setStatusBarColor(Color.TRANSPARENT)
            setLightStatusBar(false)
        }
    }

    /**
     * The cast means this controller only works inside AnnouncementBannerActivity, and only after
     * its injector is built.
     */
    private val injector: AnnouncementBannerComponent
        get() = (activity as AnnouncementBannerActivity).injector

    override fun createPresenter(): AnnouncementBannerViewModel {
        return injector.viewModel().apply {
            // applyBannerTo calls controller.loadImage, so this back-reference must be set before
            // any banner is applied.
            this.controller = this@AnnouncementBannerController
        }
    }

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)
        binding?.let { binding ->
            val imageBinder = CollapsingHeaderImageListener(
                imageLoader = injector.imageLoader(),
                backgroundView = binding.divider,
                imageView = binding.bannerImage,
                defaultColor = injector.resourceProvider().getColor(R.color.gray)
            )
            this.imageBinder = imageBinder
            // The listener receives app bar offset changes and drives binding.divider and
            // binding.bannerImage.
            binding.appBarLayout.addOnOffsetChangedListener(imageBinder)
            // Starts the content at the top.
            binding.scrollView.scrollTo(0, 0)
        }
    }

    fun loadImage(imageUrl: String) {
        // Does nothing until onViewCreated has run, because imageBinder is null before then.
        imageBinder?.loadImage(imageUrl)
    }
}
