// Stand-in for the Kalkan crypto library (kz.gov.quaberex.kalkan), which Maven does not serve: only the members the
// app and the tree's Kalkan files call, handing on to BouncyCastle (bcprov). Written from the callers.
package kz.gov.quaberex.kalkan.crypto.digests;

import kz.gov.quaberex.kalkan.crypto.Digest;

/** SHA-1 (20-byte digest). */
public class SHA1Digest extends org.bouncycastle.crypto.digests.SHA1Digest implements Digest {
}
