package kz.velreno.cookie.cert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Security;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.x509.X509V3CertificateGenerator;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kz.gov.quaberex.kalkan.jce.provider.KalkanProvider;
import kz.gov.quaberex.kalkan.jce.provider.X509CertificateObject;
import kz.gov.quaberex.kalkan.xmldsig.KncaXS;

/**
 * N10: the signature key file of an organization (a PKCS#12 store made here with BouncyCastle) is opened, read and
 * signed with through the KALKAN provider that App registers, and its certificate read by CertificateInfo, as the
 * organization registration form does.
 */
@RunWith(RobolectricTestRunner.class)
public class KalkanCertificateTest {

    private static final String SUBJECT = "CN=IVANOV IVAN, GIVENNAME=IVANOVICH, SERIALNUMBER=IIN850312300415,"
            + " O=\"TOO \\\"Romashka\\\"\", OU=BIN050540004455, EMAILADDRESS=director@romashka.kz, C=KZ";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void registerProviderAsAppDoes() {
        // App.initSecurity
        Security.addProvider(new KalkanProvider());
        KncaXS.loadXMLSecurity();
    }

    private static X509Certificate makeCertificate(KeyPair keys) throws Exception {
        X509V3CertificateGenerator generator = new X509V3CertificateGenerator();
        generator.setSerialNumber(BigInteger.valueOf(System.currentTimeMillis()));
        generator.setIssuerDN(new X500Principal("CN=NCA TEST, C=KZ"));
        generator.setSubjectDN(new X500Principal(SUBJECT));
        generator.setNotBefore(new Date(System.currentTimeMillis() - 86_400_000L));
        generator.setNotAfter(new Date(System.currentTimeMillis() + 365 * 86_400_000L));
        generator.setPublicKey(keys.getPublic());
        generator.setSignatureAlgorithm("SHA256WithRSAEncryption");
        return generator.generate(keys.getPrivate(), "KALKAN");
    }

    private File makeKeyFile(KeyPair keys, X509Certificate cert, String password) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12", "KALKAN");
        store.load(null, null);
        store.setKeyEntry("sign", keys.getPrivate(), password.toCharArray(), new Certificate[]{cert});
        File file = folder.newFile("RSA256_sign.p12");
        try (FileOutputStream out = new FileOutputStream(file)) {
            store.store(out, password.toCharArray());
        }
        return file;
    }

    @Test
    public void keyFileIsReadSignedWithAndItsCertificateFillsTheOrganizationFields() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "KALKAN");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        File keyFile = makeKeyFile(keys, makeCertificate(keys), "Qwerty12");

        KeyStore store = KeyStore.getInstance("PKCS12", "KALKAN");
        try (FileInputStream in = new FileInputStream(keyFile)) {
            store.load(in, "Qwerty12".toCharArray());
        }
        String alias = store.aliases().nextElement();
        PrivateKey key = (PrivateKey) store.getKey(alias, "Qwerty12".toCharArray());
        CertificateFactory factory = CertificateFactory.getInstance("X.509", "KALKAN");
        X509Certificate cert = (X509Certificate) factory.generateCertificate(
                new ByteArrayInputStream(store.getCertificate(alias).getEncoded()));
        assertTrue(cert instanceof X509CertificateObject);

        CertificateInfo info = new CertificateInfo(cert, key);
        assertEquals("850312300415", info.getIin());
        assertEquals("050540004455", info.getOrganizationalUnit());
        assertEquals("director@romashka.kz", info.getEmail());
        assertEquals("IVANOV IVAN IVANOVICH", info.getMiddleName());

        byte[] data = "<legalName>TOO Romashka</legalName>".getBytes(StandardCharsets.UTF_8);
        Signature signer = Signature.getInstance("SHA256withRSA", "KALKAN");
        signer.initSign(info.getPrivateKey());
        signer.update(data);
        byte[] signature = signer.sign();

        Signature verifier = Signature.getInstance("SHA256withRSA", "KALKAN");
        verifier.initVerify(info.getCertificate().getPublicKey());
        verifier.update(data);
        assertTrue(verifier.verify(signature));

        verifier.initVerify(info.getCertificate().getPublicKey());
        verifier.update("<legalName>TOO Lyutik</legalName>".getBytes(StandardCharsets.UTF_8));
        assertFalse(verifier.verify(signature));
    }

    @Test
    public void keyFileWithAWrongPasswordIsRefused() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "KALKAN");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        File keyFile = makeKeyFile(keys, makeCertificate(keys), "Qwerty12");

        KeyStore store = KeyStore.getInstance("PKCS12", "KALKAN");
        try (FileInputStream in = new FileInputStream(keyFile)) {
            store.load(in, "qwerty12".toCharArray());
            fail("a wrong password opened the key file");
        } catch (IOException expected) {
            // the store cannot be decrypted
        }
    }

    @Test
    public void certificateWithoutAValidEmailLeavesTheEmailEmpty() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "KALKAN");
        generator.initialize(1024);
        KeyPair keys = generator.generateKeyPair();
        X509V3CertificateGenerator certGenerator = new X509V3CertificateGenerator();
        certGenerator.setSerialNumber(BigInteger.ONE);
        certGenerator.setIssuerDN(new X500Principal("CN=NCA TEST"));
        certGenerator.setSubjectDN(new X500Principal("CN=PETROV PETR, SERIALNUMBER=IIN900101300517, EMAILADDRESS=not-an-email"));
        certGenerator.setNotBefore(new Date(0));
        certGenerator.setNotAfter(new Date(System.currentTimeMillis() + 86_400_000L));
        certGenerator.setPublicKey(keys.getPublic());
        certGenerator.setSignatureAlgorithm("SHA256WithRSAEncryption");
        X509Certificate cert = certGenerator.generate(keys.getPrivate(), "KALKAN");

        CertificateInfo info = new CertificateInfo(cert, keys.getPrivate());
        assertNull(info.getEmail());
        assertNull(info.getOrganization());
        assertEquals("900101300517", info.getIin());
        assertEquals("PETROV PETR", info.getMiddleName());
    }
}
