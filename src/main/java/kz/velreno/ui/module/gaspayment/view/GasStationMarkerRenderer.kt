/*
 * Draws marker bitmaps for gas stations on the map. Each marker is a pin drawable, with an
 * optional logo clipped to a circle and, when the station has a promo label, a rounded bubble to
 * the right of the pin. updateMarker picks the logo and the label and looks up or builds a
 * CachedIcon keyed by logo URL and label. It then sets the placemark's icon with an anchor that
 * keeps the pin's centre at the station point. The paints, bubbleRect and labelBounds are reused
 * and changed on every draw, so calls must not overlap.
 */
package kz.velreno.ui.module.gaspayment.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.runtime.image.ImageProvider
import kz.velreno.R
import kz.velreno.app.ui.theme.TypefaceCache
import kz.velreno.common.extensions.dpToPxF
import kz.velreno.common.extensions.getColor
import kz.velreno.common.extensions.getDrawable
import kz.velreno.common.extensions.spToPxF
import kz.velreno.data.entity.gas.GasStation
import kotlin.math.roundToInt

class GasStationMarkerRenderer(private val context: Context) {

    /**
     * The !! throws at construction if the drawable resource cannot be loaded.
     */
    private val markerIcon = getDrawable(context, R.drawable.ic_map_marker_gas)!!
    private val markerColor = getColor(context, R.color.green)

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val labelPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.FILL
        typeface = TypefaceCache.getMediumTypeface(context)
        textSize = context.spToPxF(12f)
    }

    private val bubbleRect = RectF()
    private val labelBounds = Rect()

    /**
     * In normalised icon coordinates this is the horizontal centre of the bottom edge.
     */
    private val defaultAnchor = PointF(0.5f, 1.0f)

    private val verticalPadding = context.dpToPxF(5)
    private val horizontalPadding = context.dpToPxF(8)
    private val cornerRadius = context.dpToPxF(12)
    private val strokeWidth = context.dpToPxF(1)

    /**
     * The anchor is stored with the bitmap because it depends on the bitmap's width when a bubble
     * is added.
     */
    private class CachedIcon(
        val bitmap: Bitmap,
        val anchor: PointF
    )

    private val iconCache = mutableMapOf<String, CachedIcon>()

    private fun scaleBitmap(bitmap: Bitmap, size: Int): Bitmap {
        return Bitmap.createScaledBitmap(bitmap, size, size, false)
    }

    private fun drawClippedBitmap(canvas: Canvas, bitmap: Bitmap) {
        val width = bitmap.width
        val height = bitmap.height

        // The logo is drawn at (inset, inset) and clipped to an ellipse of the logo's own size.
        // For example, a 65 px pin gives an inset of 10 and a logo of 46 px, so the circle spans
        // 10 to 56.
        val inset = markerIcon.intrinsicWidth / 6.5f
        val path = Path()
        val rectF = RectF(inset, inset, width + inset, height + inset)
        path.addArc(rectF, 0f, 360f)

        // save and restore keep the clip from affecting the bubble that is drawn later on the same
        // canvas.
        canvas.save()
        canvas.clipPath(path)
        canvas.drawBitmap(bitmap, inset, inset, fillPaint)
        canvas.restore()
    }

    /**
     * First it fills a white rounded rect. It then shrinks bubbleRect by strokeWidth and fills it
     * with markerColor, which leaves a white border. This changes bubbleRect, so the caller must
     * set it again before each call.
     */
    private fun drawLabel(canvas: Canvas, text: String) {
        fillPaint.color = Color.WHITE
        canvas.drawRoundRect(bubbleRect, cornerRadius, cornerRadius, fillPaint)

        bubbleRect.inset(strokeWidth, strokeWidth)
        fillPaint.color = markerColor
        canvas.drawRoundRect(bubbleRect, cornerRadius, cornerRadius, fillPaint)

        // The baseline sits verticalPadding above the inner bottom edge, so descenders go into the
        // padding.
        canvas.drawText(text, bubbleRect.left + horizontalPadding, bubbleRect.bottom - verticalPadding, labelPaint)
    }

    private fun createMarkerBitmap(logo: Bitmap?, label: String?): CachedIcon {

        val iconWidth = markerIcon.intrinsicWidth
        val iconHeight = markerIcon.intrinsicHeight

        // With no label, the bitmap is exactly the size of the pin and uses the default
        // bottom-centre anchor.
        if (label == null) {
            val bitmap = Bitmap.createBitmap(iconWidth, iconHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            markerIcon.setBounds(0, 0, iconWidth, iconHeight)
            markerIcon.draw(canvas)
            if (logo != null) {
                drawClippedBitmap(canvas, logo)
            }
            return CachedIcon(bitmap, defaultAnchor)
        }

        labelPaint.getTextBounds(label, 0, label.length, labelBounds)

        // labelBounds.bottom is the depth below the baseline. For example, bounds from -12 to 3
        // give 15 + 3 + 2 × verticalPadding.
        val bubbleHeight = labelBounds.height() + labelBounds.bottom + verticalPadding * 2
        val bubbleWidth = labelBounds.width() + labelBounds.left + horizontalPadding * 2

        // The bubble starts at the pin's horizontal centre. For example, a 60 px pin and an 80 px
        // bubble give 30 + 80 = 110 px.
        val fullWidth = iconWidth / 2f + bubbleWidth
        val bitmapWidth = fullWidth.roundToInt()
        val bitmapHeight = iconHeight

        val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        markerIcon.setBounds(0, 0, iconWidth, iconHeight)
        markerIcon.draw(canvas)

        if (logo != null) {
            drawClippedBitmap(canvas, logo)
        }

        bubbleRect.set(iconWidth / 2f, 0f, fullWidth, bubbleHeight)
        drawLabel(canvas, label)

        // This keeps the pin's centre over the station. In the example above, 30 / 110 ≈ 0.27.
        val anchor = PointF((iconWidth / 2f) / fullWidth, 1.0f)

        return CachedIcon(bitmap, anchor)
    }

    private fun buildCacheKey(logoUrl: String, label: String?): String {
        return if (label != null) "$logoUrl-$label" else logoUrl
    }

    private fun createIconStyle(anchor: PointF?): IconStyle {
        return IconStyle().apply { setAnchor(anchor ?: defaultAnchor) }
    }

    fun updateMarker(placemark: PlacemarkMapObject, gasStation: GasStation, logo: Bitmap?) {
        val logoUrl = if (logo != null) gasStation.logoUrl else null
        val promoLabel = gasStation.promo?.promoTextShort

        // When there is no logo bitmap, logoUrl is null and toString gives "null". So logo-less
        // icons are cached apart from the icons for the same URL that have a logo.
        val cacheKey = buildCacheKey(logoUrl.toString(), promoLabel)

        var cachedIcon = iconCache[cacheKey]

        if (cachedIcon == null) {
            val scaledLogo = logo?.let {
                // The logo is scaled to a square 70% of the pin's width, without keeping its
                // aspect ratio.
                val scaledLogoWidth = (markerIcon.intrinsicWidth * 0.7).roundToInt()
                scaleBitmap(it, scaledLogoWidth)
            }
            cachedIcon = createMarkerBitmap(scaledLogo, promoLabel)
        }

        // Only a newly built icon is stored, and existing entries are never replaced.
        if (!iconCache.contains(cacheKey)) {
            iconCache[cacheKey] = cachedIcon
        }

        placemark.setIcon(ImageProvider.fromBitmap(cachedIcon.bitmap), createIconStyle(cachedIcon.anchor))
    }

}
