// Stand-in for the Kalkan crypto library (kz.gov.quaberex.kalkan), which Maven does not serve: only the members the
// app and the tree's Kalkan files call, handing on to BouncyCastle (bcprov). Written from the callers.
package kz.gov.quaberex.kalkan.asn1.x509;

import kz.gov.quaberex.kalkan.asn1.ASN1Sequence;

/** The SubjectPublicKeyInfo structure of a certificate: the key's algorithm and the key bits. */
public class SubjectPublicKeyInfo extends org.bouncycastle.asn1.x509.SubjectPublicKeyInfo {

    public SubjectPublicKeyInfo(ASN1Sequence seq) {
        super(seq);
    }
}
