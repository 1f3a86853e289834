package app.bytes

/**
 * Returns the bytes of this string's UTF-8 representation.
 */
fun String.asUtf8ToByteArray(): ByteArray = toByteArray(Charsets.UTF_8)

/**
 * Decodes the bytes in this array from UTF-8 into a String.
 */
fun ByteArray.toUtf8String(): String = String(this, Charsets.UTF_8)
