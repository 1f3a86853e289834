/*
 * Holds one piece of text with optional style settings. The setters record those settings,
 * SpanBuilder assigns the piece's start and end offsets, and then applySpans attaches one span for
 * each style that is set.
 */
package kz.velreno.text.format;

import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.TypefaceSpan;

import kz.velreno.core.settings.StringProvider;

public class StyledText {

    private String text;
    /**
     * These are half-open offsets into the builder, so end minus start equals the text length.
     * Both stay 0 until SpanBuilder fills them.
     */
    int spanStart;
    int spanEnd;
    private boolean bold = false;
    /**
     * These fields are boxed so that null means not set, and no span is added for them.
     */
    private Integer textSize;
    private Float relativeSize;
    private Integer color;
    private String typeface;

    public StyledText(String text, Object... args) {
        // The text is treated as a format pattern even with no args, so a literal percent sign
        // must be written as "%%".
        this.text = String.format(text, args);
    }

    void applySpans(StringProvider resources, SpannableStringBuilder sb) {
        // Bold is done with a medium sans-serif TypefaceSpan. If a typeface is also set, both
        // typeface spans cover the same range.
        if (bold) {
            String font = resolveFontFamily(resources);
            sb.setSpan(
                new TypefaceSpan(font),
                spanStart,
                spanEnd,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            );
        }
        if (textSize != null) {
            sb.setSpan(
                new AbsoluteSizeSpan(textSize, true),
                spanStart,
                spanEnd,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            );
        }
        if (relativeSize != null) {
            sb.setSpan(
                new RelativeSizeSpan(relativeSize),
                spanStart,
                spanEnd,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            );
        }
        if (typeface != null) {
            sb.setSpan(
                new TypefaceSpan(typeface),
                spanStart,
                spanEnd,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            );
        }
        if (color != null) {
            sb.setSpan(
                new ForegroundColorSpan(color),
                spanStart,
                spanEnd,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            );
        }
    }

    /**
     * Always returns the same family and never reads resources, so a null StringProvider is
     * accepted.
     */
    private String resolveFontFamily(StringProvider resources) {
        return "sans-serif-medium";
    }

    public StyledText bold() {
        bold = true;
        return this;
    }

    String getText() {
        return text;
    }

    public StyledText setRelativeSize(float relativeSize) {
        this.relativeSize = relativeSize;
        return this;
    }

    public StyledText setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public StyledText setTypeface(String typeface) {
        this.typeface = typeface;
        return this;
    }
}
