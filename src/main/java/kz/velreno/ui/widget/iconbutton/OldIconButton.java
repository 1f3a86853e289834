/*
 * Builds a horizontal row of an icon followed by an upper-case 12sp label, both filled from styled
 * attributes, with the theme's selectable item background behind them. The constructor reads the
 * attributes first, then adds the icon before the text so the icon sits on the left, and applies
 * one optional tint colour to both.
 */
package kz.velreno.ui.widget.iconbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kz.velreno.R;
import kz.velreno.Styleables;

public class OldIconButton extends LinearLayout {

    public OldIconButton(Context context) {
        this(context, null);
    }

    public OldIconButton(Context context, final AttributeSet attrs) {
        super(context, attrs);

        int iconRes;
        String title;
        int tint;

        // Attributes are read by index from the styleable array, and the TypedArray is recycled in
        // the finally block so it is released even if a read throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleables.OldIconButton, 0, 0);
        try {
            iconRes = a.getResourceId(1, 0);
            title = a.getString(2);
            // A tint of 0 doubles as "no tint" in the checks below, so a fully transparent colour
            // is never applied.
            tint = a.getColor(0, 0);
        } finally {
            a.recycle();
        }

        // Layout
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // Icon setup
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(iconRes);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams
                .WRAP_CONTENT);
        // The gap between icon and label comes from the small dimension resource, truncated to
        // whole pixels.
        layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.small);
        imageView.setLayoutParams(layoutParams);
        if (tint != 0) {
            imageView.setColorFilter(tint);
        }
        addView(imageView);

        // Text setup
        TextView textView = new TextView(context);
        textView.setText(title);
        textView.setAllCaps(true);
        textView.setTextSize(12);
        if (tint != 0) {
            textView.setTextColor(tint);
        }
        addView(textView);

        // Background
        int[] attrsB = new int[]{android.R.attr.selectableItemBackground};
        // Resolves selectableItemBackground against the current theme, so the touch feedback
        // follows the theme; the array is recycled as soon as the drawable has been read.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrsB);
        Drawable drawableFromTheme = ta.getDrawable(0);
        ta.recycle();
        setBackground(drawableFromTheme);
    }
}
