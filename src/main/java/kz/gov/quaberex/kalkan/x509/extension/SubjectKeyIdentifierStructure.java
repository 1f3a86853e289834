package kz.gov.quaberex.kalkan.x509.extension;

import java.io.IOException;
import java.security.PublicKey;
import java.security.cert.CertificateParsingException;

import kz.gov.quaberex.kalkan.asn1.ASN1InputStream;
import kz.gov.quaberex.kalkan.asn1.ASN1OctetString;
import kz.gov.quaberex.kalkan.asn1.ASN1Sequence;
import kz.gov.quaberex.kalkan.asn1.x509.AuthorityKeyIdentifier;
import kz.gov.quaberex.kalkan.asn1.x509.SubjectKeyIdentifier;
import kz.gov.quaberex.kalkan.asn1.x509.SubjectPublicKeyInfo;

/**
 * Only the key identifier is initialised here; authKeyID is declared but never set by either
 * constructor.
 */
public class SubjectKeyIdentifierStructure
        extends SubjectKeyIdentifier
{
    private AuthorityKeyIdentifier authKeyID;

    /**
     * Return the keyIdentifier contained in the byte[] representation of a
     * SubjectKeyIdentifier extension value (octet string).
     */
    public SubjectKeyIdentifierStructure(
            byte[] encodedValue)
            throws IOException
    {
        // The extension value must decode to an octet string; any other ASN.1 type fails the cast
        // with ClassCastException rather than IOException.
        super((ASN1OctetString) X509ExtensionUtil.fromExtensionValue(encodedValue));
    }

    /**
     * Static helper because the identifier must be derived inside the super(...) argument, before
     * any instance state exists.
     */
    private static ASN1OctetString fromPublicKey(
            PublicKey key)
            throws CertificateParsingException
    {
        try
        {
            ASN1InputStream            aIn = new ASN1InputStream(key.getEncoded());

            ASN1Sequence seq = (ASN1Sequence) aIn.readObject();

            SubjectPublicKeyInfo info = new SubjectPublicKeyInfo(seq);

            return (ASN1OctetString) new SubjectKeyIdentifier(info).toASN1Object();
        }
        catch (Exception e)
        {
            // Any failure, including a null key or an encoding that is not a sequence, is reported
            // only through this message; the original exception is not chained.
            throw new CertificateParsingException("Exception extracting certificate details: " + e.toString());
        }
    }

    /**
     * Create a Subject Key Identifier from a public key.
     * @param key the key object containing the encoding to use.
     * @exception CertificateParsingException if there is a problem parsing the certificate.
     */
    public SubjectKeyIdentifierStructure(
            PublicKey key)
            throws CertificateParsingException
    {
        super(fromPublicKey(key));
    }
}
