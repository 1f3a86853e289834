// Stand-in for the Kalkan crypto library (kz.gov.quaberex.kalkan), which Maven does not serve: only the members the
// app and the tree's Kalkan files call, handing on to BouncyCastle (bcprov). Written from the callers.
package kz.gov.quaberex.kalkan.crypto;

/** A message digest: update, doFinal into a buffer, reset. The digests themselves are BouncyCastle's. */
public interface Digest extends org.bouncycastle.crypto.Digest {
}
