// Part of the MPAndroidChart stand-in (see com/github/mikephil/charting/charts/Chart.java).
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        EaseOutCubic
    }
}
