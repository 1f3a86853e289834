/*
 * Small helpers for building a Bundle from pairs, posting callbacks to a Handler, and taking the
 * max or min of four Doubles.
 */
package kz.velreno.util

import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import java.io.Serializable

fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = Bundle().apply {
    // The first matching branch wins, so a String is stored as a String; null and unlisted types
    // are skipped silently.
    pairs.forEach { (key, value) ->
        when (value) {
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is String -> putString(key, value)
            is Boolean -> putBoolean(key, value)
            is Float -> putFloat(key, value)
            is Double -> putDouble(key, value)
            is Serializable -> putSerializable(key, value)
            is Parcelable -> putParcelable(key, value)
        }
    }
}

fun post2(callback: () -> Unit) {
    // Handler() binds to the calling thread's Looper, so the caller's thread must have one.
    Handler().post(callback)
}

fun postDelayed2(callback: () -> Unit, delayMillis: Long) {
    Handler().postDelayed(callback, delayMillis)
}

fun maxOf(a: Double, b: Double, c: Double, d: Double): Double {
    return Math.max(Math.max(a, Math.max(b, c)), d)
}

fun minOf(a: Double, b: Double, c: Double, d: Double): Double {
    return Math.min(Math.min(a, Math.min(b, c)), d)
}
