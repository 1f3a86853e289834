/*
 * Provides small byte helpers for bounds checking, comparing ranges of two arrays, turning a byte
 * or int into hex text, and reversing byte order.
 */
package app.bytes

import bytes.util.hexDigits

internal fun rangeEquals(
    a: ByteArray,
    aOffset: Int,
    b: ByteArray,
    bOffset: Int,
    byteCount: Int
): Boolean {
    // Compares byteCount pairs starting at the two offsets, and the caller must keep both ranges
    // inside their arrays; a zero count returns true.
    for (i in 0 until byteCount) {
        if (a[i + aOffset] != b[i + bOffset]) return false
    }
    return true
}

internal fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
    // (offset or byteCount) is negative when either one is, and comparing size - offset against
    // byteCount avoids computing offset + byteCount, which could overflow.
    if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
        throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }
}

internal fun byteToHex(i: Byte): String {
    val result = CharArray(2)
    // Masking after the shift drops the sign extension of negative bytes, so 0x3C gives indexes 3
    // and 12.
    result[0] = hexDigits[i.toInt() shr 4 and 0xf]
    result[1] = hexDigits[i.toInt() and 0xf]
    return String(result)
}

internal fun intToHex(i: Int): String {
    if (i == 0) {
        return "0"
    }

    val result = CharArray(8)
    result[0] = hexDigits[i shr 28 and 0xf]
    result[1] = hexDigits[i shr 24 and 0xf]
    result[2] = hexDigits[i shr 20 and 0xf]
    result[3] = hexDigits[i shr 16 and 0xf]
    result[4] = hexDigits[i shr 12 and 0xf]
    result[5] = hexDigits[i shr 8 and 0xf]
    result[6] = hexDigits[i shr 4 and 0xf]
    result[7] = hexDigits[i and 0xf]

    // skip leading zeros
    var begin = 0
    // An input of 0x1A gives indexes 0,0,0,0,0,0,1,10 before trimming, leaving two characters.
    while (begin < result.size && result[begin] == '0') begin++
    return String(result, begin, result.size - begin)
}

internal fun Short.reverseBytes(): Short {
    val s = this.toInt()
    // For example, 0x1234 becomes 0x3412.
    return ((s and 0xff shl 8) or (s and 0xff00 ushr 8)).toShort()
}

internal fun Int.reverseBytes(): Int {
    // For example, 0x11223344 becomes 0x44332211, and ushr keeps the top byte from sign-extending
    // into the result.
    return (this and 0xff shl 24) or
            (this and 0xff00 shl 8) or
            (this and 0xff0000 ushr 8) or
            (this and -0x1000000 ushr 24)
}
