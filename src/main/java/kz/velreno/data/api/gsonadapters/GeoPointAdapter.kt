/*
 * Gson type adapter for GeoPoint. It reads either an object with lon and lat fields or a
 * two-element array in lon, lat order. It always writes the object form, with lon first. Any other
 * token is skipped and read as null.
 */
package kz.velreno.data.api.gsonadapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import kz.velreno.ui.module.map.util.GeoPoint

class GeoPointAdapter : TypeAdapter<GeoPoint>() {
    @Throws(IOException::class)
    override fun read(input: JsonReader): GeoPoint? {
        val type = input.peek()
        
        when (type) {
            JsonToken.BEGIN_OBJECT -> {
                input.beginObject()
                
                var lon = 0.0
                var lat = 0.0
                
                // The field names are checked by position. If the first name is lon it sets lon;
                // any other name sets lat. For example, {"lat":43.2,"lon":76.9} sets lat first,
                // then lon.
                if (input.nextName() == "lon") {
                    lon = input.nextDouble()
                } else {
                    lat = input.nextDouble()
                }
                
                // If both names are lon, the second value overwrites lon and lat stays 0.0.
                if (input.nextName() == "lat") {
                    lat = input.nextDouble()
                } else {
                    lon = input.nextDouble()
                }
                
                // The object must have exactly two fields. A missing field fails at the second
                // nextName, and an extra field fails here at endObject.
                input.endObject()
                return GeoPoint(lon, lat)
            }
            JsonToken.BEGIN_ARRAY -> {
                input.beginArray()
                
                // The array form is purely positional. For example, [76.9, 43.2] gives lon 76.9
                // and lat 43.2. A third element makes endArray fail.
                val lon = input.nextDouble()
                val lat = input.nextDouble()
                
                input.endArray()
                return GeoPoint(lon, lat)
            }
            else -> {}
        }
        
        // Null and all other tokens are consumed and give null.
        input.skipValue()
        return null
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: GeoPoint?) {
        if (value == null) {
            out.nullValue()
        } else {
            // Always writes the object form, so a point read from an array is written back as an
            // object.
            out.beginObject()
            out.name("lon")
            out.value(value.lon)
            out.name("lat")
            out.value(value.lat)
            out.endObject()
        }
    }
}
