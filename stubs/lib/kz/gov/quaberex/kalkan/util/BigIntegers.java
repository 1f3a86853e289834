// Stand-in for the Kalkan crypto library (kz.gov.quaberex.kalkan), which Maven does not serve: only the members the
// app and the tree's Kalkan files call, handing on to BouncyCastle (bcprov). Written from the callers.
package kz.gov.quaberex.kalkan.util;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;

public final class BigIntegers {

    private BigIntegers() {
    }

    /**
     * Reads length bytes from the stream as an unsigned integer. With littleEndian the first byte read is the least
     * significant one (the order of CryptoAPI key blobs); otherwise the most significant one.
     */
    public static BigInteger getFromByteStream(InputStream in, int length, boolean littleEndian) throws IOException {
        byte[] bytes = new byte[length];
        int read = 0;
        while (read < length) {
            int n = in.read(bytes, read, length - read);
            if (n < 0) {
                throw new EOFException("Unexpected end of stream");
            }
            read += n;
        }
        if (littleEndian) {
            bytes = ByteUtils.inverseCopyByte(bytes, 0, length);
        }
        return new BigInteger(1, bytes);
    }
}
