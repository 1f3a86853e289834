/*
 * Reports whether the default SSLContext lists TLSv1.2 among its default protocols, answering
 * false if no default context can be obtained.
 */
package kz.velreno.api.result

import java.security.NoSuchAlgorithmException

import javax.net.ssl.SSLContext

object TlsSupport {

    @JvmStatic
    fun supportsTls12(): Boolean {
        return try {
            val sslParams = SSLContext.getDefault().defaultSSLParameters
            val protocols = sslParams.protocols
            protocols.contains("TLSv1.2")
        } catch (e: NoSuchAlgorithmException) {
            false
        }
    }
}
