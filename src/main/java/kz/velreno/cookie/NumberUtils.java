/*
 * Parses a decimal integer string, returning null instead of throwing when the text is not a valid
 * int, such as "12a" or the overflowing "3000000000".
 */
package kz.velreno.cookie;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NumberUtils {
    @Nullable
    public static Integer parseIntOrNull(@NonNull String input) {
        Integer result = null;

        try {
            result = Integer.valueOf(input);
        } catch (NumberFormatException ignore) {
        }

        return result;
    }
}
