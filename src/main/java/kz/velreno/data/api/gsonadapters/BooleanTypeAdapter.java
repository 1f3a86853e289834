/*
 * Gson adapter that reads a boolean field leniently from JSON booleans, numbers or strings, and
 * writes it as a plain JSON boolean or null.
 */
package kz.velreno.data.api.gsonadapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/** Reads booleans that may also arrive as numbers or strings. */
public class BooleanTypeAdapter extends TypeAdapter<Boolean> {

	@Override
	public Boolean read(JsonReader in) throws IOException {
		JsonToken peek = in.peek();
		switch (peek) {
			case BOOLEAN:
				return in.nextBoolean();
			case NULL:
				in.nextNull();
				return null;
			case NUMBER:
				// Any nonzero integer counts as true, so 2 and -1 both give true; nextInt fails on
				// a fractional number such as 1.5.
				return in.nextInt() != 0;
			case STRING:
				// Only "true", in any letter case, gives true, so "1" or "yes" read as false.
				return Boolean.parseBoolean(in.nextString());
			default:
				throw new IllegalStateException("Expected BOOLEAN or NUMBER but was " + peek);
		}
	}

	@Override
	public void write(JsonWriter out, Boolean value) throws IOException {
		if (value == null) {
			out.nullValue();
			return;
		}
		out.value(value);
	}
}
