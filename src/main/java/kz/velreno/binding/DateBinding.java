/*
 * Binds a single Instant to a date text view, shown as relative time. setDate records the value,
 * sets bit 0x1 and requests a rebind. executeBindings then clears the flags and rewrites the text
 * when the date bit or the full-rebind bit is set.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kz.velreno.binding2.TemporalTextBindings;

public class DateBinding extends ItemBoundDateSeparatorBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
 
  static {
      sViewsWithIds = null;
    }
  @NonNull
  private final LinearLayout rootLayout;
    @NonNull
    private final TextView dateText;

  // 0x1 marks the date variable, 0x2 requests a full rebind
  private long mDirtyFlags = -1L;

  public DateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  /**
   * Zero observed slots, because the Instant is a plain value with no change notifications. Only
   * setDate or invalidateAll can trigger an update.
   */
  private DateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.dateText = (TextView) bindings[1];
    this.dateText.setTag(null);
    setRootTag(root);
      invalidateAll();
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (65 == variableId) {
            setDate((org.threeten.bp.Instant) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDate(@Nullable org.threeten.bp.Instant date) {
        this.date = date;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    /**
     * Always false, since no observed field is ever registered here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        org.threeten.bp.Instant date = this.date;
        // 0x3 covers the date bit and the full-rebind bit, so both setDate and invalidateAll
        // rewrite the text. A null date is passed on as is.
        if ((dirtyFlags & 0x3L) != 0) {
            TemporalTextBindings.setRelativeTimeText(this.dateText, date);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit. The constructor calls this, so the first pass
                // always writes the text.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
