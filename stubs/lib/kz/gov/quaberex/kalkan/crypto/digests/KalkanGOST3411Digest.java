// Stand-in for the Kalkan crypto library (kz.gov.quaberex.kalkan), which Maven does not serve: only the members the
// app and the tree's Kalkan files call, handing on to BouncyCastle (bcprov). Written from the callers.
package kz.gov.quaberex.kalkan.crypto.digests;

import kz.gov.quaberex.kalkan.crypto.Digest;

/** The GOST 34.311 hash (32-byte digest) that the EC GOST signer uses, computed by BouncyCastle's GOST3411Digest. */
public class KalkanGOST3411Digest extends org.bouncycastle.crypto.digests.GOST3411Digest implements Digest {
}
