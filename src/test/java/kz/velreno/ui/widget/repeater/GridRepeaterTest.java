/*
 * Fills a GridRepeater with fixed-size cells, lays it out in a 400 by 400 box and scrolls it past
 * its end, then checks that the load-more callback ran. The measure and layout calls must come
 * before scrollBy, because an unlaid-out RecyclerView has no children to scroll.
 */
package kz.velreno.ui.widget.repeater;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import kz.velreno.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertTrue;

/**
 * A grid repeater asks for its next page when it is scrolled to its end, as a list repeater does.
 */
@RunWith(AppTestRunner.class)
public class GridRepeaterTest {

    @Test
    public void scrollingToTheEndOfAGridLoadsMore() {
        GridRepeater repeater = new GridRepeater(RuntimeEnvironment.getApplication());
        repeater.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View cell = new View(parent.getContext());
                // A fixed height of 100 makes the content height predictable, so the number of
                // scroll steps needed to reach the end can be counted.
                cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                // The empty body is needed because RecyclerView.ViewHolder is abstract.
                return new RecyclerView.ViewHolder(cell) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 40;   // 20 rows of 2
            }
        });
        // An AtomicInteger serves as a mutable counter that the method reference below can update.
        AtomicInteger loads = new AtomicInteger();
        repeater.setLoadMoreCallback(loads::incrementAndGet);

        // Exact specs of 400 pixels give a viewport four cells tall.
        repeater.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        repeater.layout(0, 0, 400, 400);
        // Twenty steps of 100 ask for 2000 pixels, more than the 1600 left past a 400-pixel view
        // of twenty 100-pixel rows, so the grid reaches its end.
        for (int i = 0; i < 20; i++) {
            repeater.scrollBy(0, 100);
        }

        // The check is "more than zero" rather than one, since the callback may fire again on
        // later steps at the end.
        assertTrue("no page asked for at the grid's end", loads.get() > 0);
    }
}
