/*
 * Extends Repeater to lay items out in a grid whose column count comes from a styled attribute,
 * defaulting to 2, and drops the divider decoration the base class adds.
 */
package kz.velreno.ui.widget.repeater;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

import kz.velreno.Styleables;

public class GridRepeater extends Repeater {

    public GridRepeater(Context context) {
        this(context, null);
    }

    /**
     * The defStyle argument is ignored, so this constructor behaves exactly like the two-argument
     * one.
     */
    public GridRepeater(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    public GridRepeater(Context context, AttributeSet attrs) {
        super(context, attrs);

        int spanCount;

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleables.GridRepeater, 0, 0);
        try {
            spanCount = a.getInt(0, 2);
        } finally {
            a.recycle();
        }

        // Runs after the base constructor, so the grid replaces the linear manager built in
        // setupLayout, and the overridden setLayoutManager points load-more at it.
        setLayoutManager(new GridLayoutManager(context, spanCount));
        removeDecoration();
    }
}
