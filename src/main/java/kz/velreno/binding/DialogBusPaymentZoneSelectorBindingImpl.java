/*
 * Binds a zone-picker dialog layout to a ZonePickerPresenter. Two text views show the presenter's
 * fare name and bus code, two SliderRepeater views list its zones and destinations, and two
 * buttons forward clicks to it. The presenter and three of its observable fields are registered
 * under local ids 0 to 3. Their change callbacks set bits in a shared dirty mask, and
 * executeBindings copies and clears that mask to refresh only the affected views. Slider movement
 * flows the other way, through inverse listeners that write positions into the departure and
 * arrival indices. The constructor calls invalidateAll, so the first pass wires the listeners and
 * fills every view.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import kz.velreno.data.entity.bus.BusArrivalZone;
import kz.velreno.data.entity.bus.BusDepartureZone;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.buspayment.zone.ZonePickerPresenter;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.repeater.RepeaterBindings;
import kz.velreno.ui.widget.repeater.SliderRepeater;
import kz.velreno.ui.widget.repeater.SliderRepeaterKt;

public class DialogBusPaymentZoneSelectorBindingImpl extends DialogBusPaymentZoneSelectorBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only layout_first is found by id rather than by tag; its slot 7 in the bindings array is
     * passed to the superclass as a LinearLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(kz.velreno.R.id.layout_first, 7);
    }

    /**
     * These hold the views at binding slots 0 to 6, found by mapBindings and stored once in the
     * constructor.
     */
    private final CoordinatorLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final SliderRepeater mboundView3;
    private final SliderRepeater mboundView4;
    private final Button mboundView5;
    private final Button mboundView6;

    // Two-way binding: writes the first slider position back to the departure index
    private InverseBindingListener firstCountListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // This reads the position the user has just slid to; when no presenter is set, the
            // value is dropped.
            int currentPosition = SliderRepeaterKt.getSliderPosition(mboundView3);
            ZonePickerPresenter agovm = busPaymentModel;
            boolean localVm_Not_Null = (agovm != null);
            if (localVm_Not_Null) {
                ObservableInt departureIndex = agovm.getDepartureIndex();
                if (departureIndex != null) {
                    // Writing the index fires onChangeFirstCount through registration 0, which
                    // sets dirty bit 1 and schedules a pass that pushes the same position back to
                    // this slider.
                    departureIndex.set(currentPosition);
                }
            }
        }
    };
    // Two-way binding: writes the second slider position back to the arrival index
    private InverseBindingListener secondCountListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int currentPosition = SliderRepeaterKt.getSliderPosition(mboundView4);
            ZonePickerPresenter agovm = busPaymentModel;
            if (agovm != null) {
                ObservableInt arrivalIndex = agovm.getArrivalIndex();
                if (arrivalIndex != null) {
                    // The same round trip applies here through registration 1 and bit 2, which
                    // refreshes the second slider's position.
                    arrivalIndex.set(currentPosition);
                }
            }
        }
    };
    // Dirty flag bits: 1 departure index, 2 arrival index, 4 view model, 8 arrivals, 16 all
    private long mDirtyFlags = -1L;

    private final View.OnClickListener okBtnClickListener;
    private final View.OnClickListener cancelBtnClickListener;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This dispatches by the local field id given to updateRegistration: 0 departure index, 1
        // arrival index, 2 the presenter, 3 the destinations field. Returning true tells the base
        // class a rebind is needed; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstCount((ObservableInt) object, fieldId);
            case 1 :
                return onChangeSecondCount((ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModel((ZonePickerPresenter) object, fieldId);
            case 3 :
                return onChangeArrivals((ObservableField<List<BusArrivalZone>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ZonePickerPresenter viewModelInstance, int fire) {
        // Only fieldId 0, reported when the whole object changes, sets the bit. A change reported
        // for any other property id returns false and schedules nothing; the three handlers below
        // follow the same rule with their own bits.
        if (fire == 0) {
            synchronized(this) { mDirtyFlags |= 4L; }
            return true;
        }
        return false;
    }

    private boolean onChangeArrivals(ObservableField<List<BusArrivalZone>> LiveDataSessions, int fire) {
        if (fire == 0) {
            synchronized(this) { mDirtyFlags |= 8L; }
            return true;
        }
        return false;
    }

    private boolean onChangeFirstCount(ObservableInt SelectedCountFirst, int fire) {
        if (fire == 0) {
            synchronized(this) { mDirtyFlags |= 1L; }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondCount(ObservableInt SelectedCountSecond, int fire) {
        if (fire == 0) {
            synchronized(this) { mDirtyFlags |= 2L; }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean handled = true;
        // 134 is the view model variable id
        if (134 == variableId) {
            setViewModel((ZonePickerPresenter) value);
        } else {
            // Any other variable id returns false, telling the caller that this binding does not
            // hold that variable.
            handled = false;
        }
        return handled;
    }

    public void setViewModel(ZonePickerPresenter viewModelInstance) {
        // Registration 2 moves to the new presenter before the field is replaced, so the
        // presenter's whole-object changes reach onChangeViewModel.
        updateRegistration(2, viewModelInstance);
        this.busPaymentModel = viewModelInstance;
        // Bit 4 is part of every data mask in executeBindings, so the next pass re-reads all
        // presenter values; requestRebind schedules that pass.
        synchronized(this) { mDirtyFlags |= 4L; }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal = 0;
        List<BusDepartureZone> viewModelGetHierar = null;
        List<BusArrivalZone> LiveDataSessions = null;
        int agentObservableFieldInt = 0;
        int agentObservableFieldInt1 = 0;
        String currentVmGovItemRepresentation = null;
        String currentVmGovItemTitle = null;

        synchronized(this) {
            // The mask is copied and cleared under the lock, so changes that arrive during the
            // pass set fresh bits and trigger another pass instead of being lost.
            dirtyFlagsLocal = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ZonePickerPresenter agentViewModel = busPaymentModel;

        // 0x1f covers all five bits. Each inner mask joins a source bit with 4 (presenter) and 16
        // (full): 0x14 texts and zones, 0x15 departure index, 0x16 arrival index, 0x1c
        // destinations. Example: a departure index change alone gives flags 1, so only the 0x15
        // branches run and only the first slider's position is set.
        if ((dirtyFlagsLocal & 0x1fL) != 0) {
            if ((dirtyFlagsLocal & 0x14L) != 0) {
                if (agentViewModel != null) {
                    currentVmGovItemRepresentation = agentViewModel.getBusCode();
                    currentVmGovItemTitle = agentViewModel.getFareName();
                    viewModelGetHierar = agentViewModel.getZones();
                }
            }
            if ((dirtyFlagsLocal & 0x15L) != 0) {
                ObservableInt agentViewModelFirstCount = null;
                if (agentViewModel != null) {
                    agentViewModelFirstCount = agentViewModel.getDepartureIndex();
                }
                // Re-registering on each pass keeps local field 0 on the presenter's current
                // ObservableInt, or clears it when the presenter or the field is null.
                updateRegistration(0, agentViewModelFirstCount);
                // A missing presenter or index yields position 0.
                agentObservableFieldInt = (agentViewModelFirstCount != null) ? agentViewModelFirstCount.get() : 0;
            }
            if ((dirtyFlagsLocal & 0x16L) != 0) {
                ObservableInt agentViewModelSecondCount = null;
                if (agentViewModel != null) {
                    agentViewModelSecondCount = agentViewModel.getArrivalIndex();
                }
                updateRegistration(1, agentViewModelSecondCount);
                agentObservableFieldInt1 = (agentViewModelSecondCount != null) ? agentViewModelSecondCount.get() : 0;
            }
            if ((dirtyFlagsLocal & 0x1cL) != 0) {
                ObservableField<List<BusArrivalZone>> agentViewModelArrivals = null;
                if (agentViewModel != null) {
                    agentViewModelArrivals = agentViewModel.getDestinations();
                }
                updateRegistration(3, agentViewModelArrivals);
                // This stays null when the presenter or the field is absent, and that null is then
                // bound as the second slider's items.
                LiveDataSessions = (agentViewModelArrivals != null) ? agentViewModelArrivals.get() : null;
            }
        }

        // With no presenter, both texts are cleared and the first slider gets null items, because
        // the locals keep their null defaults.
        if ((dirtyFlagsLocal & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, currentVmGovItemTitle);
            TextViewBindingAdapter.setText(this.mboundView2, currentVmGovItemRepresentation);
            RepeaterBindings.bindItems(this.mboundView3, viewModelGetHierar);
            RepeaterBindings.bindViewModel(this.mboundView3, agentViewModel);
            RepeaterBindings.bindViewModel(this.mboundView4, agentViewModel);
        }
        if ((dirtyFlagsLocal & 0x15L) != 0) {
            SliderRepeaterKt.setSliderPositionNullable(this.mboundView3, agentObservableFieldInt);
        }
        // Slide listeners and button clicks are wired only when bit 16 is set, so they are
        // attached once per invalidateAll and not on every data change.
        if ((dirtyFlagsLocal & 0x10L) != 0) {
            SliderRepeaterKt.doOnSlide(this.mboundView3, firstCountListener);
            SliderRepeaterKt.doOnSlide(this.mboundView4, secondCountListener);

            this.mboundView5.setOnClickListener(this.okBtnClickListener);
            this.mboundView6.setOnClickListener(this.cancelBtnClickListener);
        }
        if ((dirtyFlagsLocal & 0x1cL) != 0) {
            RepeaterBindings.bindItems(this.mboundView4, LiveDataSessions);
        }
        if ((dirtyFlagsLocal & 0x16L) != 0) {
            SliderRepeaterKt.setSliderPositionNullable(this.mboundView4, agentObservableFieldInt1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // This is true while any bit is set, including the initial -1 and the 16 from
        // invalidateAll.
        synchronized(this) { return mDirtyFlags != 0; }
    }

    @Override
    public void invalidateAll() {
        // The mask is assigned rather than ORed, because bit 16 alone already selects every branch
        // of executeBindings.
        synchronized(this) { mDirtyFlags = 16L; }
        requestRebind();
    }

    @Override
    public final void onItemClicked(int sourceId, View view) {
        // sourceId is the index each IndexedClickListener was built with. Id 1 comes from
        // mboundView5 and calls syncSelectionFromArrival; id 2 comes from mboundView6 and calls
        // saveSelection. A click with no presenter, or with any other id, does nothing.
        switch (sourceId) {
            case 1 :
            {
                ZonePickerPresenter agentViewModel = busPaymentModel;
                if (agentViewModel != null) {
                    agentViewModel.syncSelectionFromArrival();
                }
                break;
            }
            case 2 :
            {
                ZonePickerPresenter agentViewModel = busPaymentModel;
                if (agentViewModel != null) {
                    agentViewModel.saveSelection();
                }
                break;
            }
        }
    }

    public DialogBusPaymentZoneSelectorBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 8 views: slots 0 to 6 by tag, and layout_first at slot 7 by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DialogBusPaymentZoneSelectorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of local observable ids, 0 to 3, that onFieldChange handles.
        super(bindingComponent, root, 4,
              (LinearLayout) bindings[7]);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Each view's tag is cleared once the view has been captured in its field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (SliderRepeater) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (SliderRepeater) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (Button) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (Button) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // The index given to each listener is the sourceId that onItemClicked switches on.
        this.cancelBtnClickListener = new IndexedClickListener(this, 2);
        this.okBtnClickListener = new IndexedClickListener(this, 1);

        // This leaves the mask at 16 and requests the first full pass.
        invalidateAll();
    }
}
