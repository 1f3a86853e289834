// Part of the MPAndroidChart stand-in (see com/github/mikephil/charting/charts/Chart.java).
// A pooled job that scrolls a bar chart to an x value; getInstance hands out the one pooled job with the given
// values (a call with nulls drops the references it held).
package com.github.mikephil.charting.jobs;

import android.view.View;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class MoveViewJob implements Runnable {

    private static final MoveViewJob POOLED = new MoveViewJob();

    private ViewPortHandler viewPortHandler;
    private float xValue;
    private float yValue;
    private Transformer transformer;
    private View view;

    private MoveViewJob() {
    }

    public static MoveViewJob getInstance(ViewPortHandler viewPortHandler, float xValue, float yValue,
                                          Transformer transformer, View view) {
        POOLED.viewPortHandler = viewPortHandler;
        POOLED.xValue = xValue;
        POOLED.yValue = yValue;
        POOLED.transformer = transformer;
        POOLED.view = view;
        return POOLED;
    }

    @Override
    public void run() {
        if (view instanceof BarChart) ((BarChart) view).moveViewToX(xValue);
    }
}
