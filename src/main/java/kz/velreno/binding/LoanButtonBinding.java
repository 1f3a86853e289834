/*
 * Binds a layout holding a FrameLayout and one Button to a LoanSuccessPresenter, so that tapping
 * the button closes the presenter. setLoanForm registers the presenter and schedules a rebind.
 * executeBindings clears the dirty bits under the lock and attaches the click listener only when
 * bit 2, set by invalidateAll, is present. onItemClicked reads the presenter at click time and
 * closes it if one is set.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.loans.loanform.LoanSuccessPresenter;

public class LoanButtonBinding extends DialogLoanApplicationSuccessBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout frameLayout;
    private final Button button;
    private final View.OnClickListener clickListener;
    /**
     * Pending bits guarded by this object's lock: 1 marks a presenter change and 2 a full
     * invalidation. The constructor's invalidateAll replaces the -1 start value with 2.
     */
    private long dirtyFlags = -1L;

    public LoanButtonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private boolean onChangeLoanForm(LoanSuccessPresenter LoanForm, int fieldId) {
        // Only field id 0 marks bit 1; returning true lets ViewDataBinding request a rebind.
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        if(134 == variableId) {
            this.setLoanForm((LoanSuccessPresenter)variableValue);
            return true;
        } else {
            return false;
        }
    }

    public void setLoanForm(LoanSuccessPresenter LoanForm) {
        // Slot 0 is the single local field passed to super, so presenter changes reach
        // onFieldChange with localFieldId 0.
        this.updateRegistration(0, LoanForm);
        this.mFormModel = LoanForm;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlag;
        synchronized(this) {
            dirtyFlag = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // A presenter change alone sets bit 1, and 1 & 2 is 0, so no view is touched. The listener
        // needs no update because onItemClicked reads the presenter itself.
        if((dirtyFlag & 2L) != 0L) {
            this.button.setOnClickListener(this.clickListener);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final void onItemClicked(int callbackId, View callbackArg) {
        LoanSuccessPresenter form = this.mFormModel;
        boolean hasForm = false;
        if(form != null) {
            hasForm = true;
        }

        if(hasForm) {
            form.close();
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return localFieldId != 0?false:this.onChangeLoanForm((LoanSuccessPresenter)object, fieldId);
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private LoanButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.frameLayout = (FrameLayout)bindings[0];
        this.frameLayout.setTag(null);
        this.button = (Button)bindings[1];
        this.button.setTag(null);
        this.setRootTag(root);
        this.clickListener = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }
}
