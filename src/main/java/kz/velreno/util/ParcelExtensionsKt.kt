/*
 * Parcel helpers that write booleans as one byte and nullable Int lists as a size followed by the
 * items. Each read has to happen at the same position in the parcel as its matching write.
 */
package kz.velreno.util

import android.os.Parcel

fun Parcel.readBool(): Boolean {
    return readByte() != 0.toByte()
}

// A negative size marks a null list.
fun Parcel.readIntList(): List<Int>? {
    val size = readInt()
    return if (size >= 0) {
        val list = ArrayList<Int>(size)
        for (index in 0 until size) {
            list.add(readInt())
        }
        list
    } else {
        null
    }
}

fun Parcel.writeBool(value: Boolean) {
    writeByte(if (value) 1.toByte() else 0.toByte())
}

fun Parcel.writeIntList(value: List<Int>?) {
    if (value == null) {
        writeInt(-1)
    } else {
        writeInt(value.size)
        for (v in value) {
            writeInt(v)
        }
    }
}
