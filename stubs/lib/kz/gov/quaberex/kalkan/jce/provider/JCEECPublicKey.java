// Stand-in for the Kalkan crypto library (kz.gov.quaberex.kalkan), which Maven does not serve: only the members the
// app and the tree's Kalkan files call, handing on to BouncyCastle (bcprov). Written from the callers.
package kz.gov.quaberex.kalkan.jce.provider;

import java.security.PublicKey;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

/**
 * An EC GOST 34.310 public key, read from its SubjectPublicKeyInfo: the key bits, the algorithm OID and the encoded
 * curve parameters are what the GOST signer verifies with.
 */
public class JCEECPublicKey implements PublicKey {

    private final PublicKey key;
    private final SubjectPublicKeyInfo info;

    public JCEECPublicKey(PublicKey key) {
        this.key = key;
        this.info = SubjectPublicKeyInfo.getInstance(key.getEncoded());
    }

    /** The public key bits (the BIT STRING of the SubjectPublicKeyInfo). */
    public byte[] getKeyBytes() {
        return info.getPublicKeyData().getOctets();
    }

    /** The dotted OID of the key's algorithm. */
    public String getAlgOid() {
        return info.getAlgorithm().getAlgorithm().getId();
    }

    /** The DER encoding of the algorithm parameters, or null when the key names none. */
    public byte[] getParamsBytes() {
        ASN1Encodable params = info.getAlgorithm().getParameters();
        if (params == null) {
            return null;
        }
        try {
            return params.toASN1Primitive().getEncoded(ASN1Encoding.DER);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String getAlgorithm() {
        return key.getAlgorithm();
    }

    @Override
    public String getFormat() {
        return key.getFormat();
    }

    @Override
    public byte[] getEncoded() {
        return key.getEncoded();
    }
}
