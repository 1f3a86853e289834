// Part of the MPAndroidChart stand-in (see com/github/mikephil/charting/charts/Chart.java).
package com.github.mikephil.charting.components;

import android.graphics.Canvas;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public interface IMarker {

    MPPointF getOffset();

    void refreshContent(Entry e, Highlight highlight);

    /** Draws the marker for the point at posX, posY (pixels), moved by its offset. */
    void draw(Canvas canvas, float posX, float posY);
}
