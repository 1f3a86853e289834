/*
 * Binds one notify-time option row for the parking payment presenter: a label showing the item's
 * minutes, and a frame that is marked selected when the presenter's selected notify time is this
 * very item. The presenter and its selected-notify-time observable field each occupy an observer
 * slot. Changing the presenter, its selection or the item marks the row dirty, and executeBindings
 * then recomputes the selected state. Clicks ask the presenter to toggle this item.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.parking.payment2.ParkingPaymentPresenter;

public class ItemParkingNotifyTimeBindingImpl extends ItemParkingNotifyTimeBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private final android.widget.FrameLayout frameLayout;
    private final android.widget.TextView labelText;
    private final android.view.View.OnClickListener clickListener;
    /**
     * Bits: 0x1 presenter, 0x2 selected-notify-time field, 0x4 item, 0x8 full refresh.
     */
    private long dirtyFlags = -1L;

    public ItemParkingNotifyTimeBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includes, viewsWithIds));
    }

    private ItemParkingNotifyTimeBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Two observer slots: 0 for the presenter, 1 for its selected-notify-time field.
        super(bindingComponent, view, 2);
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.labelText = (android.widget.TextView) bindings[1];
        this.labelText.setTag(null);
        setRootTag(view);
        // Callback id 1 routes frame clicks to onItemClicked. The listener is attached only on a
        // full refresh.
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 falls inside every mask in executeBindings, so this bit alone makes the next
            // pass bind everything.
            dirtyFlags = 0x8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 134 goes to setPresenter and 68 to setItem; any other id returns false.
        switch (variableId) {
            case 134:
                setPresenter((ParkingPaymentPresenter) variable);
                break;
            case 68:
                setItem((kz.velreno.ui.module.parking.timer.ParkingNotifyTime) variable);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ParkingPaymentPresenter) object, fieldId);
            // Slot 1 is the field registered in executeBindings, not a direct property of this
            // binding.
            case 1:
                return onChangeViewModelSelectedNotifyTime((androidx.databinding.ObservableField<kz.velreno.ui.module.parking.timer.ParkingNotifyTime>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ParkingPaymentPresenter ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelSelectedNotifyTime(androidx.databinding.ObservableField<kz.velreno.ui.module.parking.timer.ParkingNotifyTime> ViewModelSelectedNotifyTime, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    public void setItem(@Nullable kz.velreno.ui.module.parking.timer.ParkingNotifyTime Item) {
        this.parkingItemViewModel = Item;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setPresenter(@Nullable ParkingPaymentPresenter presenter) {
        // A new presenter sets 0x1, which lies inside the 0xf mask. The next pass therefore looks
        // up the new presenter's selected field and moves the slot 1 observer onto it.
        updateRegistration(0, presenter);
        this.parkingViewModel = presenter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the setters' lock, so changes arriving mid-pass are kept
        // for a later pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        kz.velreno.ui.module.parking.payment2.ParkingPaymentPresenter parkingViewModel = this.parkingViewModel;
        kz.velreno.ui.module.parking.timer.ParkingNotifyTime parkingItemViewModel = this.parkingItemViewModel;
        boolean ViewModelSelectedNotifyTimeItemViewSelected = false;
        int minutesJavaLangIntegerNullInt0 = 0;
        androidx.databinding.ObservableField<kz.velreno.ui.module.parking.timer.ParkingNotifyTime> ViewModelSelectedNotifyTimeGet = null;

        // Any dirty bit reruns the selection check, since the selection, the item or the presenter
        // owning the selection may have changed.
        if ((dirtyFlags & 0xfL) != 0) {

                    // read ViewModel.SelectedNotifyTime
                    ViewModelSelectedNotifyTimeGet = parkingViewModel != null ? parkingViewModel.getSelectedNotifyTimeState() : null;
                    // With the slot 1 observer on this field, a selection change sets 0x2 and
                    // reruns this block without touching the label.
                    updateRegistration(1, ViewModelSelectedNotifyTimeGet);


                // The comparison below is by reference. For example, if the field holds item A,
                // the row bound to A is selected and a row bound to a distinct but equal object is
                // not. A null selection matches a null item.
                kz.velreno.ui.module.parking.timer.ParkingNotifyTime ViewModelSelectedNotifyTimeGet1 = null;
                if (ViewModelSelectedNotifyTimeGet != null) {
                    // read ViewModel.SelectedNotifyTime.get()
                    ViewModelSelectedNotifyTimeGet1 = ViewModelSelectedNotifyTimeGet.get();
                }


                // read ViewModel.SelectedNotifyTime.get() == item
                ViewModelSelectedNotifyTimeItemViewSelected = (ViewModelSelectedNotifyTimeGet1) == (parkingItemViewModel);


            // Minutes are read only when the item changes or on a full refresh. The label shows 0
            // while no item is bound.
            if ((dirtyFlags & 0xcL) != 0) {

                if (parkingItemViewModel != null) {
                    // read item.minutes
                    minutesJavaLangIntegerNullInt0 = parkingItemViewModel.getMinutes();
                }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.frameLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Applies the reference-equality result, so every row re-evaluates when the shared
            // selection field changes.
            kz.velreno.binding2.ViewBindings.setSelectedState(this.frameLayout, ViewModelSelectedNotifyTimeItemViewSelected);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            kz.velreno.binding2.TextViewBindings.setTextValue(this.labelText, minutesJavaLangIntegerNullInt0);
        }
    }
    // callback impls
    @Override
    public final void onItemClicked(int callbackId, android.view.View callbackArg_0) {
        // ViewModel != null
        boolean ViewModelJavaLangObjectNull = false;
        // item
        kz.velreno.ui.module.parking.timer.ParkingNotifyTime parkingItemViewModel = this.parkingItemViewModel;
        // ViewModel
        kz.velreno.ui.module.parking.payment2.ParkingPaymentPresenter parkingViewModel = this.parkingViewModel;



        // With no presenter the click is ignored; otherwise toggleNotifyTime gets the item bound
        // at click time, even if it is null.
        ViewModelJavaLangObjectNull = (parkingViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {


            parkingViewModel.toggleNotifyTime(parkingItemViewModel);
        }
    }
}
