// Part of the MPAndroidChart stand-in (see Chart.java): slices clockwise from the top in the data set's colours,
// the hole with the centre text; the selected slice is moved out by the selection shift.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

public class PieChart extends Chart<PieData> {

    private static final float START_ANGLE = 270f;

    private CharSequence centerText = "";
    private float centerTextSize = Utils.convertDpToPixel(12f);
    private boolean usePercentValues;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private boolean rotationEnabled = true;
    private boolean drawEntryLabels = true;
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circle = new RectF();

    public PieChart(Context context) {
        this(context, null, 0);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    /** Size in dp. */
    public void setCenterTextSize(float size) {
        centerTextSize = Utils.convertDpToPixel(size);
    }

    /**
     * This flag is stored but never read; no slice values are drawn here, as percentages or
     * otherwise.
     */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return drawHole;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    /** Percent of the radius. */
    public float getHoleRadius() {
        return holeRadius;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public float getTransparentCircleRadius() {
        return transparentCircleRadius;
    }

    /**
     * This value is stored but never read; the translucent ring the library draws around the hole
     * is not drawn.
     */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    /**
     * This flag is stored but never read; touch never rotates this chart, unlike the library.
     */
    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    /**
     * This flag is stored but never read; slices carry no entry labels here.
     */
    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    private float total() {
        PieDataSet set = mData.getDataSet();
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) total += Math.abs(set.getEntryForIndex(i).getValue());
        return total;
    }

    private float shift() {
        return Utils.convertDpToPixel(mData.getDataSet().getSelectionShift());
    }

    private void prepare() {
        float left = getPaddingLeft() + extraLeft;
        float top = getPaddingTop() + extraTop;
        float right = getWidth() - getPaddingRight() - extraRight;
        float bottom = getHeight() - getPaddingBottom() - extraBottom;
        float radius = Math.max(0f, Math.min(right - left, bottom - top) / 2f - shift());
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;
        circle.set(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        prepare();
        PieDataSet set = mData.getDataSet();
        float total = total();
        if (total <= 0f) return;
        float angle = START_ANGLE;
        Highlight h = getHighlighted();
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = 360f * Math.abs(set.getEntryForIndex(i).getValue()) / total;
            slicePaint.setColor(set.getColor(i));
            RectF r = new RectF(circle);
            if (h != null && (int) h.getX() == i) {
                double mid = Math.toRadians(angle + sweep / 2f);
                r.offset((float) (Math.cos(mid) * shift()), (float) (Math.sin(mid) * shift()));
            }
            float space = Math.min(set.getSliceSpace(), sweep / 2f);
            canvas.drawArc(r, angle + space / 2f, sweep - space, true, slicePaint);
            angle += sweep;
        }
        if (drawHole) {
            slicePaint.setColor(holeColor);
            canvas.drawCircle(circle.centerX(), circle.centerY(), circle.width() / 2f * holeRadius / 100f, slicePaint);
        }
        if (centerText.length() > 0) {
            Paint p = new Paint(mTextPaint);
            p.setTextSize(centerTextSize);
            canvas.drawText(centerText.toString(), circle.centerX(), circle.centerY() + centerTextSize / 3f, p);
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mData.getDataSet() == null) return null;
        prepare();
        float dx = x - circle.centerX();
        float dy = y - circle.centerY();
        if (Math.sqrt(dx * dx + dy * dy) > circle.width() / 2f) return null;
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        angle = ((angle - START_ANGLE) % 360f + 360f) % 360f;
        PieDataSet set = mData.getDataSet();
        float total = total();
        float start = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = 360f * Math.abs(set.getEntryForIndex(i).getValue()) / total;
            if (angle >= start && angle < start + sweep) return new Highlight(i, set.getEntryForIndex(i).getValue(), 0);
            start += sweep;
        }
        return null;
    }

    /**
     * This stub always returns the circle centre; the library places the marker on the selected
     * slice.
     */
    @Override
    protected float[] getMarkerPosition(Highlight highlight) {
        return new float[]{circle.centerX(), circle.centerY()};
    }
}
