/*
 * Adds sticky headers to DataBindingAdapter. Header holders are inflated from the first
 * constructor argument and bound through bindHolder, with their pending bindings flushed at once,
 * while item rows still take their layouts from getLayoutId.
 */
package kz.velreno.delegates;

import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleBindingAdapter<H extends ViewDataBinding, L extends ViewDataBinding>
    extends DataBindingAdapter<L> implements ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter<BindingViewHolder<H>> {

  private int layoutId;

  public SimpleBindingAdapter(int layoutId, int itemLayoutId) {
    this.layoutId = layoutId;
  }

  protected abstract void bindHolder(BindingViewHolder<H> holder, int position);

  @Override public void onBindHeaderViewHolder(BindingViewHolder<H> holder, int position) {
    bindHolder(holder, position);
    holder.binding.executePendingBindings();
  }

  @Override public BindingViewHolder<H> onCreateHeaderViewHolder(ViewGroup parent) {
    return BindingViewHolder.inflate(parent, layoutId);
  }
}
