/*
 * String formatting helpers: masking a long identifier for display, parsing HTML into styled text,
 * and capitalizing each word.
 */
package kz.velreno.cookie;

import android.text.Html;

import androidx.annotation.Nullable;

public class StringUtils {
    /**
     * Replaces the first 12 characters with bullets and separates groups of four characters with two spaces.
     * @param input text to mask
     * @return masked text, or the trimmed input if it is blank
     */
    @SuppressWarnings("ConstantConditions")
    @Nullable
    public static String maskString(@Nullable String input) {
        if (input == null) {
            return null;
        } else if (input.isEmpty() || input.trim().isEmpty()) {
            return input.trim();
        }

        StringBuilder result = new StringBuilder();
        final String separator = "  ";

        // For example, "1234567890123456" becomes "••••  ••••  ••••  3456": a separator goes
        // before indices 4, 8, 12 and so on, and indices 0 to 11 are bullets. Input shorter than
        // 13 characters comes out as bullets only.
        for (int i = 0; i < input.length(); i++) {
            if (i % 4 == 0 && i != 0) { // every 4th char
                result.append(separator);
            }

            if (i < 12) {
                result.append('•');
            } else {
                result.append(input.charAt(i));
            }
        }

        return result.toString();
    }

    @SuppressWarnings("deprecation")
    public static CharSequence fromHtml(String text) {
        // Uses the one-argument Html.fromHtml, which is deprecated in newer Android versions.
        return Html.fromHtml(text);
    }

    @SuppressWarnings({"ConstantConditions"})
    @Nullable
    public static String capitalizeWords(@Nullable String input) {
        if (input == null) {
            return null;
        } else if (input.isEmpty() || input.trim().isEmpty()) {
            return input.trim();
        }

        // Splitting the trimmed text on whitespace runs collapses the spacing, and each word is
        // lowercased before its first letter is raised, so "jOHN   smith" becomes "John Smith".
        String[] words = input.trim().split("\\s+");
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < words.length; i++) {
            String word = words[i].toLowerCase();
            sb.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));

            if (i < words.length - 1) sb.append(" ");
        }

        return sb.toString();
    }
}
