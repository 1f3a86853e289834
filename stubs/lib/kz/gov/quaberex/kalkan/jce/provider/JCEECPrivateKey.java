// Stand-in for the Kalkan crypto library (kz.gov.quaberex.kalkan), which Maven does not serve: only the members the
// app and the tree's Kalkan files call, handing on to BouncyCastle (bcprov). Written from the callers.
package kz.gov.quaberex.kalkan.jce.provider;

import java.security.PrivateKey;
import java.security.spec.EncodedKeySpec;

/** An EC GOST 34.310 private key held as its encoded form, which the GOST signer hands to the signing routine. */
public class JCEECPrivateKey implements PrivateKey {

    private final EncodedKeySpec keySpec;

    protected JCEECPrivateKey(EncodedKeySpec keySpec) {
        this.keySpec = keySpec;
    }

    @Override
    public String getAlgorithm() {
        return "ECGOST3410";
    }

    @Override
    public String getFormat() {
        return keySpec.getFormat();
    }

    @Override
    public byte[] getEncoded() {
        return keySpec.getEncoded();
    }
}
