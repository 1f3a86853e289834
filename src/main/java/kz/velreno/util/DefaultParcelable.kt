package kz.velreno.util

import android.os.Parcelable

interface DefaultParcelable : Parcelable {

    /**
     * Zero means the written contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
