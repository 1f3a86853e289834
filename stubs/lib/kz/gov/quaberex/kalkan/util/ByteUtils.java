// Stand-in for the Kalkan crypto library (kz.gov.quaberex.kalkan), which Maven does not serve: only the members the
// app and the tree's Kalkan files call, handing on to BouncyCastle (bcprov). Written from the callers.
package kz.gov.quaberex.kalkan.util;

public final class ByteUtils {

    private ByteUtils() {
    }

    /**
     * Returns len bytes of data from off in reverse order (the last byte first): turns a little-endian value such as a
     * CryptoAPI signature into big-endian and back.
     */
    public static byte[] inverseCopyByte(byte[] data, int off, int len) {
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            result[i] = data[off + len - 1 - i];
        }
        return result;
    }
}
