package kz.velreno.ui.widget.htmltextview;

import android.graphics.RectF;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

import kz.velreno.R;

/**
 * Highlights the touched clickable span and sends a click when the finger lifts over the span it
 * went down on; with a long click listener, holding past the long press timeout sends a long click
 * instead.
 */
public class HighlightLinkMovementMethod extends LinkMovementMethod {
    private static HighlightLinkMovementMethod instance;
    /**
     * Reused on every touch, so no RectF is allocated per event.
     */
    private final RectF touchedLineBounds = new RectF();
    private ClickableSpan pressedSpan;
    private LongPressCallback longPressCallback;
    /**
     * Only the last view is remembered, so alternating between two TextViews clears the mask again
     * on each switch.
     */
    private int lastHashCode;
    private boolean isUrlHighlighted;
    private boolean wasLongPressTriggered;
    private OnLinkClickListener linkClickListener;
    private OnLinkLongClickListener longClickListener;

    protected HighlightLinkMovementMethod() {
    }

    private static void setupView(int linkifyMask, HighlightLinkMovementMethod movementMethod, TextView textView) {
        // Installing this first means Linkify finds a LinkMovementMethod already set and keeps it.
        textView.setMovementMethod(movementMethod);
        // -2 means the text is not linkified
        if (linkifyMask != -2) {
            Linkify.addLinks(textView, linkifyMask);
        }
    }

    /**
     * Clears the long press state, the pressed span, the highlight and any pending long press
     */
    private void resetTouchState(TextView textView) {
        wasLongPressTriggered = false;
        pressedSpan = null;
        removeHighlight(textView);
        cancelLongPress(textView);
    }

    /**
     * Creates a new instance, sets it as movement method of the passed {@link TextView} instances
     * and linkifies them with the given mask.
     *
     * @param linkifyMask The mask passed to {@link Linkify#addLinks(TextView, int)}, -2 for none
     * @param textViews   The {@link TextView} instances that get the returned movement method
     * @return The created instance
     */
    public static HighlightLinkMovementMethod createWithLinkify(int linkifyMask, TextView... textViews) {
        // Each call creates a separate instance, so listeners set on it affect only these views.
        HighlightLinkMovementMethod instance = newInstance();
        for (TextView textView : textViews) {
            setupView(linkifyMask, instance, textView);
        }
        return instance;
    }

    /**
     * Creates a new instance and sets it as movement method of the passed {@link TextView}
     * instances without linkifying them.
     *
     * @param textViews The {@link TextView} instances that get the returned movement method
     * @return The created instance
     */
    public static HighlightLinkMovementMethod create(TextView... textViews) {
        return createWithLinkify(-2, textViews);
    }


    /**
     * Creates a new instance of HighlightLinkMovementMethod.
     *
     * @return An instance of HighlightLinkMovementMethod
     */
    public static HighlightLinkMovementMethod newInstance() {
        return new HighlightLinkMovementMethod();
    }

    /**
     * Invokes the span unless the click listener has handled the click
     */
    protected void dispatchClick(TextView textView, ClickableSpan span) {
        SpanInfo spanInfo = SpanInfo.create(textView, span);
        // A listener returning true consumes the click; false, or no listener, falls back to the
        // span's own onClick.
        boolean invokeClick = linkClickListener == null || !linkClickListener.onLinkClick(textView, spanInfo.getText());
        if (invokeClick) {
            spanInfo.getSpan().onClick(textView);
        }
    }

    /**
     * Invokes the span unless the long click listener has handled the long click
     */
    protected void dispatchLongClick(TextView textView, ClickableSpan span) {
        SpanInfo spanInfo = SpanInfo.create(textView, span);
        // When the long click is not consumed, the span's plain onClick runs, so an unhandled long
        // press acts as a click.
        boolean invokeClick = longClickListener == null || !longClickListener.onLinkLongClick(textView, spanInfo.getText());
        if (invokeClick) {
            spanInfo.getSpan().onClick(textView);
        }
    }

