// Stand-in for the Kalkan crypto library (kz.gov.quaberex.kalkan), which Maven does not serve: only the members the
// app and the tree's Kalkan files call, handing on to BouncyCastle (bcprov). Written from the callers.
package kz.gov.quaberex.kalkan.asn1.x509;

/** The authority key identifier extension. The tree's files only declare fields of this type. */
public class AuthorityKeyIdentifier {
}
