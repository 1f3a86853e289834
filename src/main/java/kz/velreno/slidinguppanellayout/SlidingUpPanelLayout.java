/*
 * Lays out two children and moves the second one vertically with a ViewDragHelper, keeping
 * slideOffset, panelState and slideRange as the shared state between measuring, layout, dragging
 * and drawing. onMeasure sets slideRange to the panel's measured height minus panelHeight, and
 * onLayout places the panel at computePanelTopPosition(slideOffset). On the first layout after
 * attaching, slideOffset is derived from panelState, so a state set earlier takes effect at once.
 * A finger drag or a programmatic slide moves the panel through the helper; every move recomputes
 * slideOffset in onPanelDragged, and when the helper goes idle settleState maps the final offset
 * back to a state. Drawing reads slideOffset to shade the main child and places a gradient shadow
 * on the panel's open edge.
 */
package kz.velreno.slidinguppanellayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A layout of two children: the main content, and a panel that slides up over it (or down, with top gravity)
 * from its collapsed height ({@link #setPanelHeight}) to its full height, stopping also at the anchor point (a
 * fraction of the way). The panel is dragged by its drag view (the panel itself by default) or moved with
 * {@link #setPanelState} / {@link #slideTo}; each move is reported to the {@link PanelSlideListener}s with the
 * slide offset (0 collapsed, 1 expanded), and each settled state with the states before and after. While the
 * panel's scrollable view can scroll back, a downward drag scrolls it instead of moving the panel. The main
 * content is shaded with the covered-fade colour as the panel rises.
 */
public class SlidingUpPanelLayout extends ViewGroup {

    /**
     * DRAGGING is entered only by the drag callback while the panel moves; setPanelState rejects
     * it.
     */
    public enum PanelState {
        EXPANDED,
        COLLAPSED,
        ANCHORED,
        HIDDEN,
        DRAGGING
    }

    /**
     * onPanelSlide fires on every position change; onPanelStateChanged fires from
     * setPanelStateInternal and once when a drag begins.
     */
    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        /** A panel with weight takes this share of the layout's height instead of its own. */
        public float weight = 0f;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        /**
         * Weight is read only for the panel child and only when it lies strictly between 0 and 1.
         */
        public LayoutParams(int width, int height, float weight) {
            super(width, height);
            this.weight = weight;
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }
    }

    /**
     * Only the panel child can be captured; the sensitivity and minimum fling velocity are set in
     * the constructor.
     */
    private final ViewDragHelper dragHelper;
    /**
     * Iteration works on a snapshot, so a listener may add or remove listeners inside its own
     * callback.
     */
    private final List<PanelSlideListener> panelSlideListeners = new CopyOnWriteArrayList<>();
    private final ScrollChecker scrollChecker = new ScrollChecker();
    private final Paint coveredFadePaint = new Paint();
    /**
     * BOTTOM_TOP puts the darker colour at the bottom, next to the top edge of a bottom-gravity
     * panel; setGravity flips the orientation for top gravity.
     */
    private final GradientDrawable shadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
            new int[]{0x33000000, 0x00000000});
    /**
     * Reused by drawChild on every frame rather than allocating a rectangle per draw.
     */
    private final Rect tmpRect = new Rect();

    private boolean gravityBottom = true;
    /**
     * Height of the strip left visible when collapsed; it also sets how far HIDDEN moves past
     * collapsed.
     */
    private int panelHeight;
    private int shadowHeight;
    /**
     * Only the top byte is scaled by slideOffset in drawChild; the RGB part is kept as is.
     */
    private int coveredFadeColor = 0x99000000;
    private boolean overlayed;
    private boolean touchEnabled = true;
    /**
     * The default of 1 puts the anchor at the expanded position.
     */
    private float anchorPoint = 1f;
    private View dragView;
    private View scrollableView;
    private View slideableView;
    private View mainView;

    private PanelState panelState = PanelState.COLLAPSED;
    private PanelState lastNotDraggingState = PanelState.COLLAPSED;
    /**
     * 0 is collapsed and 1 expanded; HIDDEN gives a negative value, -panelHeight / slideRange.
     */
    private float slideOffset;
    /**
     * Panel measured height minus panelHeight, set in onMeasure; e.g. a 600px panel with a 100px
     * strip gives 500.
     */
    private int slideRange;
    /**
     * While true, state changes are recorded without moving anything, and onLayout converts
     * panelState into slideOffset; attach and detach set it back to true.
     */
    private boolean firstLayout = true;
    /**
     * Y of the last ACTION_DOWN, used to tell drag direction and to locate the scrollable view
     * under the gesture start.
     */
    private float initialMotionY;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        // The defaults are 68dp for the strip and 4dp for the shadow, converted to pixels.
        panelHeight = (int) (68 * density);
        shadowHeight = (int) (4 * density);
        setWillNotDraw(false);
        // 0.5 lowers the helper's sensitivity, so the touch slop is larger than the default.
        dragHelper = ViewDragHelper.create(this, 0.5f, new DragHelperCallback());
        dragHelper.setMinVelocity(400 * density);
    }

    // --- properties ---

    public void setGravity(int gravity) {
        // Gravity is compared exactly, so combined values such as TOP|CENTER_HORIZONTAL are
        // rejected.
        if (gravity != Gravity.TOP && gravity != Gravity.BOTTOM) {
            throw new IllegalArgumentException("gravity must be set to either top or bottom");
        }
        gravityBottom = gravity == Gravity.BOTTOM;
        shadow.setOrientation(gravityBottom ? GradientDrawable.Orientation.BOTTOM_TOP
                : GradientDrawable.Orientation.TOP_BOTTOM);
        // Before the first layout there is nothing positioned yet, and onLayout will use the new
        // gravity anyway.
        if (!firstLayout) requestLayout();
    }

    public int getPanelHeight() {
        return panelHeight;
    }

    public void setPanelHeight(int height) {
        panelHeight = height;
        if (!firstLayout) requestLayout();
    }

    public int getShadowHeight() {
        return shadowHeight;
    }

    public void setShadowHeight(int height) {
        shadowHeight = height;
        // The shadow affects only drawing, so a redraw is enough and no relayout is needed.
        invalidate();
    }

    public int getCoveredFadeColor() {
        return coveredFadeColor;
    }

    public void setCoveredFadeColor(int color) {
        coveredFadeColor = color;
        invalidate();
    }

    public boolean isOverlayed() {
        return overlayed;
    }

    /** An overlayed panel lies over the main content, which then fills the whole layout. */
    public void setOverlayed(boolean overlayed) {
        this.overlayed = overlayed;
        // Overlay mode changes the main child's measured height and, with top gravity, its top
        // position, so a full relayout is needed.
        requestLayout();
    }

    public boolean isTouchEnabled() {
        // Touch is also off when there is no panel child or the panel is hidden.
        return touchEnabled && slideableView != null && panelState != PanelState.HIDDEN;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public float getAnchorPoint() {
        return anchorPoint;
    }

    /** Sets the anchor as a fraction (0, 1] of the panel's slide range. */
    public void setAnchorPoint(float anchorPoint) {
        // Values outside (0, 1], such as 0 or 1.5, are ignored without an error.
        if (anchorPoint > 0 && anchorPoint <= 1) {
            this.anchorPoint = anchorPoint;
            requestLayout();
        }
    }

    public void setDragView(View dragView) {
        this.dragView = dragView;
    }

    public View getScrollableView() {
        return scrollableView;
    }

    public void setScrollableView(View scrollableView) {
        this.scrollableView = scrollableView;
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        panelSlideListeners.add(listener);
    }

    public void removePanelSlideListener(PanelSlideListener listener) {
        panelSlideListeners.remove(listener);
    }

    public PanelState getPanelState() {
        return panelState;
    }

    /**
     * Moves the panel to [state]: before the first layout at once, afterwards by sliding. DRAGGING cannot be set,
     * and setting the current state does nothing.
     */
    public void setPanelState(PanelState state) {
        if (state == null || state == PanelState.DRAGGING) {
            throw new IllegalArgumentException("Panel state cannot be null or DRAGGING.");
        }
        if (state == panelState) return;
        if (firstLayout || slideableView == null) {
            setPanelStateInternal(state);
            return;
        }
        // A request made while a finger is dragging the panel is dropped.
        if (panelState == PanelState.DRAGGING) return;
        switch (state) {
            case ANCHORED:
                smoothSlideTo(anchorPoint);
                break;
            case COLLAPSED:
                smoothSlideTo(0f);
                break;
            case EXPANDED:
                smoothSlideTo(1f);
                break;
            case HIDDEN:
                // Moves the top one strip height past collapsed; with a 1000px layout, no padding
                // and a 100px strip, collapsed top 900 becomes 1000, the bottom edge.
                int newTop = computePanelTopPosition(0f) + (gravityBottom ? panelHeight : -panelHeight);
                slideViewTo(newTop);
                break;
            default:
                break;
        }
    }

    /** Slides the panel to [offset] (0 collapsed, 1 expanded). */
    public void slideTo(float offset) {
        if (slideableView == null) {
            slideOffset = offset;
            return;
        }
        smoothSlideTo(offset);
    }

    private void smoothSlideTo(float offset) {
        slideViewTo(computePanelTopPosition(offset));
    }

    private void slideViewTo(int top) {
        if (slideableView == null) return;
        if (!isEnabled()) return;
        // The helper returns true when an animation is still needed; computeScroll then drives it,
        // and the children are made visible so the sliding content shows. When the panel is
        // already at the target, the position is reported and the state settled right away.
        if (dragHelper.smoothSlideViewTo(slideableView, slideableView.getLeft(), top)) {
            setAllChildrenVisible();
            postInvalidateOnAnimation();
        } else {
            onPanelDragged(top);
            settleState();
        }
    }

    /**
     * Sets slideOffset from the state and then requests layout, so onLayout moves the panel there
     * without animation.
     */
    private void setPanelStateInternal(PanelState state) {
        if (panelState == state) return;
        PanelState oldState = panelState;
        panelState = state;
        if (state != PanelState.DRAGGING) lastNotDraggingState = state;
        switch (state) {
            case EXPANDED:
                slideOffset = 1f;
                break;
            case ANCHORED:
                slideOffset = anchorPoint;
                break;
            case COLLAPSED:
                slideOffset = 0f;
                break;
            case HIDDEN:
                slideOffset = computeSlideOffset(computePanelTopPosition(0f) + (gravityBottom ? panelHeight : -panelHeight));
                break;
            default:
                break;
        }
        // Before the first layout, onLayout runs anyway and derives the offset from the state.
        if (!firstLayout) requestLayout();
        for (PanelSlideListener l : panelSlideListeners) {
            l.onPanelStateChanged(slideableView, oldState, state);
        }
    }

    // --- geometry ---

    private int computePanelTopPosition(float offset) {
        // Bottom gravity example: layout height 1000, no padding, strip 100, range 500, offset 0.5
        // gives 1000 - 100 - 250 = 650. Top gravity with a 600px panel gives 0 - 600 + 100 + 250 =
        // -250, so the panel's bottom edge is at 350.
        int slidingViewHeight = slideableView != null ? slideableView.getMeasuredHeight() : 0;
        int slidePixelOffset = (int) (offset * slideRange);
        return gravityBottom
                ? getMeasuredHeight() - getPaddingBottom() - panelHeight - slidePixelOffset
                : getPaddingTop() - slidingViewHeight + panelHeight + slidePixelOffset;
    }

    /**
     * Inverse of computePanelTopPosition; returning 0 for a zero range avoids a division by zero.
     */
    private float computeSlideOffset(int topPosition) {
        int topBoundCollapsed = computePanelTopPosition(0);
        if (slideRange == 0) return 0f;
        return gravityBottom
                ? (float) (topBoundCollapsed - topPosition) / slideRange
                : (float) (topPosition - topBoundCollapsed) / slideRange;
    }

    /**
     * Called for every pixel of movement, whether from a finger or a settle animation; invalidate
     * redraws the fade and shadow for the new offset.
     */
    private void onPanelDragged(int newTop) {
        if (panelState != PanelState.DRAGGING) lastNotDraggingState = panelState;
        slideOffset = computeSlideOffset(newTop);
        for (PanelSlideListener l : panelSlideListeners) {
            l.onPanelSlide(slideableView, slideOffset);
        }
        invalidate();
    }

    /**
     * The 1e-3 tolerance absorbs rounding from whole-pixel positions; e.g. 0.9995 counts as
     * EXPANDED. Every offset between the collapsed and expanded bands ends as ANCHORED, and
     * anything below -1e-3 becomes HIDDEN.
     */
    private void settleState() {
        if (slideOffset >= 1f - 1e-3f) {
            setPanelStateInternal(PanelState.EXPANDED);
        } else if (slideOffset <= 1e-3f && slideOffset >= -1e-3f) {
            setPanelStateInternal(PanelState.COLLAPSED);
        } else if (slideOffset < 0) {
            setPanelStateInternal(PanelState.HIDDEN);
        } else if (Math.abs(slideOffset - anchorPoint) < 1e-3f) {
            setPanelStateInternal(PanelState.ANCHORED);
        } else {
            setPanelStateInternal(PanelState.ANCHORED);
        }
    }

    /**
     * Only INVISIBLE children are changed; GONE children stay gone.
     */
    private void setAllChildrenVisible() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == INVISIBLE) child.setVisibility(VISIBLE);
        }
    }

    // --- measure and layout ---

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A drag view set in code before inflation finishes is kept; otherwise the second child
        // becomes the drag view.
        if (dragView == null && getChildCount() > 1) dragView = getChildAt(1);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Forces the next layout to derive the offset from panelState again instead of keeping the
        // old offset.
        firstLayout = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        firstLayout = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec sizes are used whatever the mode, so the layout always takes the full size it
        // is offered.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int layoutHeight = heightSize - getPaddingTop() - getPaddingBottom();
        int layoutWidth = widthSize - getPaddingLeft() - getPaddingRight();
        mainView = getChildCount() > 0 ? getChildAt(0) : null;
        slideableView = getChildCount() > 1 ? getChildAt(1) : null;
        if (dragView == null) dragView = slideableView;
        // A panel that is not VISIBLE forces HIDDEN directly, without notifying the listeners.
        if (slideableView != null && slideableView.getVisibility() != VISIBLE) panelState = PanelState.HIDDEN;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Only a GONE main child is skipped; a GONE panel is still measured, so slideRange
            // stays defined.
            if (child.getVisibility() == GONE && i == 0) continue;
            int height = layoutHeight;
            int width = layoutWidth - lp.leftMargin - lp.rightMargin;
            // Unless overlayed or hidden, the main child is shortened by the strip height, so the
            // collapsed strip does not cover it.
            if (child == mainView && !overlayed && panelState != PanelState.HIDDEN) height -= panelHeight;
            height -= lp.topMargin + lp.bottomMargin;
            int childWidthSpec = lp.width == LayoutParams.WRAP_CONTENT
                    ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST)
                    : MeasureSpec.makeMeasureSpec(lp.width == LayoutParams.MATCH_PARENT ? width : lp.width, MeasureSpec.EXACTLY);
            int childHeightSpec;
            // Example: 900px available and weight 0.5 give the panel exactly 450px.
            if (child == slideableView && lp.weight > 0 && lp.weight < 1) {
                childHeightSpec = MeasureSpec.makeMeasureSpec((int) (height * lp.weight), MeasureSpec.EXACTLY);
            } else if (lp.height == LayoutParams.WRAP_CONTENT) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
            } else {
                childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height == LayoutParams.MATCH_PARENT ? height : lp.height, MeasureSpec.EXACTLY);
            }
            child.measure(childWidthSpec, childHeightSpec);
            // Recomputed on every measure, so a change in panel height or strip height takes
            // effect on the next layout.
            if (child == slideableView) slideRange = slideableView.getMeasuredHeight() - panelHeight;
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        // After the first layout the current offset is kept, so an animation or drag in progress
        // survives a relayout.
        if (firstLayout) {
            switch (panelState) {
                case EXPANDED:
                    slideOffset = 1f;
                    break;
                case ANCHORED:
                    slideOffset = anchorPoint;
                    break;
                case HIDDEN:
                    int newTop = computePanelTopPosition(0f) + (gravityBottom ? panelHeight : -panelHeight);
                    slideOffset = computeSlideOffset(newTop);
                    break;
                default:
                    slideOffset = 0f;
                    break;
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // GONE children are skipped when they are the main child or on the first layout.
            if (child.getVisibility() == GONE && (i == 0 || firstLayout)) continue;
            int childHeight = child.getMeasuredHeight();
            int childTop = paddingTop;
            if (child == slideableView) childTop = computePanelTopPosition(slideOffset);
            // With top gravity and no overlay, the main child starts just below the panel's bottom
            // edge and moves with it.
            if (!gravityBottom && child == mainView && !overlayed) childTop = computePanelTopPosition(slideOffset) + slideableView.getMeasuredHeight();
            int childLeft = paddingLeft + lp.leftMargin;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + childHeight);
        }
        // From here on, state changes animate instead of jumping.
        firstLayout = false;
    }

    // --- drawing ---

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        // Negative (hidden) and zero offsets draw no shade.
        if (child == mainView && slideableView != null && slideOffset > 0 && coveredFadeColor != 0) {
            // The unsigned shift keeps the alpha positive; e.g. 0x99000000 at offset 0.5 gives 153
            // * 0.5, which truncates to 76.
            int baseAlpha = (coveredFadeColor & 0xff000000) >>> 24;
            int alpha = (int) (baseAlpha * Math.min(1f, slideOffset));
            coveredFadePaint.setColor(alpha << 24 | (coveredFadeColor & 0xffffff));
            // The hit rect is the child's bounds in this layout's coordinates, which is the space
            // the canvas uses here.
            child.getHitRect(tmpRect);
            canvas.drawRect(tmpRect, coveredFadePaint);
        }
        return result;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Drawn after the children, so the shadow lies over the main content along the panel's
        // open edge.
        if (slideableView != null && shadowHeight > 0 && panelState != PanelState.HIDDEN) {
            int top = gravityBottom ? slideableView.getTop() - shadowHeight : slideableView.getBottom();
            shadow.setBounds(slideableView.getLeft(), top, slideableView.getRight(), top + shadowHeight);
            shadow.draw(canvas);
        }
    }

    @Override
    public void computeScroll() {
        // Each settle step moves the panel, which calls onViewPositionChanged; redrawing continues
        // until the helper reports the animation has finished.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    // --- touch ---

    private boolean isViewUnder(View view, int x, int y) {
        // Compares in screen coordinates, so the view may be nested at any depth; x and y are
        // relative to this layout.
        if (view == null) return false;
        int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        int[] parentLocation = new int[2];
        getLocationOnScreen(parentLocation);
        int screenX = parentLocation[0] + x;
        int screenY = parentLocation[1] + y;
        return screenX >= viewLocation[0] && screenX < viewLocation[0] + view.getWidth()
                && screenY >= viewLocation[1] && screenY < viewLocation[1] + view.getHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Disabled touch also aborts any drag the helper had started.
        if (!isEnabled() || !isTouchEnabled()) {
            dragHelper.abort();
            return super.onInterceptTouchEvent(ev);
        }
        int action = ev.getActionMasked();
        float y = ev.getY();
        if (action == MotionEvent.ACTION_DOWN) {
            initialMotionY = y;
            // A touch that starts outside the drag view is never intercepted, so the children get
            // it.
            if (!isViewUnder(dragView, (int) ev.getX(), (int) y)) {
                dragHelper.cancel();
                return false;
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            boolean down = y > initialMotionY;
            boolean contentScrolledBack = scrollableView != null
                    && isViewUnder(scrollableView, (int) ev.getX(), (int) initialMotionY)
                    && scrollChecker.getScrollOffset(scrollableView, gravityBottom) > 0;
            // When expanded, a drag toward collapsing that started on content scrolled away from
            // its start goes to that content, so the content scrolls back first.
            if (panelState == PanelState.EXPANDED && (down == gravityBottom) && contentScrolledBack) {
                return false;
            }
            // When expanded, a drag toward further expansion has nowhere to go, so the children
            // keep it.
            if (panelState == PanelState.EXPANDED && (down != gravityBottom)) {
                return false;
            }
        } else if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            // Ends an active drag through the helper, so onViewReleased runs and picks a resting
            // position.
            if (dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING) {
                dragHelper.processTouchEvent(ev);
                return true;
            }
        }
        // Otherwise the helper intercepts once the movement passes its touch slop over the panel.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // All events are consumed while touch is enabled, so the helper receives the full gesture.
        if (!isEnabled() || !isTouchEnabled()) return super.onTouchEvent(ev);
        dragHelper.processTouchEvent(ev);
        return true;
    }

    private class DragHelperCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Reads the touchEnabled field rather than isTouchEnabled().
            return child == slideableView && touchEnabled;
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // Settling happens only once the helper is idle, after both drags and animations have
            // finished.
            if (dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
                settleState();
            }
        }

        @Override
        public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
            setAllChildrenVisible();
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            // The switch to DRAGGING skips setPanelStateInternal, so no relayout happens and
            // slideOffset is updated only by onPanelDragged.
            if (panelState != PanelState.DRAGGING) {
                PanelState old = panelState;
                panelState = PanelState.DRAGGING;
                for (PanelSlideListener l : panelSlideListeners) {
                    l.onPanelStateChanged(slideableView, old, PanelState.DRAGGING);
                }
            }
            onPanelDragged(top);
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            // Positive means toward expanding for either gravity; velocities below the minimum set
            // in the constructor arrive as 0 from the helper.
            float direction = gravityBottom ? -yvel : yvel;
            int target;
            // With anchor 0.6, flinging open from 0.4 stops at the anchor, from 0.7 it expands
            // fully, and flinging closed from 0.7 stops at the anchor while from 0.4 it collapses.
            // Without a fling the nearest stop wins: 0.8 or more expands, 0.3 or more anchors, and
            // anything below collapses.
            if (direction > 0 && slideOffset <= anchorPoint) {
                target = computePanelTopPosition(anchorPoint);
            } else if (direction > 0 && slideOffset > anchorPoint) {
                target = computePanelTopPosition(1f);
            } else if (direction < 0 && slideOffset >= anchorPoint) {
                target = computePanelTopPosition(anchorPoint);
            } else if (direction < 0 && slideOffset < anchorPoint) {
                target = computePanelTopPosition(0f);
            } else if (slideOffset >= (1f + anchorPoint) / 2) {
                target = computePanelTopPosition(1f);
            } else if (slideOffset >= anchorPoint / 2) {
                target = computePanelTopPosition(anchorPoint);
            } else {
                target = computePanelTopPosition(0f);
            }
            // The settle is animated through computeScroll, and settleState runs when the helper
            // becomes idle.
            dragHelper.settleCapturedViewAt(releasedChild.getLeft(), target);
            invalidate();
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            // With a range of 0 the helper never passes its vertical slop check, so no drag
            // starts.
            return slideRange;
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            // A drag stays between collapsed and expanded; HIDDEN is reachable only through
            // setPanelState.
            int collapsedTop = computePanelTopPosition(0f);
            int expandedTop = computePanelTopPosition(1f);
            return gravityBottom
                    ? Math.min(Math.max(top, expandedTop), collapsedTop)
                    : Math.min(Math.max(top, collapsedTop), expandedTop);
        }
    }

    // --- layout params ---

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Margins are kept when the source params carry them.
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Other params are rejected here and converted through generateLayoutParams, since
        // onMeasure and onLayout cast every child's params to this LayoutParams.
        return p instanceof LayoutParams && super.checkLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }
}
