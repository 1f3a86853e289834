/*
 * Joins mixed pieces into one SpannableStringBuilder and styles each StyledText piece over the
 * exact character range it occupies.
 */
package kz.velreno.text.format;

import android.text.SpannableStringBuilder;

import kz.velreno.core.settings.StringProvider;
import kz.velreno.data.entity.core.Money;

public class SpanBuilder {

    static CharSequence buildSpans(StringProvider resources, Object... objects) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        int start = 0;
        for (Object object : objects) {
            boolean typed = object instanceof StyledText;
            // Other objects go through String.valueOf, so the char ' ' becomes a space and null
            // becomes "null". Only a StyledText whose text is null is skipped.
            String str = typed ? ((StyledText) object).getText() : String.valueOf(object);
            if (str != null) {
                sb.append(str);
                if (typed) {
                    ((StyledText) object).spanStart = start;
                    ((StyledText) object).spanEnd = start + str.length();
                }
                start += str.length();
            }
        }
        // Spans are applied in a second pass, after all text is appended.
        for (Object object : objects) {
            if (object instanceof StyledText) {
                ((StyledText) object).applySpans(resources, sb);
            }
        }
        return sb;
    }

    public static CharSequence buildPlainSpans(Object... objects) {
        return buildSpans(null, objects);
    }

    public static CharSequence formatTengeAmount(Money money) {
        StyledText symbol = new StyledText("₸");
        symbol.setRelativeSize(0.8f);
        // The output is the formatted amount, a space, then the tenge sign at 0.8 of the
        // surrounding size.
        return buildPlainSpans(money.format(true, false), ' ', symbol);
    }
}
