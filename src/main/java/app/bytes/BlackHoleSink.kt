/*
 * Discards whatever is written by skipping the given count of bytes in the source buffer, while
 * flush and close do nothing.
 */
package app.bytes

import java.io.EOFException
import okio.Buffer
import okio.Sink
import okio.Timeout

/**
 * A sink that discards everything written to it.
 */
internal class BlackHoleSink : Sink {
    @Throws(EOFException::class)
    override fun write(source: Buffer, byteCount: Long) {
        source.skip(byteCount)
    }

    override fun flush() {
    }

    override fun timeout(): Timeout {
        return Timeout.NONE
    }

    override fun close() {
    }
}
