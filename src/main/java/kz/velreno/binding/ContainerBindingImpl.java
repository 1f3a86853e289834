/*
 * Binds a layout whose only view is a FrameLayout and which has no variables, so a binding pass
 * only clears the dirty flag. That flag is set at creation or by invalidateAll. The public
 * constructor maps one view from the root, and the private one stores it and requests the first
 * rebind.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ContainerBindingImpl extends AbstractBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final FrameLayout container;
    /**
     * Starts at -1 so the binding counts as pending before the first pass; invalidateAll sets it
     * to 1 and executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;

    public ContainerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int lookupId, Object value) { 
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object lookupObject, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // nothing to bind, only clear the flags
        synchronized (this) {
            mDirtyFlags = 0;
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    private ContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                );
        // Slot 0 of the mapped array is the root FrameLayout, and its tag is cleared once the view
        // is found.
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
