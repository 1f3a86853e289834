// Part of the MPAndroidChart stand-in (see com/github/mikephil/charting/charts/Chart.java).
// Charts are drawn at their final state: both phases stay 1.
package com.github.mikephil.charting.animation;

public class ChartAnimator {

    private float phaseX = 1f;
    private float phaseY = 1f;

    public float getPhaseX() {
        return phaseX;
    }

    public float getPhaseY() {
        return phaseY;
    }

    public void animateY(int durationMillis) {
        phaseY = 1f;
    }
}
