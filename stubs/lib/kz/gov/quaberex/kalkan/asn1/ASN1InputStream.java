// Stand-in for the Kalkan crypto library (kz.gov.quaberex.kalkan), which Maven does not serve: only the members the
// app and the tree's Kalkan files call, handing on to BouncyCastle (bcprov). Written from the callers.
package kz.gov.quaberex.kalkan.asn1;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Primitive;

/** Reads DER/BER encoded objects; sequences and octet strings come back as this package's types. */
public class ASN1InputStream extends org.bouncycastle.asn1.ASN1InputStream {

    public ASN1InputStream(byte[] input) {
        super(input);
    }

    /** The next object, or null at the end of the input. */
    @Override
    public ASN1Primitive readObject() throws IOException {
        ASN1Primitive object = super.readObject();
        if (object instanceof org.bouncycastle.asn1.ASN1Sequence) {
            return new ASN1Sequence((org.bouncycastle.asn1.ASN1Sequence) object);
        }
        if (object instanceof org.bouncycastle.asn1.ASN1OctetString) {
            return new ASN1OctetString(((org.bouncycastle.asn1.ASN1OctetString) object).getOctets());
        }
        return object;
    }
}
