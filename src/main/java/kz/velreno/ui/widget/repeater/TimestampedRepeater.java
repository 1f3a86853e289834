/*
 * Shows Timestamped items with sticky date headers. Implementing SliderMarker keeps the base class
 * from installing its own adapter, so this constructor installs a TimestampedAdapter over the
 * shared items list and a StickyHeaderDecoration that reads its headers from it. The chronometer
 * comes from the app injector.
 */
package kz.velreno.ui.widget.repeater;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import java.util.List;

import kz.velreno.Styleables;
import kz.velreno.platform.time.Chronometer;
import kz.velreno.ui.base.util.ViewExtKt;

public class TimestampedRepeater extends Repeater implements SliderMarker {

    private ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration dateDecoration;

    public TimestampedRepeater(Context context) {
        super(context);
    }

    public TimestampedRepeater(Context context, AttributeSet attrs) {
        super(context, attrs);

        int itemLayoutRes;
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleables.TimestampedRepeater, 0, 0);
        try {
            itemLayoutRes = a.getResourceId(0, 0);
        } finally {
            a.recycle();
        }

        // The adapter and the header decoration are created only when the item layout attribute is
        // present.
        if (itemLayoutRes != 0) {
            Chronometer chronometer = ViewExtKt.appInjector(this).getChronometer();
            setAdapter(new TimestampedAdapter(this.items, itemLayoutRes, chronometer));
            dateDecoration = new ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration((TimestampedAdapter) this.currentAdapter);
            addItemDecoration(dateDecoration);
        }
    }

    /**
     * Sections are rebuilt and the header cache is cleared before notifying, so headers match the
     * new list; unlike the base method, no layout animation or pending actions run.
     */
    @Override
    public void setItems(List items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }

        ((TimestampedAdapter)currentAdapter).rebuildSections();
        dateDecoration.clearHeaderCache();

        currentAdapter.notifyDataSetChanged();
    }
}
