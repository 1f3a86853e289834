// Stand-in for the Kalkan crypto library (kz.gov.quaberex.kalkan), which Maven does not serve: only the members the
// app and the tree's Kalkan files call, handing on to BouncyCastle (bcprov). Written from the callers.
package kz.gov.quaberex.kalkan.jce.provider;

import java.io.InputStream;
import java.security.Provider;
import java.security.cert.CRL;
import java.security.cert.CRLException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateFactorySpi;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * The "KALKAN" JCA provider. Its algorithms (digests, RSA and EC GOST 34.310 signatures, key factories, the PKCS#12
 * key store) are BouncyCastle's; its X.509 certificate factory returns {@link X509CertificateObject}s; the Kalkan file
 * key store is {@link JDKKalkanFileKeyStore}.
 */
public class KalkanProvider extends Provider {

    public static final String PROVIDER_NAME = "KALKAN";

    public KalkanProvider() {
        super(PROVIDER_NAME, "1.0", "Kalkan security provider (stand-in on BouncyCastle)");
        for (Map.Entry<Object, Object> entry : new BouncyCastleProvider().entrySet()) {
            String key = String.valueOf(entry.getKey());
            if (!key.startsWith("Provider.")) {
                put(key, entry.getValue());
            }
        }
        put("CertificateFactory.X.509", X509CertificateFactory.class.getName());
        put("Alg.Alias.CertificateFactory.X509", "X.509");
        put("KeyStore.KalkanFileKeyStore", JDKKalkanFileKeyStore.class.getName());
    }

    /** Parses certificates and CRLs with BouncyCastle; each certificate comes back as an X509CertificateObject. */
    public static class X509CertificateFactory extends CertificateFactorySpi {

        private final CertificateFactory factory;

        public X509CertificateFactory() throws CertificateException {
            factory = CertificateFactory.getInstance("X.509", new BouncyCastleProvider());
        }

        @Override
        public Certificate engineGenerateCertificate(InputStream inStream) throws CertificateException {
            Certificate cert = factory.generateCertificate(inStream);
            return cert == null ? null : new X509CertificateObject((X509Certificate) cert);
        }

        @Override
        public Collection<? extends Certificate> engineGenerateCertificates(InputStream inStream)
                throws CertificateException {
            List<Certificate> certs = new ArrayList<>();
            for (Certificate cert : factory.generateCertificates(inStream)) {
                certs.add(new X509CertificateObject((X509Certificate) cert));
            }
            return certs;
        }

        @Override
        public CRL engineGenerateCRL(InputStream inStream) throws CRLException {
            return factory.generateCRL(inStream);
        }

        @Override
        public Collection<? extends CRL> engineGenerateCRLs(InputStream inStream) throws CRLException {
            return factory.generateCRLs(inStream);
        }
    }
}
