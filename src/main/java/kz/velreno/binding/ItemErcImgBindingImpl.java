/*
 * Shows an icon resource taken from an ErcAccountsViewModel in an ImageView inside a
 * CustomCardView. The view model is observed in slot 0 and the ObservableInt returned by its
 * getIconRes in slot 1, so replacing the model or changing that int both schedule a rebind.
 * executeBindings takes and clears the dirty bits, re-registers slot 1 on whatever ObservableInt
 * the current model returns, reads its value and passes it to
 * ImageViewBindings.setImageResourceOrClear. setVariable routes id 134 to setViewModel and id 68
 * to setEventHandler.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.erc.accounts.ErcAccountsViewModel;
import kz.velreno.ui.module.erc.item.ErcAccountItem;
import kz.velreno.ui.widget.customcardview.CustomCardView;
import kz.velreno.binding2.ImageViewBindings;

public class ItemErcImgBindingImpl extends ErcItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS = null;
    @NonNull
    private final CustomCardView mCard;
    @NonNull
    private final ImageView mIcon;
    // One bit per changed variable or observable; -1 forces a full first bind
    private long mDirtyFlags = -1L;

    public ItemErcImgBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 2 views, the CustomCardView root and the ImageView,
        // into the array read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS));
    }

    private ItemErcImgBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Two observable slots: 0 for the view model and 1 for its icon ObservableInt.
        super(bindingComponent, root, 2);
        this.mCard = (CustomCardView) bindings[0];
        this.mCard.setTag(null);
        this.mIcon = (ImageView) bindings[1];
        this.mIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means a rebind is still due.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is the full-rebind bit; the 0xb mask in executeBindings includes it, so the
            // icon is reread and set on the first bind.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;

        // Any id other than 134 or 68 returns false, telling the caller the variable does not
        // belong to this layout.
        if (134 == variableId) {
            setViewModel((ErcAccountsViewModel) value);
        } else if (68 == variableId) {
            setEventHandler((ErcAccountItem) value);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the registrations: 0 is made in setViewModel and 1 in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ErcAccountsViewModel) object, fieldId);
            case 1 :
                return onChangeIconObservable((ObservableInt) object, fieldId);
        }
        return false;
    }

    // The layout does not use this variable
    public void setEventHandler(@Nullable ErcAccountItem EventHandler) {}

    /**
     * A whole-object change (fieldId 0) of the view model sets bit 1 and returns true; other field
     * ids are ignored.
     */
    private boolean onChangeViewModel(ErcAccountsViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each change of the ObservableInt's value arrives with fieldId 0 and sets bit 2, so the next
     * executeBindings rereads the icon.
     */
    private boolean onChangeIconObservable(ObservableInt IconObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ErcAccountsViewModel ViewModel = ercModel;
        ObservableInt ViewModelIconObservableInt = null;
        int ViewModelIconObservableValue = 0;
        // 0xb is bits 1, 2 and 8: a new view model, a changed icon value or a full rebind; after
        // setViewModel the flags are 1, and 1 & 0xb = 1, so the icon is reread.
        long iconFlags = dirtyFlags & 0xbL;

        if (iconFlags != 0) {
            if (ViewModel != null) {
                ViewModelIconObservableInt = ViewModel.getIconRes();
            }
            // Called even when the model or its ObservableInt is null, which stops observing the
            // previous ObservableInt; otherwise the current one is observed so its changes reach
            // onChangeIconObservable.
            updateRegistration(1, ViewModelIconObservableInt);
            if (ViewModelIconObservableInt != null) {
                ViewModelIconObservableValue = ViewModelIconObservableInt.get();
            }
        }
        // The value stays 0 when there is no model or no ObservableInt, and that 0 is passed to
        // setImageResourceOrClear.
        if (iconFlags != 0) {
            ImageViewBindings.setImageResourceOrClear(this.mIcon, ViewModelIconObservableValue);
        }
    }

    public void setViewModel(@Nullable ErcAccountsViewModel ViewModel) {
        // Moves slot 0 observation onto the new model before storing it in the inherited ercModel
        // field, then sets bit 1 so the icon is reread on the next bind.
        updateRegistration(0, ViewModel);
        this.ercModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

}
