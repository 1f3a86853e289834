/*
 * Keeps two positions. currentItemPosition is the item in the middle and moves as the wheel
 * scrolls. selectedItemPosition follows it only on a settle, setSelectedItemPosition or setData.
 * Touch drags and scroller flings both feed pixel deltas into moveBy, which turns whole row
 * heights into position steps and keeps the remainder in scrollOffset; settle then snaps to the
 * nearest item and reports it. onDraw lays out rows from currentItemPosition and scrollOffset
 * alone. Measuring and drawing share one Paint, so itemHeight, textWidth and the draw loop each
 * set the text size they need before using it.
 */
package kz.velreno.ui.widget.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of items, scrolled by dragging or flinging, that settles with one item in its middle: the current
 * item. The selected item is the one a settled wheel (or setSelectedItemPosition) stopped on; each settle on an
 * item is reported to the OnItemSelectedListener. A cyclic wheel wraps around its ends. The items are drawn as
 * their toString(), the middle one in the selected colour, with an optional indicator (lines above and below the
 * middle) and curtain (a band behind it).
 */
public class WheelPicker extends View {

    /**
     * Reported through onWheelScrollStateChanged: DRAGGING on a touch down, SCROLLING when a fling
     * starts, and IDLE on each settle.
     */
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SCROLLING = 2;

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    /**
     * onWheelScrolled receives scrollOffset after each move; onWheelSelected receives the position
     * after each settle.
     */
    public interface WheelChangeListener {
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Drives flings only; computeScroll reads its Y value frame by frame.
     */
    private final Scroller scroller;
    private final int minimumFlingVelocity;
    /**
     * Obtained on the first touch event of a gesture and recycled on up or cancel, so each gesture
     * gets a fresh tracker.
     */
    private VelocityTracker velocityTracker;

    private List<?> data = new ArrayList<>();
    private int selectedItemPosition;
    private int currentItemPosition;
    /** Pixels the wheel is moved from the current item: positive shows the earlier items. */
    private int scrollOffset;
    /**
     * Holds the finger's Y during a drag but the scroller's Y during a fling; ACTION_UP resets it
     * to 0 because the fling starts at 0.
     */
    private float lastTouchY;

    private int visibleItemCount = 7;
    private int itemTextSize;
    private int itemTextColor = Color.GRAY;
    private int selectedItemTextColor = Color.BLACK;
    private int itemSpace;
    private boolean cyclic;
    private boolean indicator;
    private int indicatorSize;
    private int indicatorColor = Color.LTGRAY;
    private boolean curtain;
    private int curtainColor = 0x20000000;
    private boolean atmospheric;
    private boolean curved;
    private boolean sameWidth;
    private String maximumWidthText;
    /**
     * -1 leaves it unset; textWidth uses it only when it indexes into the data.
     */
    private int maximumWidthTextPosition = -1;
    private Typeface typeface;

    private OnItemSelectedListener onItemSelectedListener;
    private WheelChangeListener onWheelChangeListener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Defaults scale with density: at a density of 2, text is 36 px, spacing 24 px and the
        // indicator 2 px; the indicator is at least 1 px on any screen.
        float density = context.getResources().getDisplayMetrics().density;
        itemTextSize = (int) (18 * density);
        itemSpace = (int) (12 * density);
        indicatorSize = Math.max(1, (int) density);
        scroller = new Scroller(context);
        minimumFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        // Centre alignment makes drawText's x the middle of each item, so onDraw can pass the
        // view's centre.
        paint.setTextAlign(Paint.Align.CENTER);
    }

    // --- data and positions ---

    public List getData() {
        // Returns the wheel's own list, not a copy.
        return data;
    }

    public void setData(List data) {
        this.data = data == null ? new ArrayList<>() : data;
        // When an old position falls past the new end, both positions move to the last item, or to
        // 0 for an empty list: positions 8 over 5 items become 4. Otherwise an item left in the
        // middle by an unsettled scroll becomes the selected one. No selection is reported either
        // way.
        if (selectedItemPosition > this.data.size() - 1 || currentItemPosition > this.data.size() - 1) {
            selectedItemPosition = currentItemPosition = Math.max(0, this.data.size() - 1);
        } else {
            selectedItemPosition = currentItemPosition;
        }
        scrollOffset = 0;
        // Layout is requested because the measured width is taken from the items.
        requestLayout();
        invalidate();
    }

