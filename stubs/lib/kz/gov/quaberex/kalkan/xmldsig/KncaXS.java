// Stand-in for the Kalkan crypto library (kz.gov.quaberex.kalkan), which Maven does not serve: only the members the
// app and the tree's Kalkan files call, handing on to BouncyCastle (bcprov). Written from the callers.
package kz.gov.quaberex.kalkan.xmldsig;

import java.security.Security;

import kz.gov.quaberex.kalkan.jce.provider.KalkanProvider;

/** XML signature support on the KALKAN provider. */
public final class KncaXS {

    private KncaXS() {
    }

    /**
     * Makes XML signing ready: the digests and signatures that XML signatures name are taken from the installed JCA
     * providers, so this makes sure the KALKAN provider is one of them. Calling it again changes nothing.
     */
    public static synchronized void loadXMLSecurity() {
        if (Security.getProvider(KalkanProvider.PROVIDER_NAME) == null) {
            Security.addProvider(new KalkanProvider());
        }
    }
}
