/*
 * Binds one TopupMethodView to a TopupMethod. setMethod and invalidateAll only set dirty bits and
 * ask for a rebind. executeBindings later takes and clears those bits under the instance lock, and
 * when the method bit or the full-refresh bit is set it hands the current method to
 * TopupMethodViewBinder.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.banking.TopupMethod;
import kz.velreno.ui.module.topup.TopupPresenter;
import kz.velreno.ui.widget.topupmethodview.TopupMethodView;
import kz.velreno.ui.widget.topupmethodview.TopupMethodViewBinder;

public class ItemTopupMethodBindingImpl extends TopupMethodBinding {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // Views with ids
    private static final SparseIntArray sViewsWithIds = null;

    // Bound views
    private final TopupMethodView topupMethodView;

    // Bit flags of the bindings that have to be re-evaluated.
    private long mDirtyFlags = -1L;

    // Marks every binding as dirty and requests a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-refresh bit. It replaces any pending bits rather than adding to
            // them, and the 0x6 mask in executeBindings treats it like a method change.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, whether from setMethod, invalidateAll or the view model callback, means a
        // pass is still due.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 134 and 68 are the two variable ids this layout accepts. Any other id returns false so
        // the caller can tell the variable was not applied here.
        if (134 == variableId) {
            setViewModel((TopupPresenter) variable);
        } else if (68 == variableId) {
            setMethod((TopupMethod) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private boolean onChangeViewModel(TopupPresenter viewModel, int fieldId) {
        // Field id 0 reports a change to the whole observable. Only that id sets bit 0x1; other
        // ids return false and leave the flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed slot, which matches the count of 1 given to the super
        // constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((TopupPresenter) object, fieldId);
        }
        return false;
    }

    public void setMethod(TopupMethod method) {
        // The method is stored in the superclass field before bit 0x2 is set, so the rebind
        // requested below already sees the new value.
        this.topupMethod = method;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    // The layout binds nothing from the view model, so it is ignored.
    public void setViewModel(TopupPresenter viewModel) {
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step. A setter that runs during this
            // pass then sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Values
        TopupMethod method = topupMethod;

        // Process bindings
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs for bit 0x2 (setMethod) or 0x4 (invalidateAll). The method is null here if none
            // has been set yet.
            TopupMethodViewBinder.bind(this.topupMethodView, method);
        }
    }

    public ItemTopupMethodBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout's single view into an array whose index 0 is the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemTopupMethodBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        // The root itself is the TopupMethodView. Its tag is cleared once mapBindings has found
        // it, and setRootTag then ties this binding to the root.
        this.topupMethodView = (TopupMethodView) bindings[0];
        this.topupMethodView.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first pass runs the binder even if setMethod is never
        // called.
        invalidateAll();
    }
}
