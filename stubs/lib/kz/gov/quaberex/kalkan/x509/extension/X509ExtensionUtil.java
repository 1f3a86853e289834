// Stand-in for the Kalkan crypto library (kz.gov.quaberex.kalkan), which Maven does not serve: only the members the
// app and the tree's Kalkan files call, handing on to BouncyCastle (bcprov). Written from the callers.
package kz.gov.quaberex.kalkan.x509.extension;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Primitive;

import kz.gov.quaberex.kalkan.asn1.ASN1InputStream;
import kz.gov.quaberex.kalkan.asn1.ASN1OctetString;

public class X509ExtensionUtil {

    /**
     * Decodes an extension value as X509Certificate.getExtensionValue returns it: an octet string that wraps the DER
     * encoding of the extension's own value, which is returned.
     */
    public static ASN1Primitive fromExtensionValue(byte[] encodedValue) throws IOException {
        ASN1OctetString octs = (ASN1OctetString) new ASN1InputStream(encodedValue).readObject();
        return new ASN1InputStream(octs.getOctets()).readObject();
    }
}
