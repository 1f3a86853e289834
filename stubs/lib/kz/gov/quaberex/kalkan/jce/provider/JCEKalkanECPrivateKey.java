// Stand-in for the Kalkan crypto library (kz.gov.quaberex.kalkan), which Maven does not serve: only the members the
// app and the tree's Kalkan files call, handing on to BouncyCastle (bcprov). Written from the callers.
package kz.gov.quaberex.kalkan.jce.provider;

import kz.gov.quaberex.kalkan.jce.spec.ECKalkanPrivateKeySpec;

/** The EC GOST 34.310 private key that the file key store reads from a key blob. */
public class JCEKalkanECPrivateKey extends JCEECPrivateKey {

    public JCEKalkanECPrivateKey(ECKalkanPrivateKeySpec keySpec) {
        super(keySpec);
    }
}
