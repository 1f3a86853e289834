// Part of the MPAndroidChart stand-in (see com/github/mikephil/charting/charts/Chart.java).
// Maps chart values to pixels: the visible value window onto the content rectangle, y growing upwards.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class Transformer {

    private final ViewPortHandler viewPortHandler;
    private float xMin;
    private float xRange = 1f;
    private float yMin;
    private float yRange = 1f;
    private boolean inverted;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    /** Sets the value window shown in the content rectangle. */
    public void prepare(float xMin, float xRange, float yMin, float yRange, boolean inverted) {
        this.xMin = xMin;
        this.xRange = xRange > 0f ? xRange : 1f;
        this.yMin = yMin;
        this.yRange = yRange > 0f ? yRange : 1f;
        this.inverted = inverted;
    }

    public float valueToPixelX(float x) {
        return viewPortHandler.contentLeft() + (x - xMin) * viewPortHandler.contentWidth() / xRange;
    }

    public float valueToPixelY(float y) {
        float share = (y - yMin) * viewPortHandler.contentHeight() / yRange;
        return inverted ? viewPortHandler.contentTop() + share : viewPortHandler.contentBottom() - share;
    }

    public float pixelToValueX(float px) {
        float width = viewPortHandler.contentWidth();
        return width > 0f ? xMin + (px - viewPortHandler.contentLeft()) * xRange / width : xMin;
    }

    /** Converts x,y pairs in place. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = valueToPixelX(pts[i]);
            pts[i + 1] = valueToPixelY(pts[i + 1]);
        }
    }

    /** Converts a rectangle of values (left/right x, top/bottom y) in place. */
    public void rectValueToPixel(RectF r) {
        float left = valueToPixelX(r.left);
        float right = valueToPixelX(r.right);
        float top = valueToPixelY(r.top);
        float bottom = valueToPixelY(r.bottom);
        r.set(Math.min(left, right), Math.min(top, bottom), Math.max(left, right), Math.max(top, bottom));
    }
}
