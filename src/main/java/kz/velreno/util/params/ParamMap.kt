/*
 * Keeps string parameters by key, with helpers that store Ints as decimal strings and remove a key
 * when given null. Parceling writes the entry count and then each key and value; the Parcel
 * constructor reads them back in the same order.
 */
package kz.velreno.util.params

import android.os.Parcel
import android.os.Parcelable
import kz.velreno.util.DefaultParcelable

class ParamMap() : DefaultParcelable {
    private val values: MutableMap<String, String> = mutableMapOf()

    constructor(map: Map<String, String>): this() {
        for (pair in map.entries) {
            values[pair.key] = pair.value
        }
    }

    /**
     * Entries whose key or value reads as null are skipped; a count of zero or less reads nothing,
     * since 0..-1 is empty.
     */
    constructor(parcel: Parcel) : this() {
        val nbOfEntries: Int = parcel.readInt()
        for (i in 0..(nbOfEntries - 1)) {
            val key = parcel.readString()
            val value = parcel.readString()
            if ((key != null) && (value != null)) {
                values.put(key, value)
            }
        }
    }

    /**
     * Stored text that is not a valid Int, such as "12a" or a value beyond Int range, gives null.
     */
    fun getInt(key: String): Int? {
        return values.get(key)?.let {
            try {
                Integer.parseInt(it)
            } catch (e: NumberFormatException) {
                null
            }
        }
    }

    fun getString(key: String): String? {
        return values.get(key)
    }

    /**
     * Both put methods return this for chaining; a null value deletes the key instead of storing
     * it.
     */
    fun putInt(key: String, value: Int?): ParamMap {
        if (value != null) {
            values.put(key, value.toString())
        } else {
            values.remove(key)
        }
        return this
    }

    fun putString(key: String, value: String?): ParamMap {
        if (value != null) {
            values.put(key, value)
        } else {
            values.remove(key)
        }
        return this
    }

    override fun toString(): String {
        if (values.isEmpty()) {
            return "{}"
        }
        val builder: StringBuilder = StringBuilder("{")
        for (key in values.keys) {
            builder.append(key)
            builder.append(": ")
            builder.append(values.get(key))
            builder.append(", ")
        }
        // Cuts the trailing ", " left by the loop, e.g. turning "{a: 1, " into "{a: 1}".
        return builder.substring(0, builder.length - 2) + "}"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(values.size)
        for (pair in values.entries) {
            parcel.writeString(pair.key)
            parcel.writeString(pair.value)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ParamMap> = object : Parcelable.Creator<ParamMap> {

            override fun createFromParcel(source: Parcel): ParamMap {
                return ParamMap(source)
            }

            override fun newArray(size: Int): Array<ParamMap?> {
                return kotlin.arrayOfNulls(size)
            }

        }
    }
}
