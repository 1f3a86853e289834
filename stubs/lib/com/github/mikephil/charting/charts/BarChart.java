// Part of the MPAndroidChart stand-in (see Chart.java): bars along x, at most visibleXRangeMaximum x units in
// view, scrolled by dragging or moveViewToX; x labels below the bars.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

/**
 * Only the highlight, the bars and the x labels are drawn (see drawChart); there are no y axes,
 * grid, legend or description, which the library draws when they are enabled.
 */
public class BarChart extends Chart<BarData> implements BarDataProvider {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Transformer transformer = new Transformer(mViewPortHandler);
    private DataRenderer renderer;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean doubleTapToZoomEnabled = true;
    private boolean drawGridBackground;
    private int maxVisibleValueCount = 100;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    /** The x value at the left edge of the content. */
    private float viewLeft = Float.NaN;

    public BarChart(Context context) {
        this(context, null, 0);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        renderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    public DataRenderer getRenderer() {
        return renderer;
    }

    public void setRenderer(DataRenderer renderer) {
        this.renderer = renderer;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    @Override
    public BarData getBarData() {
        return mData;
    }

    /**
     * This stub always returns false; the library returns what setDrawBarShadow set.
     */
    @Override
    public boolean isDrawBarShadowEnabled() {
        return false;
    }

    /**
     * Both axes share one transformer here, while the library keeps one for each axis dependency.
     */
    @Override
    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return transformer;
    }

    /**
     * This stub always returns false; the library returns whether that axis is inverted.
     */
    @Override
    public boolean isInverted(YAxis.AxisDependency axis) {
        return false;
    }

    /**
     * This flag is stored but never read: this chart never zooms and dragging only scrolls, unlike
     * the library's pinch and double-tap zoom.
     */
    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return doubleTapToZoomEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    /**
     * This flag is stored but never read; no grid background is drawn here.
     */
    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /** Values are labelled only while at most this many entries are in view. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    public void setVisibleXRangeMaximum(float range) {
        visibleXRangeMaximum = range;
        clampViewLeft();
        invalidate();
    }

    /** Scrolls so that x is at the left edge, as far as the data reaches. */
    public void moveViewToX(float x) {
        viewLeft = x;
        clampViewLeft();
        invalidate();
    }

    private float axisMin() {
        return mData.getXMin() - mData.getBarWidth() / 2f;
    }

    private float axisMax() {
        return mData.getXMax() + mData.getBarWidth() / 2f;
    }

    private float visibleRange() {
        return Math.min(axisMax() - axisMin(), visibleXRangeMaximum);
    }

    private void clampViewLeft() {
        if (mData == null) return;
        float min = axisMin();
        float max = axisMax() - visibleRange();
        if (Float.isNaN(viewLeft) || viewLeft < min) viewLeft = min;
        if (viewLeft > max) viewLeft = max;
    }

    /** The lowest visible x value. */
    public float getLowestVisibleX() {
        return mData == null ? 0f : viewLeft;
    }

    @Override
    protected void onDataChanged() {
        viewLeft = Float.NaN;
        clampViewLeft();
        if (renderer instanceof BarChartRenderer && mData != null) ((BarChartRenderer) renderer).initBuffers();
    }

    private void prepare() {
        float labelHeight = xAxis.isEnabled() ? mTextPaint.getTextSize() * 1.5f : 0f;
        float pad = Utils.convertDpToPixel(4f);
        mViewPortHandler.setContentRect(
                getPaddingLeft() + extraLeft + pad,
                getPaddingTop() + extraTop + pad + (xAxis.getPosition() == XAxis.XAxisPosition.TOP ? labelHeight : 0f),
                getWidth() - getPaddingRight() - extraRight - pad,
                getHeight() - getPaddingBottom() - extraBottom - pad - (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? labelHeight : 0f));
        clampViewLeft();
        float yMin = Math.min(0f, mData.getYMin());
        float yMax = Math.max(0f, mData.getYMax());
        transformer.prepare(viewLeft, visibleRange(), yMin, yMax > yMin ? yMax - yMin : 1f, false);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        prepare();
        if (highlighted() != null) {
            Paint paint = new Paint();
            IBarDataSet set = mData.getDataSetByIndex(highlighted().getDataSetIndex());
            paint.setColor(set != null ? set.getHighLightColor() : 0);
            paint.setAlpha(120);
            float half = mData.getBarWidth() / 2f;
            float[] pts = {highlighted().getX() - half, highlighted().getY(), highlighted().getX() + half, 0f};
            transformer.pointValuesToPixel(pts);
            canvas.drawRect(Math.min(pts[0], pts[2]), Math.min(pts[1], pts[3]), Math.max(pts[0], pts[2]), Math.max(pts[1], pts[3]), paint);
        }
        renderer.drawData(canvas);
        if (xAxis.isEnabled()) drawXLabels(canvas);
    }

    private Highlight highlighted() {
        return getHighlighted();
    }

    private void drawXLabels(Canvas canvas) {
        IBarDataSet set = mData.getDataSetByIndex(0);
        if (set == null) return;
        float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                ? mViewPortHandler.contentBottom() + mTextPaint.getTextSize() * 1.2f
                : mViewPortHandler.contentTop() - mTextPaint.getTextSize() * 0.3f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float x = set.getEntryForIndex(i).getX();
            float px = transformer.valueToPixelX(x);
            if (px < mViewPortHandler.contentLeft() - 1 || px > mViewPortHandler.contentRight() + 1) continue;
            canvas.drawText(xAxis.getFormattedLabel(x), px, y, mTextPaint);
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) return null;
        prepare();
        float value = transformer.pixelToValueX(x);
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float distance = Math.abs(e.getX() - value);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }

    @Override
    protected float[] getMarkerPosition(Highlight highlight) {
        prepare();
        float[] pts = {highlight.getX(), highlight.getY()};
        transformer.pointValuesToPixel(pts);
        return pts;
    }

    /**
     * The view moves only while the finger moves; the library keeps flinging afterwards and slows
     * by the drag deceleration coefficient.
     */
    @Override
    protected boolean onDrag(float dx) {
        if (mData == null || visibleRange() >= axisMax() - axisMin()) return false;
        float width = mViewPortHandler.contentWidth();
        if (width <= 0f) return false;
        viewLeft -= dx * visibleRange() / width;
        clampViewLeft();
        return true;
    }
}
