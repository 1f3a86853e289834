/*
 * Gson type adapter that builds Money from the text of a JSON value and writes it back through
 * toPlainString. A null token, or text that the Money constructor rejects with
 * NumberFormatException, reads as null.
 */
package kz.velreno.data.api.gsonadapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import kz.velreno.data.entity.core.Money

class MoneyAdapter : TypeAdapter<Money>() {
    @Throws(IOException::class)
    override fun read(input: JsonReader): Money? {
        val type = input.peek()

        if (type == JsonToken.NULL) {
            // The null token is consumed so that the reader moves past it.
            input.skipValue()
            return null
        }

        try {
            // nextString also accepts a number token, so 12.50 and "12.50" read the same. An
            // object or an array makes it throw.
            return Money(input.nextString())
        } catch (exc: NumberFormatException) {
            return null
        }
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: Money?) {
        if (value == null) {
            out.nullValue()
        } else {
            // A null value is written as JSON null, and read turns that back into null.
            out.value(value.toPlainString())
        }
    }
}
