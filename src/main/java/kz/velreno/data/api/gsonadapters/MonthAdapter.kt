/*
 * Gson type adapter for Month. It takes the month's number from a JSON number or a numeric string
 * and writes it back as a number. Invalid numbers, non-numeric text, null and other tokens read as
 * null instead of failing.
 */
package kz.velreno.data.api.gsonadapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import org.threeten.bp.DateTimeException
import org.threeten.bp.Month

class MonthAdapter : TypeAdapter<Month?>() {
    @Throws(IOException::class)
    override fun read(input: JsonReader): Month? {
        val type = input.peek()

        when (type) {
            JsonToken.STRING -> {
                // Numeric text such as "11" is accepted. Non-numeric text, or a value Month.of rejects
                // with DateTimeException, gives null.
                val numberStr = input.nextString()
                try {
                    return Month.of(numberStr.toInt())
                } catch (exc: NumberFormatException) {
                    return null
                } catch (exc: DateTimeException) {
                    return null
                }
            }
            JsonToken.NUMBER -> {
                try {
                    // Numbers go straight to Month.of, so 12 gives DECEMBER, while 13 or 0 give
                    // null.
                    return Month.of(input.nextInt())
                } catch (exc: DateTimeException) {
                    return null
                }
            }
            else -> {}
        }

        // Null, objects and arrays are consumed whole, so parsing continues with the next value.
        input.skipValue()
        return null
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: Month?) {
        if (value == null) {
            out.nullValue()
        } else {
            // Always written as a number, even when it was read from a string. For example, MARCH
            // is written as 3.
            out.value(value.value)
        }
    }
}
