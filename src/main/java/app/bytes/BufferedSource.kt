package app.bytes

import java.io.IOException
import java.io.InputStream
import java.nio.channels.ReadableByteChannel
import java.nio.charset.Charset
import okio.Buffer
import okio.ByteString
import okio.Sink

/**
 * A source with an internal buffer and convenient methods to parse common data types.
 */
interface BufferedSource : Source, ReadableByteChannel {
    /**
     * The internal buffer. Bytes taken from it directly are no longer returned by the read
     * methods.
     */
    fun buffer(): Buffer

    /**
     * Returns true if there are no more bytes in this source.
     */
    @Throws(IOException::class)
    fun exhausted(): Boolean

    /**
     * Returns when the buffer contains at least `byteCount` bytes.
     */
    @Throws(IOException::class)
    fun require(byteCount: Long)

    /**
     * Removes a byte from this source and returns it.
     */
    @Throws(IOException::class)
    fun readByte(): Byte

    /**
     * Removes two bytes from this source and returns a short.
     */
    @Throws(IOException::class)
    fun readShort(): Short

    /**
     * Removes four bytes from this source and returns an int.
     */
    @Throws(IOException::class)
    fun readInt(): Int

    /**
     * Removes the next `byteCount` bytes from this source and decodes them as UTF-8.
     */
    @Throws(IOException::class)
    fun readUtf8(byteCount: Long): String

    /**
     * Reads and discards `byteCount` bytes from this source.
     */
    @Throws(IOException::class)
    fun skip(byteCount: Long)

    /**
     * Removes and returns characters up to the next line break.
     */
    @Throws(IOException::class)
    fun readUtf8Line(): String?

    /**
     * Removes `byteCount` bytes from this source and returns them as a [ByteString].
     */
    @Throws(IOException::class)
    fun readByteString(byteCount: Long): ByteString

    /**
     * Removes all bytes from this source and writes them to `sink`.
     */
    @Throws(IOException::class)
    fun readAll(sink: Sink): Long

    /**
     * Removes all remaining bytes from this source, decodes them as `charset`, and returns the
     * string.
     */
    @Throws(IOException::class)
    fun readString(charset: Charset): String

    /**
     * Reads bytes from the source into the specified byte array.
     */
    @Throws(IOException::class)
    fun readFully(sink: ByteArray)

    /**
     * Reads byteCount bytes into a new array. readByteArray below takes no count.
     */
    @Throws(IOException::class)
    fun readByteArrayCount(byteCount: Long): ByteArray

    @Throws(IOException::class)
    fun readByteArray(): ByteArray

    /**
     * Returns a new [InputStream] that reads from this source.
     */
    fun inputStream(): InputStream

    /**
     * Reads a long from this source in hexadecimal form.
     */
    @Throws(IOException::class)
    fun readHexadecimalLong(): Long

    /**
     * Reads a long from this source in decimal form.
     */
    @Throws(IOException::class)
    fun readDecimalLong(): Long

    /**
     * Compares bytes with the content starting offset bytes into this source.
     */
    @Throws(IOException::class)
    fun rangeEquals(offset: Long, bytes: ByteString): Boolean

    fun buffer2(): Buffer
}
