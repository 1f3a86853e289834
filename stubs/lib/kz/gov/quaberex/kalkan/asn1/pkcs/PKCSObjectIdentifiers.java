// Stand-in for the Kalkan crypto library (kz.gov.quaberex.kalkan), which Maven does not serve: only the members the
// app and the tree's Kalkan files call, handing on to BouncyCastle (bcprov). Written from the callers.
package kz.gov.quaberex.kalkan.asn1.pkcs;

/** The PKCS object identifiers (PKCS#1, #7, #9, #12 ...). */
public interface PKCSObjectIdentifiers extends org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers {
}
