/*
 * Describes a map marker with an id, a position, a drawable resource id, an optional bitmap and an
 * optional anchor, and parcels all but the bitmap.
 */
package kz.velreno.ui.module.map.util

import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import kz.velreno.util.DefaultParcelable

data class MapPoint(
    val id: Int,
    val geoPoint: GeoPoint,
    @DrawableRes
    val drawableRes: Int = 0,
    val bitmapDrawable: BitmapDrawable? = null,
    val anchorPoint: PointF? = null
) :  DefaultParcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MapPoint> {
            override fun createFromParcel(source: Parcel): MapPoint {
                return MapPoint(source)
            }

            override fun newArray(size: Int): Array<MapPoint?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Write order must match the reading constructor below.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeParcelable(geoPoint, flags)
        parcel.writeInt(drawableRes)
        parcel.writeParcelable(anchorPoint, flags)
    }

    /**
     * After a round trip bitmapDrawable is always null, leaving only drawableRes; the !! throws if
     * the parcel held a null geoPoint.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(), // id
        parcel.readParcelable<GeoPoint>(GeoPoint::class.java.classLoader)!!, // geoPoint
        parcel.readInt(), // drawableRes
        null, // bitmapDrawable ne mojet parcelirovatsa

        parcel.readParcelable<PointF>(PointF::class.java.classLoader)   // anchor
    )

}
