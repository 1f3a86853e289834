// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting, not served by Maven here), with the members the
// reports' charts use (charts/ui, reports/, ui/module/reports, ui/widget/custombarchart). A chart keeps its data,
// its selection (highlight) and its listener; a tap selects a value and reports it to the listener, as the
// library does. Drawing is plain: bars or slices in their colours, labels, the marker; no animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<?>> extends View {

    protected T mData;
    protected final ChartAnimator mAnimator = new ChartAnimator();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private OnChartValueSelectedListener selectionListener;
    private Highlight highlighted;
    private String noDataText = "No chart data available.";
    private IMarker marker;
    private boolean drawMarkers = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    protected float extraLeft, extraTop, extraRight, extraBottom;
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX, downY;
    private boolean tapCandidate;

    public Chart(Context context) {
        this(context, null, 0);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(Utils.convertDpToPixel(12f));
    }

    public T getData() {
        return mData;
    }

    /** Sets new data; the selection is cleared. */
    public void setData(T data) {
        mData = data;
        highlighted = null;
        onDataChanged();
        invalidate();
    }

    protected void onDataChanged() {
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public Highlight getHighlighted() {
        return highlighted;
    }

    /** Selects a value (null clears the selection) without telling the listener. */
    public void highlightValue(Highlight highlight) {
        setHighlight(highlight, false);
    }

    /** Selects a value (null clears the selection); with callListener the listener hears of it. */
    public void highlightValue(Highlight highlight, boolean callListener) {
        setHighlight(highlight, callListener);
    }

    /** Selects the value at x and y of a data set (a negative index clears the selection), telling the listener. */
    public void highlightValue(float x, float y, int dataSetIndex) {
        setHighlight(dataSetIndex < 0 ? null : new Highlight(x, y, dataSetIndex), true);
    }

    /** Selects a value; with callListener the listener hears of it, as after a tap. */
    protected void setHighlight(Highlight highlight, boolean callListener) {
        Entry entry = null;
        if (highlight != null && mData != null) {
            entry = mData.getEntryForHighlight(highlight);
            if (entry == null) highlight = null;
        } else {
            highlight = null;
        }
        highlighted = highlight;
        if (callListener && selectionListener != null) {
            if (highlight == null) selectionListener.onNothingSelected();
            else selectionListener.onValueSelected(entry, highlight);
        }
        invalidate();
    }

    /** A tap on the chart: selects the value there, or clears the selection on a second tap or empty space. */
    protected void onTap(float x, float y) {
        Highlight h = getHighlightByTouchPoint(x, y);
        if (h == null || h.equalTo(highlighted)) setHighlight(null, true);
        else setHighlight(h, true);
    }

    /** The value under a pixel, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    public void animateY(int durationMillis) {
        mAnimator.animateY(durationMillis);
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        animateY(durationMillis);
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = Utils.convertDpToPixel(left);
        extraTop = Utils.convertDpToPixel(top);
        extraRight = Utils.convertDpToPixel(right);
        extraBottom = Utils.convertDpToPixel(bottom);
        invalidate();
    }

    public float getDragDecelerationFrictionCoef() {
        return dragDecelerationFrictionCoef;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = Math.max(0f, Math.min(coef, 0.999f));
    }

    public IMarker getMarker() {
        return marker;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public void setDrawMarkers(boolean enabled) {
        drawMarkers = enabled;
    }

    public boolean isDrawMarkersEnabled() {
        return drawMarkers;
    }

    /** Pixel point of the highlighted value, where the marker is drawn; null if none. */
    protected abstract float[] getMarkerPosition(Highlight highlight);

    protected void drawMarker(Canvas canvas) {
        if (marker == null || !drawMarkers || highlighted == null || mData == null) return;
        Entry e = mData.getEntryForHighlight(highlighted);
        float[] pos = getMarkerPosition(highlighted);
        if (e == null || pos == null) return;
        marker.refreshContent(e, highlighted);
        marker.draw(canvas, pos[0], pos[1]);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEmpty()) {
            if (noDataText != null && !noDataText.isEmpty()) {
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            }
            return;
        }
        drawChart(canvas);
        drawMarker(canvas);
    }

    protected abstract void drawChart(Canvas canvas);

    /** Tells a drag of dx pixels to the chart; false if it does not scroll. */
    protected boolean onDrag(float dx) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEmpty()) return false;
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                tapCandidate = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (tapCandidate && Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                    return true;
                }
                tapCandidate = false;
                if (onDrag(event.getX() - downX)) {
                    downX = event.getX();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (tapCandidate) onTap(event.getX(), event.getY());
                tapCandidate = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                tapCandidate = false;
                return true;
            default:
                return true;
        }
    }
}
