/*
 * Request body that updates the push token; the device fields are read from Build when the object
 * is created.
 */
package kz.velreno.data.api.request

import android.os.Build

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

data class UpdateFcmTokenRequest(@SerializedName("pushToken") val token: String) {
    /**
     * The manufacturer, not the model name, is sent as the model.
     */
    val model: String = Build.MANUFACTURER
    val version: String = Build.VERSION.RELEASE
    /**
     * Keep stops shrinking tools from stripping this constant field.
     */
    @Keep val platform: String = "android"
}
