/*
 * Adds a fixed gap below every grid item and to the right of each item outside the last column,
 * then fills each item's area plus its gaps with one colour. The dp size is converted to pixels on
 * the first offset query and the colour is resolved on the first draw, and both are then cached.
 */
package kz.velreno.ui.module.services;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import kz.velreno.common.extensions.ContextKt;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Zero means not yet computed; the pixel size is cached on first use.
     */
    private int spacing = 0;

    private int dividerSizeDp;
    private int colorRes;
    private int spanCount;
    private boolean colorSet;

    private Paint dividerPaint = new Paint();

    public SpacingItemDecoration(int sizeDp, int colorRes, int spanCount) {
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerSizeDp = sizeDp;
        this.colorRes = colorRes;
        this.spanCount = spanCount;
    }

    private boolean isLastColumn(int position) {
        // spanCount must be nonzero. With spanCount 3, positions 2 and 5 count as last (3 % 3 and
        // 6 % 3 give 0), while position 4 does not (5 % 3 is 2).
        return (position + 1) % spanCount == 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewAdapterPosition();

        if (spacing == 0) {
            // ceil rounds up, so 1.5 px becomes 2 px; a size that converts to zero is computed
            // again on every call.
            spacing = (int) Math.ceil(ContextKt.dpToPx(view.getContext(), dividerSizeDp));
        }
        outRect.bottom = spacing;

        if (!isLastColumn(position))
            outRect.right = spacing;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (!colorSet) {
            dividerPaint.setColor(ContextCompat.getColor(parent.getContext(), colorRes));
            colorSet = true;
        }

        int count = parent.getChildCount();

        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int itemPosition = parent.getChildAdapterPosition(child);

            int height = child.getHeight();
            int width = child.getWidth();
            int childLeft = child.getLeft();
            int childTop = child.getTop();

            Rect divider = new Rect();
            divider.top = childTop;
            divider.left = childLeft;
            // For a child at left 0, top 0, width 100, height 50 with spacing 4 outside the last
            // column, the rect runs from 0,0 to 104,54, covering the gaps beside and below it.
            divider.bottom = childTop + height + spacing;
            if (isLastColumn(itemPosition))
                divider.right = childLeft + width;
            else
                divider.right = childLeft + width + spacing;
            canvas.drawRect(divider, dividerPaint);
        }
    }
}
