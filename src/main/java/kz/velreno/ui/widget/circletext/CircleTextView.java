/*
 * Draws text centred on a filled oval. The view is a FrameLayout whose own background is an oval
 * GradientDrawable, and its one child TextView fills it with white, centred text. Both
 * constructors call readAttributes before initViews, because initViews uses the textSize that
 * readAttributes sets. The static applyColor and applyText take the view as their first argument
 * and forward to setColor and setText.
 */
package kz.velreno.ui.widget.circletext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import kz.velreno.Styleables;
import kz.velreno.cookie.DimenUtils;

public class CircleTextView extends FrameLayout {
    private TextView textView;
    private GradientDrawable background;
    private float textSize;

    public CircleTextView(Context context) {
        super(context);
        // With no attributes, readAttributes still runs its zero check, so the size defaults to
        // 12sp.
        readAttributes(null);
        initViews();
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        initViews();
    }

    private void initViews() {
        background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        setBackground(background);

        textView = new TextView(getContext());
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        // textSize already holds pixels, so the PX unit keeps it from being scaled a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        addView(textView);
        LayoutParams layoutParams = (LayoutParams) textView.getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        textView.setLayoutParams(layoutParams);

        // Both minimums are 20dp, converted to pixels, so the view measures at least that much
        // even with empty text.
        setMinimumHeight((int) DimenUtils.dpToPx(getContext(), 20));
        setMinimumWidth((int) DimenUtils.dpToPx(getContext(), 20));
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext()
                    .getTheme()
                    .obtainStyledAttributes(
                            attrs,
                            Styleables.CircleTextView,
                            0, 0);
            try {
                // Index 0 is the first entry of Styleables.CircleTextView, and a missing attribute
                // yields 0. The finally block recycles the array even if reading it throws.
                textSize = a.getDimension(0, 0);
            } finally {
                a.recycle();
            }
        }

        // A zero size falls back to 12sp in pixels, whether the attribute was absent or set to 0.
        if (textSize == 0) {
            textSize = DimenUtils.spToPx(getContext(), 12);
        }
    }

    public static void applyColor(CircleTextView view, int color) {
        view.setColor(color);
    }

    public static void applyText(CircleTextView view, String text) {
        view.setText(text);
    }

    public void setColor(int color) {
        // Only the oval's fill changes, and invalidate redraws it.
        background.setColor(color);
        invalidate();
    }

    public void setText(String text) {
        textView.setText(text);
    }

}
