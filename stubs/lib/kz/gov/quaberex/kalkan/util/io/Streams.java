// Stand-in for the Kalkan crypto library (kz.gov.quaberex.kalkan), which Maven does not serve: only the members the
// app and the tree's Kalkan files call, handing on to BouncyCastle (bcprov). Written from the callers.
package kz.gov.quaberex.kalkan.util.io;

import java.io.IOException;
import java.io.InputStream;

public final class Streams {

    private Streams() {
    }

    /** Reads the stream to its end and returns all its bytes. */
    public static byte[] readAll(InputStream inStr) throws IOException {
        return org.bouncycastle.util.io.Streams.readAll(inStr);
    }
}
