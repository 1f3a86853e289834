/*
 * Builds one banner page for a custom view pager. createView puts a rounded, center-cropped image
 * of the banner inside a FrameLayout that fills the page, and a tap on the image sends the banner
 * to the presenter.
 */
package kz.velreno.ui.module.services.banner

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.makeramen.roundedimageview.RoundedImageView
import kz.velreno.binding2.loadRemoteImage
import kz.velreno.common.extensions.toAbsoluteUrl
import kz.velreno.data.entity.misc.Banner
import kz.velreno.ui.base.util.createFrameLayoutParams
import kz.velreno.ui.base.util.dpToPxF
import kz.velreno.ui.module.services.ServicesPresenter
import kz.velreno.ui.widget.viewpager.custom.CustomViewPager
import kz.velreno.ui.widget.viewpager.custom.CustomViewPagerPage

class BannerPageItem(
  private val banner: Banner,
  private val viewModel: ServicesPresenter
) : CustomViewPagerPage, View.OnClickListener {
  override fun createView(parent: CustomViewPager): View {
    val imageView = RoundedImageView(parent.context)
      .apply {
        cornerRadius = dpToPxF(12)
        scaleType = ImageView.ScaleType.CENTER_CROP
        // A banner without an image URL gets no load request, leaving an empty rounded view that
        // still takes clicks.
        banner.bannerImageUrl?.let { imageUrl ->
          loadRemoteImage(imageUrl.toAbsoluteUrl())
        }
        // The item itself is the listener, so onClick always reports this page's banner.
        setOnClickListener(this@BannerPageItem)
      }
    return FrameLayout(parent.context)
      .apply {
        addView(
          imageView,
          createFrameLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
      }
  }

  override fun onClick(v: View?) {
    viewModel.onBannerClick(banner)
  }
}
