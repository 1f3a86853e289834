/*
 * Turns parking zones into map points carrying a drawn marker bitmap, reusing one bitmap per zone
 * id. toMapPoint skips zones without a geo point. Otherwise getOrCreateMarker returns the cached
 * marker or calls createMarker, which draws the coloured pin, writes the zone number on it and
 * stores the result in markerCache. The single paint is reconfigured on each draw.
 */
package kz.velreno.ui.module.parking.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import java.util.LinkedHashMap
import kz.velreno.R
import kz.velreno.common.extensions.getDrawable
import kz.velreno.common.extensions.spToPx
import kz.velreno.data.entity.parking.ParkingZone
import kz.velreno.app.ui.theme.TypefaceCache
import kz.velreno.ui.module.map.util.MapPoint

class ParkingMarkerFactory(private val context: Context) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val markerCache = LinkedHashMap<Int, ZoneMarker>()

    private fun createMarker(zone: ParkingZone): ZoneMarker {
        // UNCOVERED zones get the blue pin; every other parking type gets the red one.
        val icon = if (zone.parkingType == "UNCOVERED")
            getDrawable(context, R.drawable.ic_map_parking_marker_blue)!! else
            getDrawable(context, R.drawable.ic_map_parking_marker_red)!!
        val markerWidth = icon.intrinsicWidth
        val markerHeight = icon.intrinsicHeight

        // The bitmap matches the icon's intrinsic size, so the pin is drawn unscaled.
        val createdBitmap = Bitmap.createBitmap(markerWidth, markerHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(createdBitmap)
        // We need to set bounds for drawable before drawing on canvas to preserve source bitmap dimensions.
        icon.setBounds(0, 0, markerWidth, markerHeight)
        icon.draw(canvas)

        paint.color = Color.WHITE
        paint.typeface = TypefaceCache.getMediumTypeface(context)
        paint.textSize = context.spToPx(11f).toFloat()
        // Centres the text horizontally: a 60 px pin with 20 px of text starts drawing at 20. The
        // baseline sits at half the pin height.
        val xOffset = (markerWidth - paint.measureText(zone.number)) / 2
        canvas.drawText(zone.number, xOffset, markerHeight / 2f, paint)

        // Every marker uses the same fixed anchor, and the cache key is the zone id truncated to
        // Int.
        return ZoneMarker(
            BitmapDrawable(context.resources, createdBitmap),
            PointF(0.2535f, 1f)
        ).also { markerCache[zone.id.toInt()] = it }
    }

    private fun getOrCreateMarker(zone: ParkingZone) =
        if (markerCache.containsKey(zone.id.toInt())) markerCache[zone.id.toInt()]!! else createMarker(zone)

    fun toMapPoint(zone: ParkingZone): MapPoint? {
        // The zone id as Int becomes the point's first MapPoint argument.
        val type = zone.id.toInt()
        val geoPoint = zone.geoPoint
        return if (geoPoint != null) {
            val marker = getOrCreateMarker(zone)
            MapPoint(type, geoPoint, 0, marker.icon, marker.anchor)
        } else null
    }

    private class ZoneMarker(val icon: BitmapDrawable, val anchor: PointF)
}
