/*
 * Draws a divider after each item of a linear list, using the theme's listDivider drawable unless
 * setDivider replaces it. getItemOffsets reserves the divider's intrinsic height below each item
 * (vertical) or its intrinsic width to the right (horizontal). onDraw paints the drawable into
 * that reserved strip and follows each item's translation. With hideLastDivider, the last adapter
 * item gets no space and the child at the highest attached index gets no divider.
 */
package kz.velreno.ui.widget.repeater.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Theme attribute read once in the constructor; this entry is index 0 of the TypedArray.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    /**
     * Reused for each child's bounds during drawing rather than allocated per item.
     */
    private final Rect bounds = new Rect();
    private Drawable divider;
    private int orientation;
    private boolean hideLastDivider;

    public DividerItemDecoration(Context context, int orientation, boolean hideLastDivider) {
        TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        divider = styledAttributes.getDrawable(0);
        this.hideLastDivider = hideLastDivider;
        // A missing theme drawable is only logged; offsets stay zero and onDraw draws nothing
        // until setDivider is called.
        if (divider == null) {
            Log.w("DividerItem", "@android:attr/listDivider was not set in the theme " +
                    "used for this DividerItemDecoration. Please set that attribute all call setDrawable()");
        }
        // The TypedArray is recycled once the drawable has been taken out of it.
        styledAttributes.recycle();
        setOrientation(orientation);
    }

    /**
     * Sets the orientation for this divider. This should be called if
     * {@link RecyclerView.LayoutManager} changes orientation.
     *
     * @param orientation {@link LinearLayoutManager#HORIZONTAL}
     *                    or {@link LinearLayoutManager#VERTICAL}
     */
    public void setOrientation(int orientation) {
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException(
                    "Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        this.orientation = orientation;
    }

    /**
     * Sets the {@link Drawable} for this divider.
     *
     * @param drawable Drawable that should be used as a divider.
     */
    public void setDivider(Drawable drawable) {
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        divider = drawable;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (hideLastDivider) {
            int childAdapterPosition = parent.getChildAdapterPosition(view);
            RecyclerView.Adapter adapter = parent.getAdapter();
            // With 5 items, position 4 gets no space; a missing adapter also yields empty offsets.
            if (adapter == null || childAdapterPosition == adapter.getItemCount() - 1) {
                outRect.setEmpty();
                return;
            }
        }

        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Space sits at the bottom in vertical lists and at the right in horizontal ones, matching
        // where the draw methods paint.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null || divider == null) {
            return;
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(canvas, parent);
        } else {
            drawHorizontal(canvas, parent);
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int left;
        final int right;
        //noinspection AndroidLintNewApi - NewApi lint fails to handle overrides.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        int adjustedChildCount;
        // Skips the child at the highest attached index; with no children the count becomes -1 and
        // the loop does not run.
        if (hideLastDivider) {
            adjustedChildCount = childCount - 1;
        } else {
            adjustedChildCount = childCount;
        }
        for (int i = 0; i < adjustedChildCount; i++) {
            final View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // Adding translationY keeps the divider with a row while it animates. The divider
            // fills the last intrinsic-height pixels of the decorated bounds, which getItemOffsets
            // reserved.
            final int bottom = bounds.bottom + Math.round(child.getTranslationY());
            final int top = bottom - divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
        // Restores the clip set above so later drawing on this canvas is unaffected.
        canvas.restore();
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int top;
        final int bottom;
        //noinspection AndroidLintNewApi - NewApi lint fails to handle overrides.
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int childCount = parent.getChildCount();
        int adjustedChildCount;
        if (hideLastDivider) {
            adjustedChildCount = childCount - 1;
        } else {
            adjustedChildCount = childCount;
        }
        for (int i = 0; i < adjustedChildCount; i++) {
            final View child = parent.getChildAt(i);
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
            // Mirrors the vertical case along x: the divider fills the rightmost intrinsic-width
            // pixels, shifted by translationX.
            final int right = bounds.right + Math.round(child.getTranslationX());
            final int left = right - divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
        canvas.restore();
    }
}
