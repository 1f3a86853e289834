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

/** The selection mark of a contact row, shown and hidden as its binding does (setVisibleIf). */
@RunWith(AppTestRunner.class)
public class AnimatedIconTest {

    @Test
    public void anIconShownAgainWhileItShrinksStaysShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AnimatedIcon icon = new AnimatedIcon(activity);
        activity.setContentView(icon);
        icon.setVisibility(View.GONE);   // unselected: the mark shrinks away
        icon.setVisibility(View.VISIBLE);   // selected again before the shrink ends
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, icon.getVisibility());
    }
}
