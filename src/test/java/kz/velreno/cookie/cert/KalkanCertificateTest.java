/*
 * Builds a real PKCS#12 key file while the test runs and reads it back through
 * CertificateUtils.load. The test then checks that the holder's IIN, BIN, email and joined name
 * come from the certificate subject. It also checks that the signature from CertificateUtils.sign
 * verifies with the certificate's public key and fails once the signed text changes. The KALKAN
 * provider is registered once before any test, and both key generation and the key store ask for
 * it by name, so everything here depends on that setup running first.
 */
package kz.velreno.cookie.cert;

import kz.velreno.AppTestRunner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Date;

import javax.security.auth.x500.X500Principal;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.bouncycastle.x509.X509V3CertificateGenerator;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.w3c.dom.Document;

import kz.gov.quaberex.kalkan.jce.provider.KalkanProvider;
import kz.gov.quaberex.kalkan.xmldsig.KncaXS;
import kz.velreno.util.signature.CertificateUtils;
import kz.velreno.xml.XmlElement;

/**
 * The signature key file of an organization (a PKCS#12 store made here with BouncyCastle) is opened through the
 * KALKAN provider that App registers, its certificate fills the organization fields, and the request is signed, as the
 * organization registration form does (OrganizationFormPresenter: CertificateUtils.load, then CertificateUtils.sign).
 */
@RunWith(AppTestRunner.class)
public class KalkanCertificateTest {

    /**
     * SERIALNUMBER carries the IIN after an "IIN" prefix and OU carries the BIN after "BIN"; the
     * test expects load to return both without prefixes. The O value holds escaped quotes inside a
     * quoted string, so the DN parsing has to cope with that.
     */
    private static final String SUBJECT = "CN=IVANOV IVAN, GIVENNAME=IVANOVICH, SERIALNUMBER=IIN850312300415,"
            + " O=\"TOO \\\"Romashka\\\"\", OU=BIN050540004455, EMAILADDRESS=director@romashka.kz, C=KZ";

    /**
     * Each test gets a fresh folder, so both tests can create a file named RSA256_sign.p12 without
     * clashing.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void registerProviderAsAppDoes() {
        // App.initSecurity
        Security.addProvider(new KalkanProvider());
        // addProvider appends KALKAN to the end of the provider list, which is why the calls below
        // request it by name instead of relying on the default order.
        KncaXS.loadXMLSecurity();
    }

    /** A PKCS#12 key store of the certificate's holder, as the certifying centre issues it, written to the file. */
    public static File makeKeyFile(File file, String subject, String password) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "KALKAN");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        X509V3CertificateGenerator certGenerator = new X509V3CertificateGenerator();
        // Using the current time as the serial keeps certificates from separate calls distinct.
        // Validity runs from one day (86 400 000 ms) before now to 365 days after, so the
        // certificate is current while the tests run.
        certGenerator.setSerialNumber(BigInteger.valueOf(System.currentTimeMillis()));
        certGenerator.setIssuerDN(new X500Principal("CN=NCA TEST, C=KZ"));
        certGenerator.setSubjectDN(new X500Principal(subject));
        certGenerator.setNotBefore(new Date(System.currentTimeMillis() - 86_400_000L));
        certGenerator.setNotAfter(new Date(System.currentTimeMillis() + 365 * 86_400_000L));
        certGenerator.setPublicKey(keys.getPublic());
        certGenerator.setSignatureAlgorithm("SHA256WithRSAEncryption");
        // The certificate is signed with the holder's own private key under a different issuer
        // name, so it verifies against its own public key only; no chain is built.
        X509Certificate cert = certGenerator.generate(keys.getPrivate(), "KALKAN");

        KeyStore store = KeyStore.getInstance("PKCS12", "KALKAN");
        // load(null, null) initialises an empty store; setKeyEntry on an uninitialised KeyStore
        // throws KeyStoreException.
        store.load(null, null);
        // The key entry and the whole file are protected by one password, matching the single
        // password the tests pass to load.
        store.setKeyEntry("sign", keys.getPrivate(), password.toCharArray(), new Certificate[]{cert});
        try (FileOutputStream out = new FileOutputStream(file)) {
            store.store(out, password.toCharArray());
        }
        return file;
    }

    /**
     * Verifies the first ds:Signature element in the document with the given key through the JDK's
     * DOM XML signature API. Without namespace awareness, getElementsByTagNameNS finds nothing. If
     * no Signature exists, item(0) is null and building the context fails, while a changed payload
     * makes validate return false.
     */
    private static boolean signatureHolds(String xml, PublicKey key) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document document = factory.newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        DOMValidateContext context = new DOMValidateContext(key,
                document.getElementsByTagNameNS(XMLSignature.XMLNS, "Signature").item(0));
        return XMLSignatureFactory.getInstance("DOM").unmarshalXMLSignature(context).validate(context);
    }

    @Test
    public void keyFileFillsTheOrganizationFieldsAndSignsTheRequest() throws Exception {
        File keyFile = makeKeyFile(folder.newFile("RSA256_sign.p12"), SUBJECT, "Qwerty12");

        CertificateInfo info = CertificateUtils.load(keyFile, "Qwerty12");
        assertNotNull(info);
        // The IIN and BIN arrive stripped of their prefixes, and getMiddleName returns the CN
        // followed by the GIVENNAME value.
        assertEquals("850312300415", info.getIin());
        assertEquals("050540004455", info.getOrganizationalUnit());
        assertEquals("director@romashka.kz", info.getEmail());
        assertEquals("IVANOV IVAN IVANOVICH", info.getMiddleName());

        String xml = CertificateUtils.sign(
                Collections.singletonList(new XmlElement("legalName").setText("TOO Romashka")),
                info.getCertificate(), info.getPrivateKey());
        // The element's text appears as plain XML inside the signed document, so it is covered by
        // the signature's digest.
        assertTrue(xml.contains("<legalName>TOO Romashka</legalName>"));
        assertTrue(signatureHolds(xml, info.getCertificate().getPublicKey()));
        // Replacing only the legal name keeps the XML well formed, yet the digest no longer
        // matches, so validation must fail.
        assertFalse(signatureHolds(xml.replace("TOO Romashka", "TOO Lyutik"), info.getCertificate().getPublicKey()));
    }

    @Test
    public void keyFileWithAWrongPasswordIsRefused() throws Exception {
        File keyFile = makeKeyFile(folder.newFile("RSA256_sign.p12"), SUBJECT, "Qwerty12");

        // The form asks for the password again.
        assertNull(CertificateUtils.load(keyFile, "qwerty12"));
    }
}
