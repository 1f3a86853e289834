/*
 * Gson type adapter that maps Gender to and from its integer value. A JSON null reads as
 * Gender(0). Any token other than a number or null makes read throw IllegalStateException.
 */
package kz.velreno.data.api.gsonadapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import kz.velreno.data.entity.core.Gender

class GenderAdapter : TypeAdapter<Gender>() {
    @Throws(IOException::class)
    override fun read(input: JsonReader): Gender {
        val type = input.peek()
        
        when (type) {
            JsonToken.NUMBER -> return Gender(input.nextInt())
            JsonToken.NULL -> {
                // The null has to be consumed before returning, otherwise the reader would stay on
                // it.
                input.nextNull()
                return Gender(0)
            }
            else -> {}
        }
        
        // For example, a string "1" produces the message Expected NUMBER, but was STRING.
        throw IllegalStateException("Expected NUMBER, but was $type")
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: Gender?) {
        if (value == null) {
            out.nullValue()
        } else {
            // Written through toLong as a number, which read's nextInt takes back.
            out.value(value.value.toLong());
        }
    }
}
