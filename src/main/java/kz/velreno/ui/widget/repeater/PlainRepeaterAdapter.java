/*
 * Lets each item choose its own layout: the layout id for a data position is that item's
 * getViewType.
 */
package kz.velreno.ui.widget.repeater;

import java.util.List;

public class PlainRepeaterAdapter extends RepeaterAdapter {
    private List typedItems;

    PlainRepeaterAdapter(List items) {
        super(items, 0);
        this.typedItems = items;
    }

    @Override
    public int getLayoutId(int position) {
        // Positions past the data, such as the loading row, fall back to RepeaterAdapter's choice.
        int dataPosition = toDataPosition(position);
        if (dataPosition < typedItems.size()) {
            return ((TypedItem) typedItems.get(dataPosition)).getViewType();
        } else {
            return super.getLayoutId(position);
        }
    }
}
