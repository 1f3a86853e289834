/*
 * Implements FingerprintProvider by passing the stored Context to a library call and returning its
 * string.
 */
package kz.velreno.fingerprint

import android.content.Context

/**
 * [FingerprintProvider], использующий библиотеку AndroidFingerprint.
 */
class AndroidFingerprintProvider(private val context: Context) :
    FingerprintProvider {
    override fun getFingerprint(): String =
        o.a.a.a.a(context)
}
