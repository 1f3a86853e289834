/*
 * Registers BooleanTypeAdapter on a Gson instance for Boolean.class and checks how JSON numbers,
 * strings and null turn into Boolean values.
 */
package kz.velreno.data.api.gsonadapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;

public class BooleanTypeAdapterTest {

    private final Gson gson = new GsonBuilder().registerTypeAdapter(Boolean.class, new BooleanTypeAdapter()).create();

    @Test
    public void readsBooleansSentAsNumbersStringsOrNull() {
        // The numbers 1 and 0 map to true and false, and the uppercase string "TRUE" is true. The
        // string "1" reads as false, unlike the number 1, and JSON null stays null instead of
        // becoming false.
        assertEquals(true, gson.fromJson("1", Boolean.class));
        assertEquals(false, gson.fromJson("0", Boolean.class));
        assertEquals(true, gson.fromJson("\"TRUE\"", Boolean.class));
        assertEquals(false, gson.fromJson("\"1\"", Boolean.class));
        assertNull(gson.fromJson("null", Boolean.class));
    }
}
