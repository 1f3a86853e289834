/*
 * Gson type adapter that converts between JSON strings and OffsetDateTime through
 * DateTimeUtils.parseOffsetDateTime and formatOffsetDateTime. Only string tokens are parsed.
 * Numbers, null and nested values are consumed and read as null.
 */
package kz.velreno.data.api.gsonadapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import kz.velreno.api.result.DateTimeUtils
import org.threeten.bp.OffsetDateTime

class PeriodAdapter : TypeAdapter<OffsetDateTime?>() {
    @Throws(IOException::class)
    override fun read(input: JsonReader): OffsetDateTime? {
        val type = input.peek()

        when (type) {
            JsonToken.STRING -> {
                // Any exception thrown inside parseOffsetDateTime is not caught here and reaches
                // the caller.
                return DateTimeUtils.parseOffsetDateTime(input.nextString())
            }
            else -> {}
        }

        input.skipValue()
        return null
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: OffsetDateTime?) {
        if (value == null) {
            out.nullValue()
        } else {
            // A null value is written as JSON null, matching what read returns for a null token.
            out.value(DateTimeUtils.formatOffsetDateTime(value))
        }
    }
}
