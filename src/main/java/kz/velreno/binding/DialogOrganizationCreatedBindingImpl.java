/*
 * Binds a dialog whose only behaviour is a continue tap, holding a CreateOrganizationPresenter as
 * its model. One click listener is attached to the continue frame on a full rebind and forwards
 * any click it handles to the presenter's onContinue. The presenter sits in registration slot 0
 * and marks bit 0x1 on change, while executeBindings acts only on bit 0x2, which invalidateAll
 * sets.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.registration.createorganization.setpassword.CreateOrganizationPresenter;

public class DialogOrganizationCreatedBindingImpl extends DialogOrganizationCreatedBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout continueFrame;
    private final View.OnClickListener mCallback33;
    private final LinearLayout rootLayout;
    private long dirtyFlags;
    
    public DialogOrganizationCreatedBindingImpl(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, DialogOrganizationCreatedBindingImpl.sIncludes, DialogOrganizationCreatedBindingImpl.sViewsWithIds));
    }
    
    private DialogOrganizationCreatedBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // One registration slot, 0, for the presenter.
        super(dataBindingComponent, view, 1);
        // Overwritten by invalidateAll at the end of the constructor, which leaves only bit 0x2.
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) array[0];
        this.rootLayout.setTag(null);
        this.continueFrame = (FrameLayout) array[1];
        this.continueFrame.setTag(null);
        this.setRootTag(view);
        // Id 1 is passed in, but onItemClicked does not read the id.
        this.mCallback33 = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }
    
    /**
     * Field id 0 on slot 0 sets bit 0x1 and returns true; any other field id marks nothing.
     */
    private boolean onPresenterChanged(final CreateOrganizationPresenter createOrganizationPresenter, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x2L) != 0x0L) {
            this.continueFrame.setOnClickListener(this.mCallback33);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is bit 0x2, the only bit executeBindings tests.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                return this.onPresenterChanged((CreateOrganizationPresenter) object, fieldId);
            }
        }
    }
    
    @Override
    public final void onItemClicked(final int callbackId, final View view) {
        final CreateOrganizationPresenter presenter = this.model;
        boolean hasPresenter = false;
        if (presenter != null) {
            hasPresenter = true;
        }
        if (hasPresenter) {
            presenter.onContinue();
        }
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        if (134 != variableId) {
            variableSet = false;
        }
        else {
            this.setPresenter((CreateOrganizationPresenter) variable);
        }
        return variableSet;
    }
    
    /**
     * Registers the presenter in slot 0 before storing it, marks bit 0x1, notifies observers of
     * variable 134 and schedules a pass.
     */
    public void setPresenter(final CreateOrganizationPresenter presenter) {
        this.updateRegistration(0, presenter);
        this.model = presenter;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(134);
        super.requestRebind();
    }
}
