/*
 * Adapter for Timestamped items grouped into date sections. rebuildSections has TimestampGrouper
 * fill sectionStarts with the positions where a new group begins, and getHeaderId maps any
 * position to its section's start. The header binding then uses that start as an index to fetch
 * the timestamp shown in the separator. All items share one layout, and a spinner row is appended
 * while loading. rebuildSections must be called again whenever the items list changes.
 */
package kz.velreno.ui.widget.repeater;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import kz.velreno.R;
import kz.velreno.auth.TimestampGrouper;
import kz.velreno.auth.Timestamped;
import kz.velreno.platform.time.Chronometer;
import kz.velreno.delegates.BindingViewHolder;
import kz.velreno.delegates.SimpleBindingAdapter;

public class TimestampedAdapter extends SimpleBindingAdapter<ViewDataBinding, ViewDataBinding> implements RepeaterDelegate {

    private List<? extends Timestamped> items;
    private int itemLayoutRes;
    private List<Integer> sectionStarts = new ArrayList<>();
    private Chronometer chronometer;
    private boolean loading = false;
    private Object viewModel;

    public TimestampedAdapter(List<? extends Timestamped> items, int itemLayoutRes,
                              Chronometer chronometer) {
        super(R.layout.item_bound_date_separator, itemLayoutRes);
        this.items = items;
        this.itemLayoutRes = itemLayoutRes;
        this.chronometer = chronometer;

        rebuildSections();
    }

    @Override
    protected void bindItem(BindingViewHolder<ViewDataBinding> holder, final int position, List<Object> payloads) {
        // The spinner position binds no item, but it still receives the view model.
        if (position < items.size()) {
            holder.binding.setVariable(68, items.get(position));
        }
        if (viewModel != null) {
            holder.binding.setVariable(134, viewModel);
        }
    }

    @Override
    public int getLayoutId(int position) {
        if (position < items.size()) {
            return itemLayoutRes;
        } else {
            return R.layout.item_repeater_loading_spinner;
        }
    }

    @Override
    protected void bindHolder(BindingViewHolder<ViewDataBinding> holder, int position) {
        if (items.isEmpty()) {
            return;
        }
        // A header id is a section's start position, which is also the index of that section's
        // first item.
        Timestamped timestamped = items.get((int) getHeaderId(position));
        holder.binding.setVariable(65, timestamped.getTimestamp());
    }

    public void rebuildSections() {
        sectionStarts.clear();
        TimestampGrouper.findTimestampChanges(items, sectionStarts, chronometer);
    }

    @Override
    public void setViewModel(Object viewModel) {
        this.viewModel = viewModel;
    }

    // Returns the start position of the section that contains the given position
    @Override
    public long getHeaderId(int i) {
        // Linear scan; for example, with starts [0, 4, 9], position 6 gives 4 and position 12
        // gives 9, because the last section is open-ended.
        for (int j = 0; j < sectionStarts.size(); j++) {
            final int sectionStart = sectionStarts.get(j);
            final boolean lastSection = j == sectionStarts.size() - 1;
            final int nextSectionStart = lastSection ? -1 : sectionStarts.get(j + 1);
            if (i >= sectionStart && (lastSection || i < nextSectionStart)) {
                return sectionStarts.get(j);
            }
        }
        // Reached when there are no sections or the position comes before the first start.
        return 0;
    }

    @Override
    public void setLoading(boolean loading) {
        if (this.loading != loading) {
            this.loading = loading;
            if (this.loading) {
                // The spinner row's position is items.size().
                notifyItemInserted(items.size());
            } else {
                notifyItemRemoved(items.size());
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size() + (loading ? 1 : 0);
    }
}