    /**
     * Checks whether a clickable span is located on the touched area
     *
     * @param textView  The textView that is being touched
     * @param spannable The text of the textView
     * @param event     The motion event
     * @return The touched clickable span, or null if there is none
     */
    protected ClickableSpan findClickableSpan(TextView textView, Spannable spannable, MotionEvent event) {
        //get coordinates
        int x = (int) event.getX();
        int y = (int) event.getY();
        //change to relative coordinates
        x -= textView.getTotalPaddingLeft();
        y -= textView.getTotalPaddingTop();
        //include scroll
        x += textView.getScrollX();
        y += textView.getScrollY();
        //find position in text
        Layout layout = textView.getLayout();
        // The layout must be non-null here. getOffsetForHorizontal snaps to the nearest offset
        // even past the end of the line.
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        touchedLineBounds.left = layout.getLineLeft(line);
        touchedLineBounds.top = layout.getLineTop(line);
        touchedLineBounds.right = layout.getLineWidth(line) + touchedLineBounds.left;
        touchedLineBounds.bottom = layout.getLineBottom(line);
        // This excludes touches in the empty space beside a short line: for a line with left 0 and
        // width 120, a touch at x=200 maps to its last offset but fails here.
        if (touchedLineBounds.contains(x, y)) {
            //find the span
            ClickableSpan[] spans = spannable.getSpans(off, off, ClickableSpan.class);
            // With overlapping spans, the first one returned wins.
            for (Object span : spans) {
                if (span instanceof ClickableSpan)
                    return (ClickableSpan) span;
            }
        }
        return null;
    }


    /**
     * Highlights the passed span and sets the tag of the TextView to be the BackgroundColorSpan that
     * highlights the link.
     *
     * @param textView  The textView whose span we want to highlight
     * @param span      The span to highlight as returned from {@link #findClickableSpan(TextView, Spannable, MotionEvent)}
     * @param spannable The Spannable of the TextView
     */
    protected void highlight(TextView textView, ClickableSpan span, Spannable spannable) {
        // Only one highlight exists at a time; another span is not highlighted until
        // removeHighlight has run.
        if (isUrlHighlighted) {
            return;
        }
        isUrlHighlighted = true;
        int spanStart = spannable.getSpanStart(span);
        int spanEnd = spannable.getSpanEnd(span);
        BackgroundColorSpan highlightSpan = new BackgroundColorSpan(textView.getHighlightColor());
        spannable.setSpan(highlightSpan, spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The tag lets removeHighlight find this exact span again.
        textView.setTag(R.id.bettermovementmethod_highlight_background_span, highlightSpan);
        Selection.setSelection(spannable, spanStart, spanEnd);
    }

    /**
     * Cancel any ongoing long press handler
     */
    protected void cancelLongPress(TextView textView) {
        if (longPressCallback != null) {
            textView.removeCallbacks(longPressCallback);
            longPressCallback = null;
        }
    }

    /**
     * Removes any highlights made by {@link #highlight(TextView, ClickableSpan, Spannable)} and immediately removes any set selections made
     *
     * @param textView The textView containing the text to operate on
     */
    protected void removeHighlight(TextView textView) {
        if (!isUrlHighlighted) {
            return;
        }
        isUrlHighlighted = false;
        // The text must be Spannable and must still hold the span stored in the tag.
        Spannable spannable = (Spannable) textView.getText();
        BackgroundColorSpan highlightSpan = (BackgroundColorSpan) textView.getTag(R.id.bettermovementmethod_highlight_background_span);
        spannable.removeSpan(highlightSpan);
        Selection.removeSelection(spannable);
    }

    /**
     * Sets the link click listener of this instance. Not allowed on the shared static instance.
     *
     * @param linkClickListener The onClickListener instance
     * @return The current instance of HighlightLinkMovementMethod to have a fluent API
     */
    public HighlightLinkMovementMethod setOnLinkClickListener(OnLinkClickListener linkClickListener) {
        if (this == instance) {
            throw new UnsupportedOperationException("Setting a click listener on the instance returned by getInstance() is not supported to avoid memory leaks. Please use newInstance() or any of the linkify() methods instead.");
        }
        this.linkClickListener = linkClickListener;
        return this;
    }

    /**
     * Sets the link long click listener of this instance.
     *
     * @param longClickListener The onLongClickListener instance
     * @return The current instance of HighlightLinkMovementMethod to have a fluent API
     */
    public HighlightLinkMovementMethod setOnLinkLongClickListener(OnLinkLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
        return this;
    }

    /**
     * Schedules the execution of the long press listener
     *
     * @param textView The textView whose span we want to do long press
     * @param listener The callback instance
     */
    protected void scheduleLongPress(TextView textView, LongPressCallback.LongPressListener listener) {
        longPressCallback = new LongPressCallback();
        longPressCallback.setListener(listener);
        // Runs after the system long press timeout unless cancelLongPress removes it first.
        textView.postDelayed(longPressCallback, ViewConfiguration.getLongPressTimeout());
    }

    @Override
    public boolean onTouchEvent(final TextView textView, Spannable spannable, MotionEvent event) {
        //the auto link mask is cleared once for each TextView this instance handles
        if (lastHashCode != textView.hashCode()) {
            lastHashCode = textView.hashCode();
            // Clearing the mask stops later setText calls from auto-linking again over the
            // existing spans.
            textView.setAutoLinkMask(0);
        }
        final ClickableSpan span = findClickableSpan(textView, spannable, event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // pressedSpan is fixed at ACTION_DOWN; later events in the gesture are compared
            // against it.
            pressedSpan = span;
        }
        // The gesture is consumed only when ACTION_DOWN landed on a span; otherwise false lets the
        // TextView handle it.
        boolean noPressedUrlSpan = pressedSpan == null;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (span != null) {
                    highlight(textView, span, spannable);
                }
                if (!noPressedUrlSpan && longClickListener != null) {
                    scheduleLongPress(textView, new LongPressCallback.LongPressListener() {
                        @Override
                        public void perform() {
                            wasLongPressTriggered = true;
                            textView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                            removeHighlight(textView);
                            // span is the one captured at ACTION_DOWN, not the one under the
                            // finger when the timer fires.
                            dispatchLongClick(textView, span);
                        }
                    });
                }
                return !noPressedUrlSpan;
            case MotionEvent.ACTION_MOVE:
                //leaving the pressed span cancels the pending long press
                if (span != pressedSpan) {
                    cancelLongPress(textView);
                }
                //until a long press fires, the highlight follows the span under the finger
                if (!wasLongPressTriggered) {
                    if (span != null) {
                        highlight(textView, span, spannable);
                    } else {
                        removeHighlight(textView);
                    }
                }
                return !noPressedUrlSpan;
            case MotionEvent.ACTION_UP:
                // A click needs no fired long press and a release over the same span the gesture
                // started on.
                if (!wasLongPressTriggered && !noPressedUrlSpan) {
                    if (span == pressedSpan) {
                        dispatchClick(textView, span);
                    }
                }
                // State is reset on every release, including after a long press, so the next
                // gesture starts clean.
                resetTouchState(textView);
                return !noPressedUrlSpan;
            case MotionEvent.ACTION_CANCEL:
                resetTouchState(textView);
                return false;
        }
        // Other actions, such as extra pointers, are left unhandled.
        return false;
    }

