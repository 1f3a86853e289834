/*
 * RecyclerView adapter base that routes data-binding rebinds through the adapter. When a
 * registered binding is about to rebind itself, the callback cancels that rebind and posts
 * notifyItemChanged with a private marker payload. The payload bind then skips bindItem for
 * marker-only payloads and only flushes pending bindings. Subclasses supply bindItem and
 * getBinding and must call registerRebindCallback for each holder they want covered. The recycler
 * reference is held only while attached.
 */
package kz.velreno.delegates;

import androidx.databinding.OnRebindCallback;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Base class for RecyclerView adapter with data binding support
 */
public abstract class BindingHolderAdapter<T extends RecyclerView.ViewHolder>
    extends RecyclerView.Adapter<T> {

  /**
   * Compared by identity; as a private new Object, no payload from outside this class can match
   * it.
   */
  private static final Object PAYLOAD_MARKER = new Object();

  private RecyclerView recyclerView;

  protected abstract void bindItem(T holder, int position, List<Object> payloads);

  protected abstract ViewDataBinding getBinding(T holder);

  /**
   * Returns true at the first payload that is not the marker: [MARKER] gives false, while [MARKER,
   * "x"] gives true.
   */
  private boolean hasRealPayload(List<Object> payloads) {
    for (Object object : payloads) {
      if (object != PAYLOAD_MARKER) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }

  @Override
  public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    this.recyclerView = null;
  }

  @Override
  public final void onBindViewHolder(T holder, int position) {
    // Always throws, so all binding goes through the payload overload, which RecyclerView calls.
    throw new IllegalArgumentException("this is final");
  }

  @Override
  public final void onBindViewHolder(T holder, int position, List<Object> payloads) {
    // An empty list asks for a full bind; a list of only markers skips bindItem, since only the
    // binding's own pending expressions need running.
    if (payloads.isEmpty() || hasRealPayload(payloads)) {
      bindItem(holder, position, payloads);
    }
    // Runs pending expressions now, inside this layout pass, instead of on the next frame.
    ViewDataBinding binding = getBinding(holder);
    if (binding != null) {
      binding.executePendingBindings();
    }
  }

  protected void registerRebindCallback(T holder) {
    ViewDataBinding binding = getBinding(holder);
    if (binding != null) {
      binding.addOnRebindCallback(rebindCallback);
    }
  }

  private final OnRebindCallback rebindCallback = new OnRebindCallback() {
    @Override public boolean onPreBind(ViewDataBinding binding) {
      // During layout, notifyItemChanged would throw, so the rebind is let through; the same
      // happens for a view with no adapter position.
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
