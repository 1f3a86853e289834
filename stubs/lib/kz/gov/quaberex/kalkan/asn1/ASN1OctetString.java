// Stand-in for the Kalkan crypto library (kz.gov.quaberex.kalkan), which Maven does not serve: only the members the
// app and the tree's Kalkan files call, handing on to BouncyCastle (bcprov). Written from the callers.
package kz.gov.quaberex.kalkan.asn1;

/** An ASN.1 OCTET STRING, DER encoded. */
public class ASN1OctetString extends org.bouncycastle.asn1.DEROctetString {

    public ASN1OctetString(byte[] octets) {
        super(octets);
    }
}
