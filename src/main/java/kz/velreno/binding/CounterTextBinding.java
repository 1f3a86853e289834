/*
 * Shows a Loadable's retry count in one TextView and calls the Loadable's load() when that text is
 * clicked. Setters record what changed as bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock, then updates only the views tied to
 * the set bits. Bit 0x1 means the counter was replaced, and bit 0x2 means a full refresh, which is
 * also when the click listener is attached.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.base.contract.Loadable;

public class CounterTextBinding extends ItemInsuranceAddButtonBinding implements IndexedClickListener.ClickHandler {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final RelativeLayout mboundView0;

  private final TextView mboundView1;

  /**
   * Built with source id 1, which reaches onItemClicked; onItemClicked ignores the id because this
   * is the only listener.
   */
  private final View.OnClickListener mClickLoadableLoadKotlinJvmFunctionsFunction1;

  /**
   * Starts with every bit set; the constructor's invalidateAll call then narrows it to the
   * full-refresh bit 0x2.
   */
  private long mDirtyFlags = -1L;

  public CounterTextBinding(DataBindingComponent bindingComponent, View root) {
    // The 2 sizes the bindings array, and the private constructor reads slots 0 and 1 from it.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private CounterTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // listeners
    mClickLoadableLoadKotlinJvmFunctionsFunction1 = new IndexedClickListener(this, 1);
    invalidateAll();
  }

  /**
   * {@inheritDoc}
   * <p>
   * <b>Note:</b> The dirty flags are erased before the bindings are applied.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Integer counterGetRetryCount = null;
    Loadable counter = mCounter;
    int counterRetryCountInt = 0;

    // Mask 0x3 matches a replaced counter or a full refresh. A null counter leaves the boxed count
    // null, which safeUnbox turns into 0.
    if ((dirtyFlags & 0x3L) != 0) {
      if (counter != null) {
        // read counter.getRetryCount()
        counterGetRetryCount = counter.getRetryCount();
      }

      // read androidx.databinding.ViewDataBinding.safeUnbox(counter.getRetryCount())
      counterRetryCountInt = ViewDataBinding.safeUnbox(counterGetRetryCount);
    }
    if ((dirtyFlags & 0x2L) != 0) {
      this.mboundView1.setOnClickListener(mClickLoadableLoadKotlinJvmFunctionsFunction1);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.mboundView1.setText(counterRetryCountInt);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Invalidates all binding expressions.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  /**
   * @param variableId The BR identifier of the variable.
   * @param variable The value assigned to the variable.
   * @return Whether the variable was assigned or not.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 68 is the only variable accepted; any other id leaves state untouched and returns false.
    if (68 == variableId) {
      setCounter((Loadable) variable);
    }

    else {
      variableSet = false;
    }
      return variableSet;
  }

  /**
   * The counter is not registered for observation, so changes inside it show only after it is set
   * again or the binding is invalidated.
   */
  public void setCounter(Loadable Counter) {
    this.mCounter = Counter;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(68);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public final void onItemClicked(int sourceId, View v) {

    // localize variables for thread safety
    // counter
    Loadable counter = mCounter;
    // counter != null
    boolean counterJavaLangObjectNull = false;

    // The counter is read at click time, so the last one set is used even before a rebind. With no
    // counter, the click does nothing.
    counterJavaLangObjectNull = (counter) != (null);
    if (counterJavaLangObjectNull) {
      counter.load();
    }
  }
}
