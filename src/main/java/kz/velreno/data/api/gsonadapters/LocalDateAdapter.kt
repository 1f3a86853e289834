/*
 * Gson type adapter that converts between JSON strings and LocalDate through
 * DateTimeUtils.parseLocalDate and formatLocalDate. Only string tokens are parsed. Numbers, null
 * and nested values are skipped and read as null.
 */
package kz.velreno.data.api.gsonadapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import kz.velreno.api.result.DateTimeUtils
import org.threeten.bp.LocalDate

class LocalDateAdapter : TypeAdapter<LocalDate?>() {
    @Throws(IOException::class)
    override fun read(input: JsonReader): LocalDate? {
        val type = input.peek()

        when (type) {
            JsonToken.STRING -> {
                // Any exception thrown inside parseLocalDate is not caught here and reaches the
                // caller.
                return DateTimeUtils.parseLocalDate(input.nextString())
            }
            else -> {}
        }

        input.skipValue()
        return null
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: LocalDate?) {
        if (value == null) {
            out.nullValue()
        } else {
            // A null value is written as JSON null, matching what read returns for it.
            out.value(DateTimeUtils.formatLocalDate(value))
        }
    }
}
