/*
 * Holds a colored line through ordered GeoPoints and parcels it as a typed list followed by the
 * color resource id.
 */
package kz.velreno.ui.module.map.util

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import kz.velreno.util.DefaultParcelable

data class MapPolyline(
    val geoPoints: List<GeoPoint>,
    @ColorRes val colorRes: Int
) : DefaultParcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MapPolyline> {
            override fun createFromParcel(source: Parcel): MapPolyline {
                return MapPolyline(source)
            }

            override fun newArray(size: Int): Array<MapPolyline?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeTypedList writes the size and then each point through GeoPoint.writeToParcel, so an
        // empty list round-trips as empty.
        parcel.writeTypedList(geoPoints)
        parcel.writeInt(colorRes)
    }

    /**
     * Reads in write order, points first, into a fresh ArrayList filled by GeoPoint.CREATOR.
     */
    constructor(parcel: Parcel) : this(
        ArrayList<GeoPoint>().apply {
            parcel.readTypedList(this, GeoPoint.CREATOR)
        }, // geoPoints
        parcel.readInt() // colorRes
    )
}
