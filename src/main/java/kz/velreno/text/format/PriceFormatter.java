/*
 * Builds styled CharSequence prices by wrapping each text piece in a StyledText with size and font
 * settings. It then passes the pieces, in display order, to SpanBuilder, which joins them and
 * applies the spans. Label text and font names come from the injected StringProvider, which must
 * be set before the bonus or percent methods run.
 */
package kz.velreno.text.format;

import android.text.TextUtils;

import javax.inject.Inject;

import kz.velreno.R;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.data.entity.core.Money;

/**
 * Creates price representations as {@link android.text.Spannable} text
 */

public class PriceFormatter {

    /**
     * Set by PriceFormatterInjector when the formatter is built through PriceFormatterFactory. A
     * formatter created any other way has this field null, and formatBonus or formatPercentLabeled
     * would then throw NullPointerException at getString.
     */
    @Inject StringProvider resources;

    /**
     * Output looks like "&lt;bonus label&gt; XXXXX тг."
     */
    public CharSequence formatBonus(String money, int textSize) {
        // TextUtils.isEmpty is true for both null and a zero-length string, so either case returns
        // an empty result instead of a bare label.
        if (TextUtils.isEmpty(money)) {
            return "";
        } else {
            StyledText label = new StyledText(resources.getString(R.string.label_bonus) + " ");
            StyledText price = new StyledText(money);
            StyledText postLabel = new StyledText(" тг.");
            label.setTextSize(textSize).setTypeface(resources.getString(R.string.font_medium));
            price.setTextSize(textSize).setTypeface(resources.getString(R.string.font_medium));
            postLabel.setTextSize(textSize).setTypeface(resources.getString(R.string.font_medium));
            return SpanBuilder.buildSpans(resources, label, price, postLabel);
        }
    }

    /**
     * Output looks like "&lt;bonus label&gt; XXXXX%"
     */
    public CharSequence formatPercent(String percent, int textSize) {
        return formatPercentLabeled(percent, textSize, true);
    }


    /**
     * Output looks like "XXXXX%" or "&lt;bonus label&gt; XXXXX%"
     */
    public CharSequence formatPercentLabeled(String percent, int textSize, boolean bonus) {
        if (TextUtils.isEmpty(percent)) {
            return "";
        } else {
            // The label and percent sign are drawn two units smaller than the number, so textSize
            // 16 gives 14.
            int secondarySize = textSize - 2;
            // With bonus false the empty label adds no characters, so its span range is empty and
            // the output starts with the number.
            StyledText label = new StyledText("");
            if (bonus) {
                label = new StyledText(resources.getString(R.string.label_bonus) + " ");
                label.setTextSize(secondarySize);
            }
            StyledText price = new StyledText(percent);
            // StyledText runs its text through String.format, so "%%" with no arguments becomes a
            // single "%".
            StyledText postLabel = new StyledText("%%");
            price.setTextSize(textSize).setTypeface(resources.getString(R.string.font_medium));
            postLabel.setTextSize(secondarySize);
            return SpanBuilder.buildSpans(resources, label, price, postLabel);
        }
    }

    /**
     * Creates {@link CharSequence} without applying special formatting,
     * supports {@link StyledText} objects updating
     *
     * @param objects Merges elements in the order of appearance
     */
    public CharSequence join(Object... objects) {
        return SpanBuilder.buildSpans(resources, objects);
    }

    public CharSequence formatRate(Money rate) {
        StyledText rateLabel = new StyledText("1");
        // Sizes here are fixed at 20 for the numbers and 16 for the separating text, with no
        // caller setting. The output reads like "1л = <rate> тг.".
        rateLabel.setTextSize(20).bold();
        StyledText equalsLabel = new StyledText("л = ");
        equalsLabel.setTextSize(16);
        StyledText rateValue = new StyledText(rate.format(false, false));
        rateValue.setTextSize(20).bold();
        StyledText tgLabel = new StyledText(" тг.");
        tgLabel.setTextSize(16);
        return SpanBuilder.buildSpans(resources, rateLabel, equalsLabel, rateValue, tgLabel);
    }

    public CharSequence formatTenge(Money money) {
        return SpanBuilder.formatTengeAmount(money);
    }
}
