package kz.velreno.ui.widget.repeater;

import java.util.List;

/**
 * Layouts come from each item's TypedItem.getViewType; every item must be a TypedItem.
 */
public class PlainRepeaterAdapter extends RepeaterAdapter {
    private List items2;

    PlainRepeaterAdapter(List items) {
        super(items, 0);
        this.items2 = items;
    }

    @Override
    public int getLayoutId(int position) {
        int dataPosition = toDataPosition(position);
        if (dataPosition < items2.size()) {
            return ((TypedItem) items2.get(dataPosition)).getViewType();
        } else {
            // Positions past the items fall back to RepeaterAdapter, which returns the spinner
            // layout.
            return super.getLayoutId(position);
        }
    }
}
