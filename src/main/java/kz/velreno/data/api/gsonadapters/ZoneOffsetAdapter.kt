/*
 * Gson type adapter between a JSON number and Duration. It converts through
 * DateTimeUtils.durationFromMillis on read and durationToMillis on write. A null Duration is
 * written as JSON null.
 */
package kz.velreno.data.api.gsonadapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import kz.velreno.api.result.DateTimeUtils

class ZoneOffsetAdapter : TypeAdapter<org.threeten.bp.Duration>() {
    @Throws(IOException::class)
    override fun read(input: JsonReader): org.threeten.bp.Duration {
        val type = input.peek()
        
        when (type) {
            JsonToken.NUMBER -> {
                // nextLong rejects a fractional number such as 1.5 with NumberFormatException,
                // which is not caught here.
                return DateTimeUtils.durationFromMillis(input.nextLong())
            }
            else -> {}
        }
        
        // Non-number tokens, null included, yield Duration.ZERO, so read never returns null.
        input.skipValue()
        return org.threeten.bp.Duration.ZERO
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: org.threeten.bp.Duration?) {
        if (value == null) {
            out.nullValue()
        } else {
            // Writes the result of durationToMillis, which read takes back only if it arrives as a
            // NUMBER token.
            out.value(DateTimeUtils.durationToMillis(value))
        }
    }
}
