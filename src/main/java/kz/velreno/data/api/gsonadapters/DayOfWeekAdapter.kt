/*
 * Gson type adapter for DayOfWeek. It reads the day's number from either a JSON number or a
 * numeric string, and writes that number back. Input that is out of range or not numeric reads as
 * null instead of failing.
 */
package kz.velreno.data.api.gsonadapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import org.threeten.bp.DateTimeException

class DayOfWeekAdapter : TypeAdapter<org.threeten.bp.DayOfWeek>() {
    @Throws(IOException::class)
    override fun read(input: JsonReader): org.threeten.bp.DayOfWeek? {
        val type = input.peek()
        
        when (type) {
            JsonToken.STRING -> {
                try {
                    // For example, "3" gives WEDNESDAY. "x" fails at toInt and "9" fails at
                    // DayOfWeek.of, and both read as null.
                    return org.threeten.bp.DayOfWeek.of(input.nextString().toInt())
                } catch (exc: NumberFormatException) {
                    return null
                } catch (exc: DateTimeException) {
                    return null
                }
            }
            JsonToken.NUMBER -> {
                try {
                    // Only DateTimeException is caught here, so 0 or 8 read as null.
                    return org.threeten.bp.DayOfWeek.of(input.nextInt())
                } catch (exc: DateTimeException) {
                    return null
                }
            }
            else -> {}
        }
        
        // Any other token, null included, is consumed whole and read as null.
        input.skipValue()
        return null
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: org.threeten.bp.DayOfWeek?) {
        if (value == null) {
            out.nullValue()
        } else {
            // Always written as a number, even when it was read from a string. For example, MONDAY
            // becomes 1.
            out.value(value.value)
        }
    }
}
