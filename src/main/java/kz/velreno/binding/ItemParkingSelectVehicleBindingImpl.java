/*
 * Binds the parking vehicle-selection item (a title, a slider repeater and a button) to an
 * IntroViewModel. Setting the view model sets bits in mDirtyFlags, as does a change reported on
 * it, on its vehicles field or on its barrierLoading counter. executeBindings takes and clears
 * those bits under the lock, reads only the presenter values whose bits are set, and pushes them
 * to the views. Clicks on the title and the button come back through onItemClicked with ids 1 and
 * 2 and are routed to the presenter.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import kz.velreno.data.entity.parking.ParkingVehicle;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.parking.intro.IntroViewModel;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.repeater.RepeaterBindings;
import kz.velreno.ui.widget.repeater.SliderRepeater;

public class ItemParkingSelectVehicleBindingImpl extends ItemParkingSelectVehicleBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    private final TextView titleText;
    private final SliderRepeater repeater;
    private final Button button;
    // listeners
    private final android.view.View.OnClickListener buttonClickListener;
    /**
     * Both listeners are created once in the constructor and attached to the views only when bit
     * 0x10 is set.
     */
    private final android.view.View.OnClickListener titleClickListener;
    // dirty bits: 0x1 presenter, 0x2 vehicles, 0x4 loading state, 0x8 main vehicle index, 0x10 listeners
    private long mDirtyFlags = -1L;

    public ItemParkingSelectVehicleBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int lookupId, Object value) {
        boolean variableSet = true;
        if (134 == lookupId) {
            setViewModel((IntroViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(IntroViewModel value) {
        // Registering in slot 0 moves the change listener to the new view model, so its later
        // changes arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, value);
        presenter = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object lookupObject, int fieldId) {
        // localFieldId is the slot number used with updateRegistration: 0 is the view model, 1 the
        // vehicles field and 2 the barrierLoading counter.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((IntroViewModel) lookupObject, fieldId);
            case 1:
                return onChangeVehicles((ObservableField<List<ParkingVehicle>>) lookupObject, fieldId);
            case 2:
                return onChangeFlag((SelectionCounter) lookupObject, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(IntroViewModel presenter, int fieldId) {
        // fieldId 0 marks bit 0x1, which every value mask in executeBindings includes; fieldId 79
        // marks only 0x8, so just the slider position is read again.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 79) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVehicles(ObservableField<List<ParkingVehicle>> vehicles, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlag(SelectionCounter flag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the flags under the lock means a change that arrives while the
            // views are updating sets fresh bits, and the next pass picks it up.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer mainVehicleIndex = null;
        java.util.List<kz.velreno.data.entity.parking.ParkingVehicle> vehicleList = null;
        kotlin.jvm.functions.Function1 presenterOnVehicleSelected = null;
        boolean flagActive = false;
        kz.velreno.domain.parking.SelectionCounter flag = null;
        ObservableField<List<ParkingVehicle>> vehicles = null;
        IntroViewModel presenter = this.presenter;

        // 0x1f is the union of all five bits. Each inner mask joins its own bit with 0x1
        // (presenter) and 0x10 (full invalidate); for example, 0x19 = 0x10 | 0x8 | 0x1 for the
        // main vehicle index.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {

                if (presenter != null) {
                    // read presenter.mainVehicleIndex
                    mainVehicleIndex = presenter.getMainVehicleIndex();
                }
            }
            if ((dirtyFlags & 0x13L) != 0) {

                if (presenter != null) {
                    // read presenter.vehicles
                    vehicles = presenter.getVehicles();
                }
                // Called even when vehicles is null, so a new or missing presenter drops the
                // listener on the old vehicles field and slot 1 tracks the current one.
                updateRegistration(1, vehicles);


                if (vehicles != null) {
                    // read presenter.vehicles.get()
                    vehicleList = vehicles.get();
                }
            }
            if ((dirtyFlags & 0x11L) != 0) {

                if (presenter != null) {
                    // read presenter.onVehicleSelected
                    presenterOnVehicleSelected = presenter.getOnVehicleSelected();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                if (presenter != null) {
                    // read presenter.barrierLoading
                    flag = presenter.getBarrierLoading();
                }
                // As with slot 1, this re-registers slot 2 to the current barrierLoading counter,
                // or to none when the presenter is null.
                updateRegistration(2, flag);


                if (flag != null) {
                    // read presenter.barrierLoading.active
                    flagActive = flag.isActive();
                }
            }
        }
        // Bit 0x10 comes only from invalidateAll or the initial -1, so the listeners are attached
        // on a full invalidation and not on every change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.titleText.setOnClickListener(titleClickListener);
            this.button.setOnClickListener(buttonClickListener);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            RepeaterBindings.bindItems(this.repeater, vehicleList);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            RepeaterBindings.bindViewModel(this.repeater, presenter);
            kz.velreno.ui.widget.repeater.SliderRepeaterKt.setOnSelect(this.repeater, presenterOnVehicleSelected);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // mainVehicleIndex stays null when the presenter is null, and that null is passed on
            // to setSliderPosition.
            kz.velreno.ui.widget.repeater.SliderRepeaterKt.setSliderPosition(this.repeater, mainVehicleIndex);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // flagActive defaults to false, so false is passed when there is no presenter or
            // counter.
            kz.velreno.ui.widget.buttons.ButtonExtensionsKt.setLoading(this.button, flagActive);
        }
    }

    @Override
    public final void onItemClicked(int sourceId, android.view.View callbackArg_0) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        IntroViewModel presenter = this.presenter;


        // With no presenter a click does nothing; otherwise sourceId selects the action as
        // assigned in the constructor.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            switch (sourceId) {
                case 1: {
                    presenter.openAddVehicle();
                    break;
                }
                case 2: {
                    presenter.openBarrier();
                    break;
                }
            }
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
            // 16 is bit 0x10, and every mask in executeBindings contains it, so this one bit makes
            // the next pass refresh all views and attach the listeners again.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    private ItemParkingSelectVehicleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 3 matches the three registration slots, 0 to 2, used with updateRegistration.
        super(bindingComponent, root, 3
                );
        // The mapped array holds the four views in the order root, title, repeater, button, and
        // each tag is cleared once its view is found.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.repeater = (SliderRepeater) bindings[2];
        this.repeater.setTag(null);
        this.button = (Button) bindings[3];
        this.button.setTag(null);
        setRootTag(root);
        // listeners
        this.buttonClickListener = new IndexedClickListener(this, 2);
        // Each listener's index becomes the sourceId passed to onItemClicked: 2 for the button and
        // 1 for the title.
        this.titleClickListener = new IndexedClickListener(this, 1);
        // invalidateAll runs after the listeners are created, because the first binding pass
        // attaches them to the views.
        invalidateAll();
    }

}
