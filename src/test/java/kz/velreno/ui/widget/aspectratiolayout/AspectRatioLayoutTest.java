/*
 * Each test builds attributes with Robolectric's attribute-set builder, constructs the layout from
 * them and measures it with two exact sizes, so the ratio, enabled flag and measurement side all
 * pass through real attribute parsing.
 */
package kz.velreno.ui.widget.aspectratiolayout;

import kz.velreno.AppTestRunner;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import kz.velreno.R;

/**
 * A custom view reads its attributes by index (AspectRatioLayout: 0 ratio, 1 enabled, 2 measurement side), so
 * these check that the app's attributes come out in that order and the layout keeps its ratio.
 */
@RunWith(AppTestRunner.class)
public class AspectRatioLayoutTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Both sides come in as EXACTLY, so any change in the measured size comes from the layout
     * itself.
     */
    private static int exactly(int size) {
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }

    @Test
    public void heightFollowsTheWidthTimesTheRatio() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.aspectRatio, "0.5")
                .build();
        AspectRatioLayout layout = new AspectRatioLayout(activity, attrs);
        // The width 300 is kept and the height is overridden by the ratio: 300 × 0.5 = 150.
        layout.measure(exactly(300), exactly(1000));
        assertEquals(300, layout.getMeasuredWidth());
        assertEquals(150, layout.getMeasuredHeight());
    }

    @Test
    public void measuringByHeightScalesTheWidth() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.aspectRatio, "2")
                .addAttribute(R.attr.measurementMode, "1")
                .build();
        AspectRatioLayout layout = new AspectRatioLayout(activity, attrs);
        // With measurementMode 1 the height 120 is kept and the width becomes 120 × 2 = 240.
        layout.measure(exactly(1000), exactly(120));
        assertEquals(240, layout.getMeasuredWidth());
        assertEquals(120, layout.getMeasuredHeight());
    }

    @Test
    public void aDisabledLayoutKeepsTheSizeItIsGiven() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.aspectRatio, "3")
                .addAttribute(R.attr.enabled, "false")
                .build();
        AspectRatioLayout layout = new AspectRatioLayout(activity, attrs);
        // Ratio 3 would make the height 600, but with enabled false the given 200 by 100 stays.
        layout.measure(exactly(200), exactly(100));
        assertEquals(200, layout.getMeasuredWidth());
        assertEquals(100, layout.getMeasuredHeight());
    }
}
