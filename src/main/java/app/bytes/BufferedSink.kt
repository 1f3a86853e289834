package app.bytes

import java.io.IOException
import java.nio.channels.WritableByteChannel
import okio.Buffer
import okio.ByteString
import okio.Sink

/**
 * A sink with an internal buffer and convenient methods to write common data types like
 * integers and strings.
 */
interface BufferedSink : Sink, WritableByteChannel {
    /**
     * The internal buffer. Bytes written straight into it reach the destination only through a
     * later emitCompleteSegments or flush.
     */
    fun buffer(): Buffer

    /**
     * Writes any buffered data to its destination.
     */
    @Throws(IOException::class)
    override fun flush()

    /**
     * Writes complete buffered segments to the underlying sink.
     */
    @Throws(IOException::class)
    fun emitCompleteSegments(): BufferedSink

    /**
     * Writes a byte to this sink.
     */
    @Throws(IOException::class)
    fun writeByte(b: Int): BufferedSink

    /**
     * Encodes `string` in UTF-8 and writes it to this sink.
     */
    @Throws(IOException::class)
    fun writeUtf8(string: String): BufferedSink

    /**
     * Writes a short to this sink.
     */
    @Throws(IOException::class)
    fun writeShort(s: Int): BufferedSink

    /**
     * Writes an integer to this sink.
     */
    @Throws(IOException::class)
    fun writeInt(i: Int): BufferedSink

    /**
     * Writes all remaining bytes in `source` to this sink. Returns the number of bytes read.
     */
    @Throws(IOException::class)
    fun writeAll(source: Source): Long

    /**
     * Writes all bytes of `source` to this sink.
     */
    @Throws(IOException::class)
    fun writeBytes(source: ByteArray): BufferedSink

    /**
     * Writes `byteString` to this sink.
     */
    @Throws(IOException::class)
    fun writeByteString(byteString: ByteString): BufferedSink

    /**
     * Writes byteCount bytes of source starting at offset. The range must lie inside source.
     */
    @Throws(IOException::class)
    fun writeBytesRange(
        source: ByteArray,
        offset: Int,
        byteCount: Int
    ): BufferedSink

    /**
     * Writes a long to this sink in its string form in decimal (ASCII) digits.
     */
    @Throws(IOException::class)
    fun writeDecimalLong(v: Long): BufferedSink

    /**
     * Writes a long to this sink in hexadecimal (ASCII) form.
     */
    @Throws(IOException::class)
    fun writeHexadecimalLong(v: Long): BufferedSink
}
