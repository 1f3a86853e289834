/*
 * Scales and shifts ViewPager pages for the banner carousel. Each position is first moved by 0.04,
 * and scale then falls by about 0.15 per page of distance. Pages are pulled inward by half of the
 * width they lost, minus 8dp.
 */
package kz.velreno.ui.module.services.banner

import android.view.View
import androidx.viewpager.widget.ViewPager.PageTransformer
import kotlin.math.abs
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.base.util.setScale

class BannerPageTransformer : PageTransformer {
  override fun transformPage(page: View, it: Float) {
    val offset = adjustOffset(it)
    val scale = computeScale(offset)
    page.setScale(scale)
    page.translationX = computeTranslationX(page, offset, scale)
  }

  fun computeTranslationX(
    page: View,
    it: Float,
    currentScale: Float = -1f
  ): Float {
    val width = page.width
    val scale = if (currentScale == -1f) computeScale(it) else currentScale

    // Only pages within two positions move. For example, offset 0.96 gives scale 0.856, so a
    // 1000px page shifts by -(72px - 8dp) * 0.96.
    return if (it > -2f && it < 2f) ((width - scale * width) / 2f - page.dpToPx(8)) * -it else 0f
  }

  private fun adjustOffset(it: Float): Float {
    return it - 0.04f
  }

  private fun computeScale(offset: Float): Float {
    return abs(offset) * -0.14999998f + 1f
  }
}
