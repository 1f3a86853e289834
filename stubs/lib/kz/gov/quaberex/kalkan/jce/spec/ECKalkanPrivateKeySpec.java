// Stand-in for the Kalkan crypto library (kz.gov.quaberex.kalkan), which Maven does not serve: only the members the
// app and the tree's Kalkan files call, handing on to BouncyCastle (bcprov). Written from the callers.
package kz.gov.quaberex.kalkan.jce.spec;

import java.security.spec.EncodedKeySpec;

/** An EC GOST 34.310 private key as the file key store keeps it: the key blob, kept as read. */
public class ECKalkanPrivateKeySpec extends EncodedKeySpec {

    public ECKalkanPrivateKeySpec(byte[] encodedKey) {
        super(encodedKey);
    }

    @Override
    public String getFormat() {
        return "PRIVATEKEYBLOB";
    }
}
