/*
 * Builds TLS contexts that trust the certificates in a keystore bundled as a raw resource, in
 * place of the platform trust store.
 */
package kz.velreno.xmpp.tls

import android.content.res.Resources
import kz.velreno.R
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

class TlsContextFactory internal constructor(resources: Resources) {

    /**
     * Loaded once per instance on first use. If loading throws, the lazy value is not stored, and
     * the next access tries again.
     */
    private val trustManagerFactory: TrustManagerFactory by lazy {
        val ks = KeyStore.getInstance("JKS")
        resources.openRawResource(R.raw.xmpp_keystore).use { stream ->
            ks.load(
                stream,
                "KEYSTORE_PASSWORD".toCharArray()
            )
        }

        val trustManagerFactory = TrustManagerFactory
            .getInstance(TrustManagerFactory.getDefaultAlgorithm())
        trustManagerFactory.init(ks)
        trustManagerFactory
    }

    val sslContext: SSLContext
        get() {
            // A new context is made on each access, with no client key managers and the default
            // source of randomness.
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, trustManagerFactory.trustManagers, null)
            return sslContext
        }
}
