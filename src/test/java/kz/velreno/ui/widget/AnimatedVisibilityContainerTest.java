package kz.velreno.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import kz.velreno.AppTestRunner;

/** The route block of a bus stop's details, shown and hidden as its binding does. */
@RunWith(AppTestRunner.class)
public class AnimatedVisibilityContainerTest {

    @Test
    public void aContainerShownAgainWhileItSlidesOutStaysShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AnimatedVisibilityContainer container = new AnimatedVisibilityContainer(activity);
        activity.setContentView(container);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);   // laid out
        container.setVisibility(View.GONE);   // starts sliding out
        container.setVisibility(View.VISIBLE);   // shown again before the slide ends
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, container.getVisibility());
    }
}
