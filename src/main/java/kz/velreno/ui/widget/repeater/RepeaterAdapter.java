/*
 * Data-binding adapter over a shared items list that can put a spacer row before the items and a
 * loading row after them. While topPadding is positive, each adapter position maps to the data
 * position one lower, and getLayoutId and bindItem use the same mapping to choose spacer, item or
 * spinner. Items are bound with setVariable together with an optional view model, using either one
 * fixed layout or each item's own view type.
 */
package kz.velreno.ui.widget.repeater;

import android.view.ViewGroup;
import android.widget.Space;

import androidx.databinding.ViewDataBinding;

import java.util.List;

import kz.velreno.R;
import kz.velreno.delegates.BindingViewHolder;
import kz.velreno.delegates.DataBindingAdapter;

public class RepeaterAdapter extends DataBindingAdapter<ViewDataBinding> implements RepeaterDelegate {

    protected List items;
    private int itemLayoutRes;
    private boolean loading;
    private int topPadding;
    private Object viewModel;

    RepeaterAdapter(List items, int itemLayoutRes) {
        this.items = items;
        this.itemLayoutRes = itemLayoutRes;
    }

    @Override
    protected void bindItem(BindingViewHolder<ViewDataBinding> holder, final int position, List<Object> payloads) {
        int dataPosition = toDataPosition(position);
        // The spacer row's root is a Space with margin params; only its height changes, to
        // topPadding pixels.
        if (position == 0 && topPadding > 0) {
            // fake padding
            Space spaceView = (Space) holder.binding.getRoot();
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) spaceView.getLayoutParams();
            params.height = topPadding;
            spaceView.setLayoutParams(params);
        } else if (dataPosition < items.size()) {
            if (viewModel != null) {
                holder.binding.setVariable(134, viewModel);
            }
            holder.binding.setVariable(68, items.get(dataPosition));
        }
    }

    protected int toDataPosition(int position) {
        // For example, with topPadding 16, adapter position 3 maps to data position 2; without
        // padding the two positions are equal.
        return topPadding > 0 ? position - 1 : position;
    }

    void setTopSpacing(int topSpace) {
        // Negative values clamp to 0, which removes the spacer row.
        topSpace = Math.max(0, topSpace);
        if (this.topPadding == topSpace) {
            return;
        }
        // At most one of the three flags is true, and the matching notify keeps RecyclerView's row
        // count in step with getItemCount.
        final boolean firstAdded = topSpace > 0 && this.topPadding == 0;
        final boolean firstRemoved = topSpace == 0 && this.topPadding > 0;
        final boolean changed = topSpace > 0 && this.topPadding > 0;
        this.topPadding = topSpace;
        if (firstAdded) {
            notifyItemInserted(0);
        } else if (firstRemoved) {
            notifyItemRemoved(0);
        } else if (changed) {
            notifyItemChanged(0);
        }
    }

    @Override
    public int getLayoutId(int position) {
        int dataPosition = toDataPosition(position);
        if (position == 0 && topPadding > 0) {
            return R.layout.item_space;
        } else if (dataPosition < items.size()) {
            // An itemLayoutRes of 0 means items are TypedItem instances that choose their own
            // layout.
            return itemLayoutRes != 0 ? itemLayoutRes : ((TypedItem) items.get(dataPosition)).getViewType();
        } else {
            // Any position past the data is the loading row.
            return R.layout.item_repeater_loading_spinner;
        }
    }

    @Override
    public void setViewModel(Object viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void setLoading(boolean loading) {
        if (this.loading != loading) {
            this.loading = loading;
            if (this.loading) {
                // The spinner row follows the items and any spacer: with 5 items and a spacer, it
                // sits at position 6.
                notifyItemInserted(items.size() + (topPadding > 0 ? 1 : 0));
            } else {
                notifyItemRemoved(items.size() + (topPadding > 0 ? 1 : 0));
            }
        }
    }

    @Override
    public int getItemCount() {
        int additions = 0;
        if (topPadding > 0) additions++;
        if (loading) additions++;

        return items.size() + additions;
    }
}
