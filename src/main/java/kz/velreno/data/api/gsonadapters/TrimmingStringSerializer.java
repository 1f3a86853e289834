/*
 * Gson serializer that writes each string as a JSON primitive with leading and trailing whitespace
 * removed.
 */
package kz.velreno.data.api.gsonadapters;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/** Serializes strings without surrounding whitespace. */
public class TrimmingStringSerializer implements JsonSerializer<String> {

	@Override
	public JsonElement serialize(String inputText, Type sourceType, JsonSerializationContext jsonSerializationContext) {
		// For example, "  Almaty " is written as "Almaty".
		return new JsonPrimitive(inputText.trim());
	}
}
