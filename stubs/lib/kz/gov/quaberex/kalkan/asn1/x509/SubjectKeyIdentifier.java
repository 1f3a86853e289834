// Stand-in for the Kalkan crypto library (kz.gov.quaberex.kalkan), which Maven does not serve: only the members the
// app and the tree's Kalkan files call, handing on to BouncyCastle (bcprov). Written from the callers.
package kz.gov.quaberex.kalkan.asn1.x509;

import org.bouncycastle.crypto.digests.SHA1Digest;

import kz.gov.quaberex.kalkan.asn1.ASN1OctetString;

/** The subject key identifier extension: an octet string that names the certificate's public key. */
public class SubjectKeyIdentifier extends org.bouncycastle.asn1.x509.SubjectKeyIdentifier {

    public SubjectKeyIdentifier(ASN1OctetString keyIdentifier) {
        super(keyIdentifier.getOctets());
    }

    /** The identifier of a public key: the SHA-1 hash of its key bits (RFC 5280, 4.2.1.2, method 1). */
    public SubjectKeyIdentifier(SubjectPublicKeyInfo spki) {
        super(sha1(spki.getPublicKeyData().getBytes()));
    }

    private static byte[] sha1(byte[] data) {
        SHA1Digest digest = new SHA1Digest();
        byte[] out = new byte[digest.getDigestSize()];
        digest.update(data, 0, data.length);
        digest.doFinal(out, 0);
        return out;
    }

    /** The extension value: the identifier as an octet string. */
    public ASN1OctetString toASN1Object() {
        return new ASN1OctetString(getKeyIdentifier());
    }
}
