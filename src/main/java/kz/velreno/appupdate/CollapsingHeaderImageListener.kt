/*
 * Drives the header's fade effects from the app bar's collapse offset. onOffsetChanged stores the
 * scroll range and a positive collapsed distance, and each update maps that distance through a
 * lazily built linear function to an alpha for the header image, the background color and the
 * overlay. The functions depend on the range, so they are dropped and rebuilt whenever it changes.
 * loadImage fetches a bitmap, and setImage shows it and derives a dominant color in the
 * background; that color then replaces the default in the background tint.
 */
package kz.velreno.appupdate

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.palette.graphics.Palette
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.appbar.AppBarLayout
import kz.velreno.common.extensions.coerceIn
import kz.velreno.common.extensions.toAbsoluteUrl
import kz.velreno.data.provider.imageloader.ImageLoader
import kz.velreno.data.provider.imageloader.ImageTarget
import kz.velreno.ui.base.util.withAlpha
import kz.velreno.util.math.LinearFunction

/**
 * Runs a series of transition animations for elements of the header.
 *
 * @param headerImage Fades in during the second half of the collapse.
 * @param backgroundView represents the background of the header area.
 * @param fadeView Shown on top an image and fades out as the header collapses.
 * @param defaultColor Default color of the background.
 */
class CollapsingHeaderImageListener(
    private val imageLoader: ImageLoader,
    private val headerImage: View? = null,
    private val backgroundView: View? = null,
    private val fadeView: View? = null,
    private val imageView: ImageView? = null,
    private val defaultColor: Int
) : AppBarLayout.OnOffsetChangedListener {

    /**
     * Each is built on first use from the current range and cleared by resetAnimations when the
     * range changes.
     */
    private var imageAnimation: LinearFunction? = null
    private var backgroundAnimation: LinearFunction? = null
    private var fadeAnimation: LinearFunction? = null

    /**
     * Both start at -1, so updateAll does nothing until the first offset callback brings a
     * positive range.
     */
    private var totalScrollRange: Int = -1
    private var verticalOffset: Int = -1
    /**
     * Zero means no palette color yet, so updateBackground falls back to defaultColor; a dominant
     * color of exactly 0 falls back too.
     */
    private var tint = 0

    private var imageTarget: ImageTarget<Bitmap>? = null

    private fun resetAnimations() {
        imageAnimation = null
        backgroundAnimation = null
        fadeAnimation = null
    }

    private fun updateAll() {
        // With a range of 0 the functions would span no distance, so nothing is updated.
        if (totalScrollRange > 0) {
            updateImage()
            updateBackground()
            updateFade()
        }
    }

    private fun updateImage() {
        headerImage?.let { header ->
            imageAnimation =
                imageAnimation ?: LinearFunction(totalScrollRange / 2.0, 0.0, totalScrollRange.toDouble(), 1.0)
            val alpha =
                imageAnimation!!.map(verticalOffset.toDouble()).toFloat().coerceIn(0.0f, 1.0f)
            header.alpha = alpha
        }
    }

    private fun updateBackground() {
        backgroundView?.let { background ->
            backgroundAnimation =
                backgroundAnimation ?: LinearFunction(0.0, 0.0, totalScrollRange.toDouble(), 1.0)
            val alpha = backgroundAnimation!!.map(verticalOffset.toDouble()).toFloat()
                .coerceIn(0.0f, 1.0f)
            val bgColor = (if (tint == 0) defaultColor else tint).withAlpha(alpha)
            background.setBackgroundColor(bgColor)
        }
    }

    private fun updateFade() {
        fadeView?.let { fade ->
            fadeAnimation = fadeAnimation ?: LinearFunction(0.0, 1.0, totalScrollRange.toDouble(), 0.0)
            val alpha = fadeAnimation!!.map(verticalOffset.toDouble()).toFloat().coerceIn(0.0f, 1.0f)
            fade.alpha = alpha
        }
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (totalScrollRange != appBarLayout.totalScrollRange) {
            totalScrollRange = Math.max(0, appBarLayout.totalScrollRange)
            resetAnimations()
        }
        // AppBarLayout reports 0 when expanded and negative values as it collapses; an offset of
        // -150 becomes 150, and positive values become 0.
        this.verticalOffset = -Math.min(0, verticalOffset)
        updateAll()
    }

    fun setImage(bitmap: Bitmap) {
        imageView?.setImageBitmap(bitmap)
        // Palette generation is asynchronous; once it finishes, only the background is redrawn
        // with the new tint, and a null palette keeps the default color.
        Palette.from(bitmap).generate(object : Palette.PaletteAsyncListener {
            override fun onGenerated(palette: Palette?) {
                tint = palette?.getDominantColor(defaultColor) ?: defaultColor
                updateBackground()
            }
        })
    }

    fun loadImage(imageUrl: String) {
        // Cancels the previous load so that an older image cannot arrive after a newer request.
        imageTarget?.let {
            imageLoader.clearTarget(it)
        }

        val target: ImageTarget<Bitmap> = object : ImageTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                setImage(resource)
                imageTarget = null
            }

            override fun onLoadCleared(drawable: Drawable?) {
                imageTarget = null
            }

            override fun onLoadFailed(drawable: Drawable?) {
                imageTarget = null
            }
        }

        imageLoader.loadBitmapUrl(imageUrl.toAbsoluteUrl()).intoTarget(target)
        imageTarget = target
    }
}
