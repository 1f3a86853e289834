// Stand-in for the Kalkan crypto library (kz.gov.quaberex.kalkan), which Maven does not serve: only the members the
// app and the tree's Kalkan files call, handing on to BouncyCastle (bcprov). Written from the callers.
package kz.gov.quaberex.kalkan.asn1.x509;

/** The X.509 object identifiers (name attributes, algorithms). */
public interface X509ObjectIdentifiers extends org.bouncycastle.asn1.x509.X509ObjectIdentifiers {
}
