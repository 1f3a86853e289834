/*
 * Declares one method, getFingerprint, which returns a string.
 */
package kz.velreno.fingerprint

interface FingerprintProvider {
    fun getFingerprint(): String
}
