package kz.velreno.util.os

import android.os.Build

object SdkVersion {

    /** Permissions are granted at run time from Android 6.0 (API 23) on. */
    fun supportsRuntimePermissions(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
}