    /**
     * Pairs a span with the text reported to the listeners.
     */
    protected static class SpanInfo {
        private ClickableSpan span;
        private String text;

        /**
         * Creates a SpanInfo
         *
         * @param span the span involved on the touch event
         * @param text the span text, or the URL in case of an URLSpan
         */
        protected SpanInfo(ClickableSpan span, String text) {
            this.span = span;
            this.text = text;
        }

        protected static SpanInfo create(TextView textView, ClickableSpan span) {
            Spanned spanned = (Spanned) textView.getText();
            String text;
            if (span instanceof URLSpan) {
                text = ((URLSpan) span).getURL();
            } else {
                // The span must still be in the text, or these offsets are -1 and subSequence
                // throws.
                int spanStart = spanned.getSpanStart(span);
                int spanEnd = spanned.getSpanEnd(span);
                text = spanned.subSequence(spanStart, spanEnd).toString();
            }
            return new SpanInfo(span, text);
        }

        /**
         * Returns the original span
         */
        protected ClickableSpan getSpan() {
            return span;
        }

        /**
         * Returns the text of the original span or the URL if it's an {@link URLSpan}
         */
        protected String getText() {
            return text;
        }
    }

    /**
     * setListener must be called before the callback is posted; run() does not check for null.
     */
    protected final static class LongPressCallback implements Runnable {
        private LongPressListener listener;

        public void setListener(LongPressListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            listener.perform();
        }

        protected interface LongPressListener {
            void perform();
        }
    }

    /**
     * Return true to consume the long click; false lets the span's onClick run.
     */
    public interface OnLinkLongClickListener {
        boolean onLinkLongClick(TextView textView, String url);
    }

    /**
     * Return true to consume the click; false lets the span's onClick run.
     */
    public interface OnLinkClickListener {
        boolean onLinkClick(TextView textView, String url);
    }
}
