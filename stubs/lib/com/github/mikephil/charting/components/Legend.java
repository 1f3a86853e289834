// Part of the MPAndroidChart stand-in (see com/github/mikephil/charting/charts/Chart.java).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
