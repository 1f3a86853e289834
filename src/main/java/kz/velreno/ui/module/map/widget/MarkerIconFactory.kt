/*
 * Builds bitmap icons for map markers and cluster badges and caches them, so repeated requests
 * return the same ImageProvider. Marker icons go through a MarkerIconCache, which loads a drawable
 * resource, requires it to be a BitmapDrawable, and scales it to the marker dimensions, with
 * resource 0 mapping to the default marker. Cluster icons draw the count in white over an
 * accent-coloured circle sized by the count's decimal magnitude. Circles are cached per magnitude
 * and finished icons per count, and no entry is ever removed.
 */
package kz.velreno.ui.module.map.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.text.TextPaint
import com.yandex.runtime.image.ImageProvider
import kotlin.math.log
import kz.velreno.R
import kz.velreno.app.ui.theme.TypefaceCache
import kz.velreno.common.extensions.dpToPx
import kz.velreno.common.extensions.dpToPxF
import kz.velreno.common.extensions.getColorCompat
import kz.velreno.common.extensions.getDimension
import kz.velreno.common.extensions.drawable
import kz.velreno.common.extensions.spToPxF
import kz.velreno.ui.module.map.util.InvalidMapMarkerDrawableException

/**
 * Caches and provides Yandex [ImageProvider]s for map point markers and clusters.
 */
class MarkerIconFactory(context: Context) {

    private val context: Context
    private val markerWidth: Int
    private val markerHeight: Int
    private val selectedMarkerWidth: Int
    private val selectedMarkerHeight: Int
    private val markerIconCache: MarkerIconCache
    private val circlePaint: Paint
    private val textPaint: TextPaint
    private val textBounds: Rect
    /**
     * Base circle bitmaps by magnitude; shared between counts, so they are copied before any text
     * is drawn.
     */
    private val bitmapCache: MutableMap<Int, Bitmap>
    /**
     * Finished cluster icons by exact count.
     */
    private val providerCache: MutableMap<Int, ImageProvider>

    init {
        this.context = context
        markerWidth = context.getDimension(R.dimen.map_marker_width).toInt()
        markerHeight = context.getDimension(R.dimen.map_marker_height).toInt()
        selectedMarkerWidth = context.getDimension(R.dimen.map_marker_width_selected).toInt()
        selectedMarkerHeight = context.getDimension(R.dimen.map_marker_height_selected).toInt()
        // The default marker loads here, so a bad default resource fails when the factory is
        // built.
        markerIconCache = MarkerIconCache(context, ::scaleMarker, R.drawable.ic_map_marker)
        MarkerIconCache(context, ::scaleSelectedMarker, R.drawable.ic_map_marker)
        circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = context.getColorCompat(R.color.colorAccent)
        }
        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = context.spToPxF(12f)
            color = Color.WHITE
            typeface = TypefaceCache.getMediumTypeface(context)
        }
        textBounds = Rect()
        bitmapCache = mutableMapOf()
        providerCache = mutableMapOf()
    }

    /**
     * Counts should be 1 or more, since log10 of 0 is negative infinity. Example: 7 gives
     * magnitude 0 (38dp), 25 gives 1 (49dp), and 150 gives 2 (60dp).
     */
    fun clusterIcon(count: Int): ImageProvider {
        return providerCache.getOrPut(count) {
            // The circle grows with the order of magnitude of the point count
            val circle = makeCircleBitmap(log(count.toDouble(), 10.0).toInt())
            // A mutable copy is drawn on so digits never land on the shared cached circle.
            val bitmap = circle.copy(circle.config!!, true)
            val canvas = Canvas(bitmap)

            val text = count.toString()
            textPaint.getTextBounds(text, 0, text.length, textBounds)
            // drawText takes the baseline, so adding half the text height to the centre places the
            // digits vertically centred; the horizontal offset centres them by width.
            canvas.drawText(
                text,
                bitmap.width / 2f - textBounds.width() / 2,
                bitmap.height / 2f + textBounds.height() / 2,
                textPaint
            )
            ImageProvider.fromBitmap(bitmap)
        }
    }

    fun markerIcon(resource: Int): ImageProvider {
        return markerIconCache.getIcon(resource)
    }

    /**
     * Draws a full-size circle at alpha 64 and then an opaque circle 2.5dp smaller on top, which
     * leaves a translucent ring around the solid disc.
     */
    private fun makeCircleBitmap(magnitude: Int): Bitmap {
        return bitmapCache.getOrPut(magnitude) {
            val size = clusterSizePx(magnitude)
            val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val center = size / 2f
            val stroke = context.dpToPxF(2.5f)
            val innerRadius = center - stroke
            circlePaint.alpha = 64
            canvas.drawCircle(center, center, center, circlePaint)
            circlePaint.alpha = 255
            canvas.drawCircle(center, center, innerRadius, circlePaint)
            bitmap
        }
    }

    private fun clusterSizePx(magnitude: Int): Int {
        // Example: magnitude 1 gives 38 + 11 = 49dp.
        return context.dpToPx(38 + 11 * magnitude)
    }

    private fun scaleMarker(marker: BitmapDrawable): BitmapDrawable {
        // Scales to the fixed marker size with filtering on, whatever the source bitmap's size.
        val scaled = Bitmap.createScaledBitmap(marker.bitmap, markerWidth, markerHeight, true)
        return BitmapDrawable(context.resources, scaled)
    }

    private fun scaleSelectedMarker(marker: BitmapDrawable): BitmapDrawable {
        val scaled = Bitmap.createScaledBitmap(marker.bitmap, selectedMarkerWidth, selectedMarkerHeight, true)
        return BitmapDrawable(context.resources, scaled)
    }

    /**
     * Per-resource icon cache that runs each bitmap through its resize function once.
     */
    private class MarkerIconCache(context: Context, resizeFn: (BitmapDrawable) -> BitmapDrawable, defaultIconRes: Int) {
        private val providers: MutableMap<Int, ImageProvider>
        private val context: Context
        private val resizeFn: (BitmapDrawable) -> BitmapDrawable

        private val defaultIcon: ImageProvider

        init {
            providers = mutableMapOf()
            this.context = context
            this.resizeFn = resizeFn
            // The other fields must be assigned before this line, because getIcon reads them.
            defaultIcon = getIcon(defaultIconRes)
        }

        fun getIcon(drawableRes: Int): ImageProvider {
            // 0 is never a valid Android resource id, so it stands for the default marker.
            if (drawableRes == 0) {
                return defaultIcon
            }

            return providers.getOrPut(drawableRes) {
                val oldDrawable = context.drawable(drawableRes)
                // Non-bitmap drawables such as vectors are rejected with the resource name.
                // getOrPut stores nothing when this throws, so the next call tries again.
                if (oldDrawable !is BitmapDrawable) {
                    throw InvalidMapMarkerDrawableException(context.resources.getResourceName(drawableRes))
                }
                ImageProvider.fromBitmap(resizeFn(oldDrawable).bitmap)
            }
        }
    }
}
