// Part of the MPAndroidChart stand-in (see com/github/mikephil/charting/charts/Chart.java).
// The content rectangle of a chart, in pixels: the view less its offsets.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

    private final RectF contentRect = new RectF();

    public void setContentRect(float left, float top, float right, float bottom) {
        contentRect.set(left, top, Math.max(left, right), Math.max(top, bottom));
    }

    public RectF getContentRect() {
        return contentRect;
    }

    public float contentLeft() {
        return contentRect.left;
    }

    public float contentRight() {
        return contentRect.right;
    }

    public float contentTop() {
        return contentRect.top;
    }

    public float contentBottom() {
        return contentRect.bottom;
    }

    public float contentWidth() {
        return contentRect.width();
    }

    public float contentHeight() {
        return contentRect.height();
    }

    /** True if a pixel x is not left of the content (one pixel of tolerance). */
    public boolean isInBoundsLeft(float x) {
        return contentRect.left <= x + 1;
    }

    /** True if a pixel x is not right of the content (one pixel of tolerance). */
    public boolean isInBoundsRight(float x) {
        return contentRect.right >= x - 1;
    }
}