    public int getSelectedItemPosition() {
        return selectedItemPosition;
    }

    /** Moves the wheel to [position] (kept within the data) without reporting a selection. */
    public void setSelectedItemPosition(int position) {
        // With 5 items, -3 becomes 0 and 10 becomes 4; an empty list gives 0.
        int last = Math.max(0, data.size() - 1);
        position = Math.min(Math.max(position, 0), last);
        // Stops a running fling, which would otherwise keep moving the wheel away from the new
        // position and settle elsewhere.
        if (!scroller.isFinished()) scroller.abortAnimation();
        selectedItemPosition = position;
        currentItemPosition = position;
        scrollOffset = 0;
        invalidate();
    }

    public int getCurrentItemPosition() {
        return currentItemPosition;
    }

    // --- looks ---

    public int getVisibleItemCount() {
        return visibleItemCount;
    }

    public void setVisibleItemCount(int count) {
        // Counts below 1 become 1.
        visibleItemCount = Math.max(1, count);
        requestLayout();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public int getItemTextSize() {
        return itemTextSize;
    }

    public void setItemTextSize(int size) {
        itemTextSize = size;
        // Text size, item space, visible count, typeface and the width options change the measured
        // size, so their setters request layout; colours and decorations only redraw.
        requestLayout();
    }

    public int getItemTextColor() {
        return itemTextColor;
    }

    public void setItemTextColor(int color) {
        itemTextColor = color;
        invalidate();
    }

    public int getSelectedItemTextColor() {
        return selectedItemTextColor;
    }

    public void setSelectedItemTextColor(int color) {
        selectedItemTextColor = color;
        invalidate();
    }

    public int getItemSpace() {
        return itemSpace;
    }

    public void setItemSpace(int space) {
        itemSpace = space;
        requestLayout();
    }

    public boolean hasIndicator() {
        return indicator;
    }

    public void setIndicator(boolean hasIndicator) {
        indicator = hasIndicator;
        invalidate();
    }

    public int getIndicatorSize() {
        return indicatorSize;
    }

    public void setIndicatorSize(int size) {
        indicatorSize = size;
        invalidate();
    }

    public int getIndicatorColor() {
        return indicatorColor;
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public boolean hasCurtain() {
        return curtain;
    }

    public void setCurtain(boolean hasCurtain) {
        curtain = hasCurtain;
        invalidate();
    }

    public int getCurtainColor() {
        return curtainColor;
    }

    public void setCurtainColor(int color) {
        curtainColor = color;
        invalidate();
    }

    public boolean isAtmospheric() {
        return atmospheric;
    }

    /** Fades the items towards the wheel's edges. */
    public void setAtmospheric(boolean atmospheric) {
        this.atmospheric = atmospheric;
        invalidate();
    }

    public boolean isCurved() {
        return curved;
    }

    /** Shrinks the items towards the wheel's edges, as on a drum. */
    public void setCurved(boolean curved) {
        this.curved = curved;
        invalidate();
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        requestLayout();
    }

    /** Measures the width from the widest item (false) or from the first item (true). */
    public void setSameWidth(boolean sameWidth) {
        this.sameWidth = sameWidth;
        requestLayout();
    }

    /** Measures the width from this text. */
    public void setMaximumWidthText(String text) {
        maximumWidthText = text;
        requestLayout();
    }

    /** Measures the width from the item at this position. */
    public void setMaximumWidthTextPosition(int position) {
        maximumWidthTextPosition = position;
        requestLayout();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setOnWheelChangeListener(WheelChangeListener listener) {
        onWheelChangeListener = listener;
    }

    // --- layout and drawing ---

    private int itemHeight() {
        // Set here because the draw loop leaves the paint at the last row's size.
        paint.setTextSize(itemTextSize);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Row height is the font's full top-to-bottom extent plus itemSpace, recomputed on each
        // call.
        return (int) (metrics.bottom - metrics.top) + itemSpace;
    }

    private float textWidth() {
        paint.setTextSize(itemTextSize);
        paint.setTypeface(typeface);
        // Width sources are tried in order: the fixed text, then the item at
        // maximumWidthTextPosition if it is in range, then the widest item, or only the first item
        // when sameWidth is set. An empty list gives 0.
        if (maximumWidthText != null) return paint.measureText(maximumWidthText);
        if (maximumWidthTextPosition >= 0 && maximumWidthTextPosition < data.size()) {
            return paint.measureText(String.valueOf(data.get(maximumWidthTextPosition)));
        }
        float width = 0;
        for (int i = 0; i < data.size(); i++) {
            width = Math.max(width, paint.measureText(String.valueOf(data.get(i))));
            if (sameWidth) break;
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) textWidth() + getPaddingLeft() + getPaddingRight();
        // Seven visible rows of 40 px with 10 px padding top and bottom ask for 300 px;
        // resolveSize then fits that to the parent's spec.
        int height = itemHeight() * visibleItemCount + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private int wrap(int position) {
        int size = data.size();
        // Adding size before the second modulo maps negatives into range: over 5 items, -1 gives 4
        // and 7 gives 2.
        return ((position % size) + size) % size;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no items nothing is drawn, not even the curtain or the indicator.
        if (data.isEmpty()) return;
        int itemHeight = itemHeight();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        paint.setTypeface(typeface);
        if (curtain) {
            paint.setColor(curtainColor);
            // The curtain and indicator are drawn before the text so the text lands on top; both
            // span one row height around the middle.
            canvas.drawRect(0, centerY - itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        }
        if (indicator) {
            paint.setColor(indicatorColor);
            canvas.drawRect(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f + indicatorSize, paint);
            canvas.drawRect(0, centerY + itemHeight / 2f - indicatorSize, getWidth(), centerY + itemHeight / 2f, paint);
        }
        // One extra row is drawn on each side: 7 visible rows give half = 4, so i runs from -4 to
        // 4 over nine rows, and a row entering at an edge is already drawn while scrolling.
        int half = visibleItemCount / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int position = currentItemPosition + i;
            if (cyclic) {
                position = wrap(position);
            } else if (position < 0 || position >= data.size()) {
                continue;
            }
            // A positive scrollOffset shifts every row down, bringing earlier items toward the
            // middle.
            float y = centerY + i * itemHeight + scrollOffset;
            // Distance is 0 in the middle and 1 at half rows away or farther: with half = 4 and 40
            // px rows, a row 80 px off has distance 0.5.
            float distance = Math.min(1f, Math.abs(y - centerY) / (half * itemHeight));
            // Curved rows shrink to 70% of the size at distance 1; at distance 0.5 they are drawn
            // at 85%.
            float size = curved ? itemTextSize * (1f - 0.3f * distance) : itemTextSize;
            paint.setTextSize(size);
            // Only the middle row, and only while it is less than half a row off centre, takes the
            // selected colour.
            paint.setColor(i == 0 && Math.abs(scrollOffset) < itemHeight / 2 ? selectedItemTextColor : itemTextColor);
            // setColor resets the alpha for each row, so the fade applies per row: full alpha in
            // the middle and 51 of 255 at distance 1.
            if (atmospheric) paint.setAlpha((int) (255 * (1f - 0.8f * distance)));
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // Subtracting half of ascent plus descent centres the glyphs vertically on y instead
            // of sitting them on it.
            canvas.drawText(String.valueOf(data.get(position)), centerX, y - (metrics.ascent + metrics.descent) / 2f, paint);
        }
    }

    // --- scrolling ---

    /** Moves the wheel by [dy] pixels, turning the current item over as whole items pass the middle. */
    private void moveBy(int dy) {
        int itemHeight = itemHeight();
        scrollOffset += dy;
        // Each whole row of offset steps the current item and removes one row of offset, so
        // afterwards |scrollOffset| stays below a row. With 40 px rows, an offset of 30 plus 25 is
        // 55, which steps to the previous item and leaves 15.
        while (Math.abs(scrollOffset) >= itemHeight) {
            int step = scrollOffset > 0 ? -1 : 1;
            int next = currentItemPosition + step;
            // At a non-cyclic end the remaining offset is dropped, so the wheel stops on the first
            // or last item.
            if (!cyclic && (next < 0 || next >= data.size())) {
                scrollOffset = 0;
                break;
            }
            currentItemPosition = cyclic ? wrap(next) : next;
            scrollOffset += step * itemHeight;
        }
        // This also clears a partial pull past the first or last item, so the ends cannot be
        // dragged over.
        if (!cyclic && ((currentItemPosition == 0 && scrollOffset > 0)
                || (currentItemPosition == data.size() - 1 && scrollOffset < 0))) {
            scrollOffset = 0;
        }
        if (onWheelChangeListener != null) onWheelChangeListener.onWheelScrolled(scrollOffset);
        invalidate();
    }

    private void settle() {
        int itemHeight = itemHeight();
        // Under half a row, the wheel falls back to the current item; past half a row, it finishes
        // the move to the neighbour. An offset of 25 with 40 px rows calls moveBy(15), reaching 40
        // and stepping back one item; an offset of -25 calls moveBy(-15).
        if (Math.abs(scrollOffset) > itemHeight / 2) {
            moveBy(scrollOffset > 0 ? itemHeight - scrollOffset : -itemHeight - scrollOffset);
        }
        // Cleared again for the cases that did not move and for an end where moveBy dropped the
        // offset.
        scrollOffset = 0;
        // The selection is reported even when the wheel stops on the same item again.
        selectedItemPosition = currentItemPosition;
        invalidate();
        if (onWheelChangeListener != null) {
            onWheelChangeListener.onWheelSelected(selectedItemPosition);
            onWheelChangeListener.onWheelScrollStateChanged(SCROLL_STATE_IDLE);
        }
        // The empty check keeps data.get from being called on an empty list.
        if (onItemSelectedListener != null && !data.isEmpty()) {
            onItemSelectedListener.onItemSelected(this, data.get(selectedItemPosition), selectedItemPosition);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or empty wheel returns false here, so it receives no further events of the
        // gesture.
        if (!isEnabled() || data.isEmpty()) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the vertical drag.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                // A touch catches a running fling where it is.
                if (!scroller.isFinished()) scroller.abortAnimation();
                lastTouchY = event.getY();
                if (onWheelChangeListener != null) onWheelChangeListener.onWheelScrollStateChanged(SCROLL_STATE_DRAGGING);
                // Returning true on down is what lets the move and up events arrive.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Whole pixels are moved; the fraction left waits for the next move.
                int dy = (int) (event.getY() - lastTouchY);
                // A finger moving down gives a positive dy, which shows earlier items.
                moveBy(dy);
                lastTouchY += dy;
                return true;
            case MotionEvent.ACTION_UP:
                // Velocity is measured in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minimumFlingVelocity) {
                    // The fling starts at 0 with bounds far beyond any list, so the scroller
                    // itself never stops it; a non-cyclic wheel's ends are held by moveBy instead.
                    scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                    lastTouchY = 0;
                    if (onWheelChangeListener != null) onWheelChangeListener.onWheelScrollStateChanged(SCROLL_STATE_SCROLLING);
                    // Schedules the frame whose computeScroll applies the fling's first step.
                    postInvalidateOnAnimation();
                } else {
                    settle();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                // A cancelled gesture settles where it is, without a fling.
                settle();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public void computeScroll() {
        // Runs on each frame the view draws and returns at once when no fling is running.
        if (scroller.isFinished()) return;
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            // Only the change since the last frame is applied: a fling reaching 120 and then 200
            // moves the wheel by 120 and then by 80.
            moveBy((int) (y - lastTouchY));
            lastTouchY = y;
            if (scroller.isFinished()) {
                // The last frame of a fling settles the wheel and reports the item.
                settle();
            } else {
                // Asks for the next frame, which calls computeScroll again.
                postInvalidateOnAnimation();
            }
        }
    }
}
