/*
 * Feeds the parking subscription list from an IntroViewModel into a single
 * ParkingSubscriptionsView. The view model is observed in slot 0 and its subscriptions
 * ObservableField in slot 1. A new model, a whole-object change on it, or a new value in the field
 * each set a dirty bit. executeBindings then re-reads the field and passes the current list to
 * bindSubscriptions.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.widget.ParkingSubscriptionsViewBindingKt;

public class ItemParkingSubscriptionsBindingImpl extends ItemParkingSubscriptionsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final kz.velreno.ui.widget.ParkingSubscriptionsView subscriptionsView;

    private long dirtyFlags = -1L;
    public ItemParkingSubscriptionsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One mapped view, the root itself, which is the subscriptions view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemParkingSubscriptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the view model and 1 for its subscriptions field.
        super(bindingComponent, root, 2);
        this.subscriptionsView = (kz.velreno.ui.widget.ParkingSubscriptionsView) bindings[0];
        this.subscriptionsView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit, and it is included in the 0x7 mask that guards
                // the only view update.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot numbers match the updateRegistration calls in setViewModel (0) and
                // executeBindings (1).
                return onChangeViewModel((kz.velreno.ui.module.parking.intro.IntroViewModel) object, fieldId);
            case 1 :
                return onChangeSubscriptions((androidx.databinding.ObservableField<java.util.List<kz.velreno.data.entity.parking.ParkingSubscription>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(kz.velreno.ui.module.parking.intro.IntroViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubscriptions(androidx.databinding.ObservableField<java.util.List<kz.velreno.data.entity.parking.ParkingSubscription>> Subscriptions, int fieldId) {
        // Only field id 0, a change of the field's value, marks the list dirty; other ids return
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable){
        boolean variableSet = true;
        // Only id 134 is accepted; any other id returns false.
        if (134 == variableId) {
            setViewModel((kz.velreno.ui.module.parking.intro.IntroViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable kz.velreno.ui.module.parking.intro.IntroViewModel ViewModel) {
        // Points slot 0 at the new model so its whole-object changes mark 0x1; the old model is no
        // longer observed.
        updateRegistration(0, ViewModel);
        this.parkingModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
            java.util.List<kz.velreno.data.entity.parking.ParkingSubscription> viewModelSubscriptions = null;
            kz.velreno.ui.module.parking.intro.IntroViewModel ViewModel = this.parkingModel;
            androidx.databinding.ObservableField<java.util.List<kz.velreno.data.entity.parking.ParkingSubscription>> viewModelGetSubscriptions = null;

            // 0x7 covers all three bits, so any pending change re-reads the field and the list.
            // Example: a new field value alone gives 0x2, which still enters here.
            if((dirtyFlags & 0x7L) != 0) {
                if(ViewModel != null) {
                    // read viewModel.getSubscriptions
                    viewModelGetSubscriptions = ViewModel.getSubscriptions();
                }
                // Runs on every pass so slot 1 follows whichever field the current model returns.
                // With a null model it receives null and stops observing the old field.
                updateRegistration(1, viewModelGetSubscriptions);


                    if(viewModelGetSubscriptions != null) {
                        // read viewModel.getSubscriptions.get()
                        viewModelSubscriptions = viewModelGetSubscriptions.get();
                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null model, or a field holding null, yields a null list, and that list is still
            // handed to bindSubscriptions.
            ParkingSubscriptionsViewBindingKt.bindSubscriptions(this.subscriptionsView, viewModelSubscriptions);
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): subscriptions
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
