/*
 * Gson adapter factory that wraps the adapter Gson would otherwise use for any class annotated
 * with RuntimeTypeMarker. When writing, the wrapper turns off null serialization, so null fields
 * are left out of everything the delegate writes, nested values included. Reading passes straight
 * through.
 */
package kz.velreno.data.api.gsonadapters

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class NullSkippingTypeAdapter<T>(private val delegate: TypeAdapter<T>) : TypeAdapter<T>() {
    override fun read(input: JsonReader): T? {

        return delegate.read(input)
    }

    // Writes the value with null serialization turned off, then restores the writer's setting
    override fun write(out: JsonWriter, o: T?) {
        val serializeNulls = out.serializeNulls

        out.serializeNulls = false

        try {
            delegate.write(out, o)
        } finally {
            // Runs in finally, so the caller's setting comes back even if the delegate throws.
            out.serializeNulls = serializeNulls
        }
    }

    companion object {
        @JvmField
        val FACTORY = object : TypeAdapterFactory {
            override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
                val raw = type.rawType

                if (raw.isAnnotationPresent(RuntimeTypeMarker::class.java)) {
                    // getDelegateAdapter skips this factory, so the wrapped adapter is the next
                    // one Gson would pick, not this wrapper again.
                    return NullSkippingTypeAdapter(gson.getDelegateAdapter(this, type))
                }

                // Returning null declines the type and lets Gson try its other factories.
                return null
            }
        }
    }
}
