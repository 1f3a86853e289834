package kz.velreno.api.result

import java.security.NoSuchAlgorithmException

import javax.net.ssl.SSLContext

/**
 * Checks the default enabled protocols. Returns false if the default context is unavailable.
 */
fun supportsTls12(): Boolean {
    return try {
        val sslParams = SSLContext.getDefault().defaultSSLParameters
        val protocols = sslParams.protocols
        protocols.contains("TLSv1.2")
    } catch (e: NoSuchAlgorithmException) {
        false
    }
}
