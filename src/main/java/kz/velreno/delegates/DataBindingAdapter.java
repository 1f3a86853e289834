/*
 * Adapter base whose view type is the layout id: getItemViewType returns getLayoutId(position),
 * and onCreateViewHolder inflates that id unless createCustomViewHolder supplies a holder. Every
 * created holder gets the rebind callback, which turns a binding's own rebind into
 * notifyItemChanged with a private marker payload. The payload bind then runs bindItem only for
 * empty or real payloads, and always flushes pending bindings.
 */
package kz.velreno.delegates;

import android.view.ViewGroup;

import androidx.databinding.OnRebindCallback;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class DataBindingAdapter<T extends ViewDataBinding>
    extends RecyclerView.Adapter<BindingViewHolder<T>> {

  private static final Object PAYLOAD_MARKER = new Object();

  private RecyclerView recyclerView;

  public abstract int getLayoutId(int position);

  protected abstract void bindItem(BindingViewHolder<T> holder, int position,
      List<Object> payloads);

  /**
   * The default null makes onCreateViewHolder inflate viewType as a layout id; a non-null holder
   * must carry a non-null binding, because the callback is added to it.
   */
  protected BindingViewHolder<T> createCustomViewHolder(ViewGroup parent, int viewType) {
    return null;
  }

  private boolean hasRealPayload(List<Object> payloads) {
    for (Object object : payloads) {
      if (object != PAYLOAD_MARKER) {
        return true;
      }
    }
    return false;
  }

  @Override public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }

  @Override public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    this.recyclerView = null;
  }

  @Override public void onBindViewHolder(BindingViewHolder<T> holder, int position) {
    bindViewHolderStub(holder, position);
  }

  /**
   * Final and always throwing, so subclasses cannot supply a plain bind; the two-argument
   * onBindViewHolder lands here.
   */
  public final void bindViewHolderStub(BindingViewHolder<T> holder, int position) {
    throw new IllegalArgumentException("just overridden to make final.");
  }

  @Override
  public final void onBindViewHolder(BindingViewHolder<T> holder, int position,
      List<Object> payloads) {
    if (payloads.isEmpty() || hasRealPayload(payloads)) {
      bindItem(holder, position, payloads);
    }
    holder.binding.executePendingBindings();
  }

  /**
   * Final, so the viewType passed to onCreateViewHolder is always a layout id; two rows using
   * layouts A and B therefore get holders inflated from A and B.
   */
  @Override public final int getItemViewType(int position) {
    return getLayoutId(position);
  }

  @Override public BindingViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
    BindingViewHolder<T> holder = createCustomViewHolder(parent, viewType);
    if (holder == null) {
      holder = BindingViewHolder.inflate(parent, viewType);
    }
    holder.binding.addOnRebindCallback(rebindCallback);
    return holder;
  }

  private final OnRebindCallback rebindCallback = new OnRebindCallback() {
    @Override public boolean onPreBind(ViewDataBinding binding) {
      // During layout, notifyItemChanged would throw, so the binding is allowed to rebind itself;
      // the same happens for a detached row.
      if (recyclerView != null && !recyclerView.isComputingLayout()) {
        int childAdapterPosition = recyclerView.getChildAdapterPosition(binding.getRoot());
        if (childAdapterPosition == RecyclerView.NO_POSITION) {
          return true;
        }
        // Let the adapter rebind the item with a marker payload instead
        notifyItemChanged(childAdapterPosition, PAYLOAD_MARKER);
        return false;
      }
      return true;
    }
  };
}
