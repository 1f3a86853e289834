package kz.velreno.ui.widget.topupmethodview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Collections;

import kz.velreno.AppTestRunner;
import kz.velreno.data.entity.banking.TopupMethod;
import kz.velreno.data.entity.banking.TopupMethodSubMethod;

/** A top-up method's row, bound as its binding does (setTopupMethod). */
@RunWith(AppTestRunner.class)
public class TopupMethodViewTest {

    @Test
    public void aRowBoundAgainShowsOneMethod() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TopupMethodView view = new TopupMethodView(activity);
        TopupMethod method = new TopupMethod(1, 1, "https://velreno.kz/kaspi.png",
                Collections.singletonList(new TopupMethodSubMethod(1, "Kaspi", "Без комиссии", true)));
        view.setTopupMethod(method);
        view.setTopupMethod(method);   // the row bound again, e.g. on a data change
        assertEquals(2, view.getChildCount());   // one image card and one text column
    }
}
