/*
 * Binds a Loadable model to a single button. setModel stores the model and marks bit 0x1.
 * executeBindings shows the model's retry count through ButtonExtensionsKt.setText, and a tap
 * calls load() on the model. Bit 0x2 is the full-invalidation bit: it attaches the click listener
 * and, being inside the 0x3 mask, also fills the text on the first pass. The model is not
 * observed, so a new retry count shows only after setModel is called again or the binding is
 * invalidated.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.base.contract.Loadable;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.buttons.ButtonExtensionsKt;

@SuppressWarnings("unchecked")
public class ButtonBinding extends AbstractDetailBinding implements IndexedClickListener.ClickHandler {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final Button actionButton;
    private long mDirtyFlags = -1;

    public ButtonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed slots, which is why onFieldChange returns false for every call.
        super(bindingComponent, root, 0);
        actionButton = (Button) bindings[0];
        actionButton.setTag(null);


        this.setRootTag(root);
        this.clickListener = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 68 is accepted. Any other id returns false.
        if (68 == variableId) {
            setModel((Loadable) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable Loadable model) {
        this.detail = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Loadable model = this.detail;

        // Stays null when no model is bound, and that null is what setText receives.
        Integer presenterRetryCount = null;
        if ((dirtyFlags & 0x3L) != 0) {

            if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    // read model.getRetryCount()
                    presenterRetryCount = model.getRetryCount();
                }
            }
        }
        // Attached once on full invalidation, not on each model change.
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionButton.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ButtonExtensionsKt.setText(this.actionButton, presenterRetryCount);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private final View.OnClickListener clickListener;

    @Override
    public final void onItemClicked(int id, View view) {
        Loadable presenter = this.detail;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;


        // The model is read at tap time, so whichever model setModel bound last gets load(). With
        // no model the tap does nothing.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.load();
        }
    }

}
