/*
 * Gson type adapter between JSON and Instant. On read, a number goes through
 * DateTimeUtils.instantFromMillis and a string goes through DateTimeUtils.parseInstant. On write,
 * the value goes through formatInstant. Any other token is skipped and read as null.
 */
package kz.velreno.data.api.gsonadapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import kz.velreno.api.result.DateTimeUtils
import org.threeten.bp.Instant

class DateTimeAdapter : TypeAdapter<Instant?>() {
    @Throws(IOException::class)
    override fun read(input: JsonReader): Instant? {
        val type = input.peek()

        when (type) {
            // Numeric and string input use different helpers, so the adapter accepts both JSON
            // shapes.
            JsonToken.NUMBER -> {
                return DateTimeUtils.instantFromMillis(input.nextLong())
            }
            JsonToken.STRING -> {
                return DateTimeUtils.parseInstant(input.nextString())
            }
            else -> {}
        }

        // skipValue consumes a null, an object or an array whole, which keeps the reader aligned
        // for the next field.
        input.skipValue()
        return null
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: Instant?) {
        if (value == null) {
            out.nullValue()
        } else {
            out.value(DateTimeUtils.formatInstant(value))
        }
    }
}
