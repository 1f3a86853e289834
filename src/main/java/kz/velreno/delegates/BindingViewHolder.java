/*
 * ViewHolder that keeps the data binding of its item view, with a factory that inflates a layout
 * into a binding without attaching it to the parent, since RecyclerView attaches item views
 * itself.
 */
package kz.velreno.delegates;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class BindingViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
  public final T binding;

  public BindingViewHolder(T binding) {
    super(binding.getRoot());
    this.binding = binding;
  }

  public static <T extends ViewDataBinding> BindingViewHolder<T> inflate(final ViewGroup parent,
      int layoutId) {
    final T binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId,
        parent, false);
    return new BindingViewHolder<T>(binding);
  }
}
