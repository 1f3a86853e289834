/*
 * Loads one remote image into an ImageView, taking the URL from the PaymentHistoryViewModel held
 * in the inherited bilimModel field. Two observed slots feed it: slot 0 is the model's image URL
 * field and slot 1 is the model itself. Each change sets a bit in dirtyFlags, and executeBindings
 * later snapshots and clears those bits. It reloads the image whenever any of bits 1, 2 or 4 is
 * set.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.ui.module.bilim.history.PaymentHistoryViewModel;

public class BilimImageBinding extends BilimBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final ImageView imageView;

    private final LinearLayout rootLayout;

    /**
     * Bit 1 marks the URL field, bit 2 the view model and bit 4 a full rebind from invalidateAll.
     * It is only read or written under the instance lock.
     */
    private long dirtyFlags;

    public BilimImageBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private BilimImageBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 2);
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int id, Object vm) {
        if (134 == id) {
            setViewModel((PaymentHistoryViewModel) vm);
            return true;
        }
        return false;
    }

    public void setViewModel(PaymentHistoryViewModel vm) {
        // Registers the model as slot 1, so whole-object changes to it arrive in
        // onChangeViewModel.
        updateRegistration(1, vm);
        this.bilimModel = vm;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long localVarDirty;
        // Copying and clearing under the lock means a change that lands while binding runs sets
        // fresh bits and gets its own later pass.
        synchronized (this) {
            localVarDirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PaymentHistoryViewModel model = this.bilimModel;
        String imageUrl = null;
        if ((7 & localVarDirty) != 0) {
            ObservableField<String> field = null;
            if (model != null) {
                field = model.getImageUrl();
            }
            // Points slot 0 at whichever field the current model returns, so a replaced
            // ObservableField is the one watched. With a null model the URL stays null.
            updateRegistration(0, field);
            if (field != null) {
                imageUrl = field.get();
            }
        }

        if ((7 & localVarDirty) != 0) {
            ImageViewBindings.loadRemoteImage(imageView, imageUrl, null, false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int id) {
        switch (localFieldId) {
            case 0: {
                return onChangeImageUrl((ObservableField<String>) object, id);
            }
            case 1: {
                return onChangeViewModel((PaymentHistoryViewModel) object, id);
            }
        }
        return false;
    }

    private boolean onChangeViewModel(PaymentHistoryViewModel viewModel, int id) {
        // Only id 0, the property id data binding uses for a change to the whole object, marks the
        // model dirty.
        if (id == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: setting the URL field calls onFieldChange(0, field, 0), which sets bit 1. The next
     * executeBindings sees 1 & 7 != 0 and reloads the image.
     */
    private boolean onChangeImageUrl(ObservableField<String> imageUrl, int id) {
        if (id == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
}
