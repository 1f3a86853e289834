package kz.velreno.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import kz.velreno.AppTestRunner;

/** The dot of a bus stop's row, measured as a vertically scrolling list measures a row of no set height. */
@RunWith(AppTestRunner.class)
public class StepIndicatorTest {

    @Test
    public void anIndicatorOfNoSetHeightIsAsTallAsItsDot() {
        StepIndicator indicator = new StepIndicator(Robolectric.buildActivity(Activity.class).setup().get());
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        indicator.measure(unspecified, unspecified);
        assertEquals(indicator.getMeasuredWidth(), indicator.getMeasuredHeightAndState());
    }
}
