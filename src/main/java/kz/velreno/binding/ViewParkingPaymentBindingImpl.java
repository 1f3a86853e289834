/*
 * Binds a parking payment screen to a ParkingPaymentPresenter: zone address and number in the app
 * bar, sliders for vehicles, hour tariffs and minute durations, a repeater of notify-time options,
 * a bonus switch, a commission text and a pay button. Seventeen observable values, local ids 0 to
 * 16, each set one bit of mDirtyFlags when they change. Three plain presenter properties get their
 * bits through onChangeViewModel, and bit 0x100000 marks a full rebind. executeBindings takes and
 * clears the bits, re-reads only the values whose masks overlap them, then pushes those values
 * into the views, while two inverse listeners and the pay click carry user input back to the
 * presenter.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import kz.velreno.R;
import kz.velreno.common.extensions.NonNullObservableField;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.data.entity.core.Balance;
import kz.velreno.data.entity.core.Money;
import kz.velreno.data.entity.parking.ParkingDuration;
import kz.velreno.data.entity.parking.ParkingVehicle;
import kz.velreno.data.entity.parking.ParkingZone;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.parking.payment2.ParkingPaymentPresenter;
import kz.velreno.ui.module.parking.timer.ParkingNotifyTime;
import kz.velreno.ui.widget.bonusswitch.BonusSwitch;
import kz.velreno.ui.widget.bonusswitch.BonusSwitchBindingKt;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.buttons.ButtonExtensionsKt;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.repeater.Repeater;
import kz.velreno.ui.widget.repeater.SliderRepeater;
import kz.velreno.ui.widget.repeater.SliderRepeaterKt;

public class ViewParkingPaymentBindingImpl extends ViewParkingPaymentBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Sends the view with id icon_location to slot 15 of the binding array. The constructor passes
     * that slot up as the ImageView, though no binding expression reads it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_location, 15);
    }
    // views
    @NonNull
    private final CoordinatorLayout coordinator;
    /**
     * Gets the back callback, the zone number as subtitle and markerColorState as title icon tint.
     */
    @NonNull
    private final CustomAppBar appBar;
    /**
     * Shown or hidden by payButtonEnabledState.
     */
    @NonNull
    private final FrameLayout container;
    /**
     * Receives commissionState through setMoneyText; the balance itself goes to bonusSwitch.
     */
    @NonNull
    private final TextView balanceText;
    /**
     * Two-way bound: bindChecked pushes bonusSwitchState in, and bonusSwitchListener writes user
     * changes back.
     */
    @NonNull
    private final BonusSwitch bonusSwitch;
    @NonNull
    private final Button payButton;
    @NonNull
    private final LoadingView loadingView;
    /**
     * Gets the 150 ms transition, attached once on a full rebind.
     */
    @NonNull
    private final LinearLayout linearLayout;
    /**
     * Lists vehiclesState, reports picks to onVehicleSelected, and places its slider at
     * mainVehicleIndex.
     */
    @NonNull
    private final SliderRepeater vehicleRepeater;
    /**
     * Lists hourOptionsState and reports picks to onHourSelected.
     */
    @NonNull
    private final SliderRepeater tariffRepeater;
    /**
     * Shows hourDurationState's duration and unit name; durationValue shows minuteDurationState
     * the same way.
     */
    @NonNull
    private final TextView durationLabel;
    /**
     * Lists minuteOptionsState, and its slider position is two-way bound to minuteSelectionState.
     */
    @NonNull
    private final SliderRepeater durationRepeater;
    @NonNull
    private final TextView durationValue;
    /**
     * Lists notifyTimeOptionsState. It is a plain Repeater with no selection callback.
     */
    @NonNull
    private final Repeater zoneRepeater;
    // writes the switch state back to the view model
    private InverseBindingListener bonusSwitchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when the switch changes: the checked state is read from the view and written
            // into bonusSwitchState. That write sets bit 0x1 through local field 0, and
            // bindChecked is applied again.
            boolean checked = BonusSwitchBindingKt.isBonusSwitchChecked(bonusSwitch);

            // The presenter is read at call time, so this listener, attached only once, still
            // writes to whichever presenter is current. With none set, the change is dropped.
            ParkingPaymentPresenter model = parkingModel;
            if (model != null) {

                ObservableBoolean modelBonusSwitchState = model.getBonusSwitchState();
                if (modelBonusSwitchState != null) {

                    modelBonusSwitchState.set(checked);
                }
            }
        }
    };
    // writes the slider position back to the view model
    private InverseBindingListener repeaterListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same pattern for durationRepeater: the slider position goes into
            // minuteSelectionState. Its change sets bit 0x200 and setSliderPosition is applied
            // again with that position.
            int position = SliderRepeaterKt.getSliderPosition(durationRepeater);

            ParkingPaymentPresenter model = parkingModel;
            if (model != null) {

                androidx.databinding.ObservableInt durationIndexField = model.getMinuteSelectionState();
                if (durationIndexField != null) {

                    durationIndexField.set(position);
                }
            }
        }
    };
    // listeners
    private final View.OnClickListener clickListener;

    public ViewParkingPaymentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: indexes 0 to 14 are the bound views and 15 is the icon_location view from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ViewParkingPaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 17 is the number of observable local fields, ids 0 to 16 in onFieldChange.
        super(bindingComponent, root, 17
                , (TextView) bindings[2]
                , (ImageView) bindings[15]
                );
        // Each tag is cleared after capture, since mapBindings has already used it to place the
        // view in the array.
        this.titleView.setTag(null);
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.appBar = (CustomAppBar) bindings[1];
        this.appBar.setTag(null);
        this.container = (FrameLayout) bindings[10];
        this.container.setTag(null);
        this.balanceText = (TextView) bindings[11];
        this.balanceText.setTag(null);
        this.bonusSwitch = (BonusSwitch) bindings[12];
        this.bonusSwitch.setTag(null);
        this.payButton = (Button) bindings[13];
        this.payButton.setTag(null);
        this.loadingView = (LoadingView) bindings[14];
        this.loadingView.setTag(null);
        this.linearLayout = (LinearLayout) bindings[3];
        this.linearLayout.setTag(null);
        this.vehicleRepeater = (SliderRepeater) bindings[4];
        this.vehicleRepeater.setTag(null);
        this.tariffRepeater = (SliderRepeater) bindings[5];
        this.tariffRepeater.setTag(null);
        this.durationLabel = (TextView) bindings[6];
        this.durationLabel.setTag(null);
        this.durationRepeater = (SliderRepeater) bindings[7];
        this.durationRepeater.setTag(null);
        this.durationValue = (TextView) bindings[8];
        this.durationValue.setTag(null);
        this.zoneRepeater = (Repeater) bindings[9];
        this.zoneRepeater.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new IndexedClickListener(this, 1);
        // Schedules the first full pass, which also attaches the listeners and the transition that
        // later passes do not touch again.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x100000 alone. Every mask in executeBindings includes
                // that bit, so every value is re-read and every view updated, including the wiring
                // block that only this bit reaches.
                mDirtyFlags = 0x100000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from the start, because mDirtyFlags holds all ones until the first pass
            // clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 134 is accepted. Any other id returns false without touching the
        // binding.
        boolean variableSet = true;
        if (134 == variableId) {
            setViewModel((ParkingPaymentPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ParkingPaymentPresenter viewModel) {
        // Local field 2 now observes the new presenter, so its property notifications reach
        // onChangeViewModel and the old presenter is no longer watched.
        updateRegistration(2, viewModel);
        this.parkingModel = viewModel;
        synchronized(this) {
            // Bit 0x4 is part of every data mask, so replacing the presenter re-reads all values.
            // It is not part of the wiring block, which tests 0x100000 alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local id matches an updateRegistration call in executeBindings, and the cast relies
        // on that pairing. Unknown ids return false and schedule nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeBonusSwitchState((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeMarkerColorState((ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModel((ParkingPaymentPresenter) object, fieldId);
            case 3 :
                return onChangeNotifyTimeOptionsState((NonNullObservableField<List<ParkingNotifyTime>>) object, fieldId);
            case 4 :
                return onChangeMinuteOptionsState((ObservableField<List<ParkingDuration>>) object, fieldId);
            case 5 :
                return onChangeBalance((NonNullObservableField<Balance>) object, fieldId);
            case 6 :
                return onChangeVehicles((ObservableField<List<ParkingVehicle>>) object, fieldId);
            case 7 :
                return onChangeLoadingState((SelectionCounter) object, fieldId);
            case 8 :
                return onChangeMinuteDurationState((NonNullObservableField<ParkingDuration>) object, fieldId);
            case 9 :
                return onChangeMinuteSelectionState((ObservableInt) object, fieldId);
            case 10 :
                return onChangeZoneNumberState((ObservableField<String>) object, fieldId);
            case 11 :
                return onChangeHourOptionsState((ObservableField<List<ParkingDuration>>) object, fieldId);
            case 12 :
                return onChangeZone((ObservableField<ParkingZone>) object, fieldId);
            case 13 :
                return onChangeHourDurationState((NonNullObservableField<ParkingDuration>) object, fieldId);
            case 14 :
                return onChangeCommissionState((ObservableField<Money>) object, fieldId);
            case 15 :
                return onChangePayButtonEnabledState((ObservableBoolean) object, fieldId);
            case 16 :
                return onChangeCalcLoadingState((SelectionCounter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ParkingPaymentPresenter ViewModel, int fieldId) {
        // fieldId 0 means the whole presenter changed. The other ids below are properties read
        // through plain getters, with no observable field of their own, so each needs its own bit
        // here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // viewModel.mainVehicleIndex
        if (fieldId == 79) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        // viewModel.canPay()
        if (fieldId == 87) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        // viewModel.payButtonText
        if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        // Any other property id is ignored; the observable fields reach this binding through their
        // own registrations instead.
        return false;
    }
    private boolean onChangeBonusSwitchState(ObservableBoolean bonusSwitchState, int fieldId) {
        // Local field 0, with the same fieldId-0 rule as the other handlers, written as a switch.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePayButtonEnabledState(ObservableBoolean payButtonEnabledState, int fieldId) {
        // Bit 0x8000 controls the container's visibility; the pay button's enabled state comes
        // from canPay() instead.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingState(SelectionCounter loadingState, int fieldId) {
        // Bit 0x80 re-reads loadingState and toggles loadingView.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVehicles(ObservableField<List<ParkingVehicle>> Vehicles, int fieldId) {
        // Bit 0x40 refreshes vehicleRepeater's items; the selected index has its own bit, 0x20000.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommissionState(ObservableField<Money> commissionState, int fieldId) {
        // Bit 0x4000 sets the commission text in balanceText again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHourOptionsState(ObservableField<List<ParkingDuration>> hourOptionsState, int fieldId) {
        // Bit 0x800 re-lists tariffRepeater.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCalcLoadingState(SelectionCounter calcLoadingState, int fieldId) {
        // Bit 0x10000 toggles the pay button's loading state through setLoading.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeZone(ObservableField<ParkingZone> Zone, int fieldId) {
        // Bit 0x1000 re-reads the zone and shows its address in titleView; a null zone gives a
        // null address.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeZoneNumberState(ObservableField<String> zoneNumberState, int fieldId) {
        // Bit 0x400 updates the app bar subtitle.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMarkerColorState(ObservableInt markerColorState, int fieldId) {
        // Bit 0x2 re-applies the app bar title icon tint.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNotifyTimeOptionsState(NonNullObservableField<List<ParkingNotifyTime>> notifyTimeOptionsState, int fieldId) {
        // Bit 0x8 re-lists zoneRepeater.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMinuteSelectionState(ObservableInt minuteSelectionState, int fieldId) {
        // Bit 0x200 moves durationRepeater's slider. It is also the field that repeaterListener
        // writes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHourDurationState(NonNullObservableField<ParkingDuration> hourDurationState, int fieldId) {
        // Bit 0x2000 rewrites durationLabel.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMinuteDurationState(NonNullObservableField<ParkingDuration> minuteDurationState, int fieldId) {
        // Bit 0x100 rewrites durationValue.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMinuteOptionsState(ObservableField<List<ParkingDuration>> minuteOptionsState, int fieldId) {
        // Bit 0x10 re-lists durationRepeater.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBalance(NonNullObservableField<Balance> Balance, int fieldId) {
        // Bit 0x20 passes the new balance to bonusSwitch.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock shared with the onChange handlers, so a
        // change during this pass sets a fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every block in this pass uses the same presenter instance.
        ParkingPaymentPresenter viewModel = parkingModel;
        // Every local starts at null, false or 0. That default is what the views receive when the
        // presenter, or one of its fields or values, is null.
        java.lang.String viewModelZoneAddress = null;
        kz.velreno.data.entity.parking.ParkingDuration hourDurationCountingUnit = null;
        int viewModelHourDurationCountingUnitUnitNameRes = 0;
        int viewModelHourDurationCountingUnitDuration = 0;
        kotlin.jvm.functions.Function1<java.lang.Integer, kotlin.Unit> viewModelOnMinuteSelected = null;
        java.util.List<kz.velreno.data.entity.parking.ParkingVehicle> viewModelVehicles = null;
        kz.velreno.data.entity.core.Money viewModelCommission = null;
        kotlin.jvm.functions.Function0<kotlin.Unit> viewModelOnClose = null;
        java.lang.String viewModelPayButtonText = null;
        boolean viewModelBonusSwitchState = false;
        boolean viewModelCalcLoadingState = false;
        kotlin.jvm.functions.Function1<java.lang.Integer, kotlin.Unit> viewModelOnVehicleSelected = null;
        int durationLabelCountingUnitUnitNameRes = 0;
        java.lang.String viewModelZoneNumber = null;
        boolean viewModelCanPay = false;
        boolean viewModelContainerVisible = false;
        boolean viewModelLoadingVisible = false;
        kz.velreno.data.entity.core.Balance viewModelBalance = null;
        kz.velreno.domain.parking.SelectionCounter viewModelLoadingVisible1 = null;
        androidx.databinding.ObservableField<java.util.List<kz.velreno.data.entity.parking.ParkingVehicle>> viewModelVehicles1 = null;
        kotlin.jvm.functions.Function1<java.lang.Integer, kotlin.Unit> viewModelOnHourSelected = null;
        java.util.List<kz.velreno.ui.module.parking.timer.ParkingNotifyTime> viewModelZones = null;
        kz.velreno.data.entity.parking.ParkingDuration durationLabelCountingUnit = null;
        java.util.List<kz.velreno.data.entity.parking.ParkingDuration> viewModelDurations = null;
        int durationLabelCountingUnitDuration1 = 0;
        kz.velreno.data.entity.parking.ParkingZone viewModelZone = null;
        int viewModelAppBarIndex = 0;
        androidx.databinding.ObservableInt viewModelAppBarIndex1 = null;
        java.lang.Integer viewModelMainVehicleIndex = null;
        int viewModelDurationIndex = 0;
        androidx.databinding.ObservableInt viewModelDurationIndex1 = null;
        androidx.databinding.ObservableBoolean viewModelBonusSwitchState1 = null;
        kz.velreno.common.extensions.NonNullObservableField<java.util.List<kz.velreno.ui.module.parking.timer.ParkingNotifyTime>> viewModelZones1 = null;
        androidx.databinding.ObservableField<java.util.List<kz.velreno.data.entity.parking.ParkingDuration>> viewModelDurations1 = null;
        kz.velreno.common.extensions.NonNullObservableField<kz.velreno.data.entity.parking.ParkingDuration> hourDurationCountingUnit1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelZoneNumber1 = null;
        java.util.List<kz.velreno.data.entity.parking.ParkingDuration> viewModelTariffs = null;
        androidx.databinding.ObservableField<java.util.List<kz.velreno.data.entity.parking.ParkingDuration>> viewModelTariffs1 = null;
        androidx.databinding.ObservableField<kz.velreno.data.entity.parking.ParkingZone> viewModelZone1 = null;
        androidx.databinding.ObservableField<kz.velreno.data.entity.core.Money> viewModelCommission1 = null;
        kz.velreno.common.extensions.NonNullObservableField<kz.velreno.data.entity.core.Balance> viewModelBalance1 = null;
        kz.velreno.common.extensions.NonNullObservableField<kz.velreno.data.entity.parking.ParkingDuration> durationLabelCountingUnit1 = null;
        androidx.databinding.ObservableBoolean viewModelContainerVisible1 = null;
        kz.velreno.domain.parking.SelectionCounter viewModelCalcLoadingState1 = null;

        // 0x1fffff spans all 21 bits; if none is set, nothing is read here.
        if ((dirtyFlags & 0x1fffffL) != 0) {


            // Each read block tests its own bit plus 0x4 for a new presenter and 0x100000 for a
            // full rebind. Example: payButtonText changing alone gives dirtyFlags 0x80000, and
            // 0x80000 & 0x180004 is non-zero, so only this getter runs.
            if (((dirtyFlags & 0x180004L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.payButtonText
                        viewModelPayButtonText = viewModel.getPayButtonText();
                    }
            }
            if (((dirtyFlags & 0x100005L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.bonusSwitchState
                        viewModelBonusSwitchState1 = viewModel.getBonusSwitchState();
                    }
                    // Registering on every matching pass moves local field 0 to the current
                    // presenter's ObservableBoolean. A null argument leaves nothing observed for
                    // that id.
                    updateRegistration(0, viewModelBonusSwitchState1);


                    if (viewModelBonusSwitchState1 != null) {
                        // read viewModel.bonusSwitchState.get()
                        viewModelBonusSwitchState = viewModelBonusSwitchState1.get();
                    }
            }
            // These four callbacks have no bit of their own, so only a new presenter or a full
            // rebind re-reads them.
            if (((dirtyFlags & 0x100004L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.onMinuteSelected
                        viewModelOnMinuteSelected = viewModel.getOnMinuteSelected();
                        // read viewModel.onClose
                        viewModelOnClose = viewModel.getOnClose();
                        // read viewModel.onVehicleSelected
                        viewModelOnVehicleSelected = viewModel.getOnVehicleSelected();
                        // read viewModel.onHourSelected
                        viewModelOnHourSelected = viewModel.getOnHourSelected();
                    }
            }
            // markerColorState is kept in viewModelAppBarIndex and later used as the app bar title
            // icon tint.
            if (((dirtyFlags & 0x100006L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.markerColorState
                        viewModelAppBarIndex1 = viewModel.getMarkerColorState();
                    }
                    updateRegistration(1, viewModelAppBarIndex1);


                    if (viewModelAppBarIndex1 != null) {
                        // read viewModel.markerColorState.get()
                        viewModelAppBarIndex = viewModelAppBarIndex1.get();
                    }
            }
            // The notify-time options are read into viewModelZones and later listed by
            // zoneRepeater.
            if (((dirtyFlags & 0x10000cL) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.notifyTimeOptionsState
                        viewModelZones1 = viewModel.getNotifyTimeOptionsState();
                    }
                    updateRegistration(3, viewModelZones1);


                    if (viewModelZones1 != null) {
                        // read viewModel.notifyTimeOptionsState.get()
                        viewModelZones = viewModelZones1.get();
                    }
            }
            // minuteOptionsState is read into viewModelDurations and listed by durationRepeater.
            if (((dirtyFlags & 0x100014L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.minuteOptionsState
                        viewModelDurations1 = viewModel.getMinuteOptionsState();
                    }
                    updateRegistration(4, viewModelDurations1);


                    if (viewModelDurations1 != null) {
                        // read viewModel.minuteOptionsState.get()
                        viewModelDurations = viewModelDurations1.get();
                    }
            }
            // The balance value is read into viewModelBalance for bonusSwitch.
            if (((dirtyFlags & 0x100024L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.balanceState
                        viewModelBalance1 = viewModel.getBalanceState();
                    }
                    updateRegistration(5, viewModelBalance1);


                    if (viewModelBalance1 != null) {
                        // read viewModel.balanceState.get()
                        viewModelBalance = viewModelBalance1.get();
                    }
            }
            // The vehicle list is read here; the selected vehicle index comes from the separate
            // mainVehicleIndex read below.
            if (((dirtyFlags & 0x100044L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.vehiclesState
                        viewModelVehicles1 = viewModel.getVehiclesState();
                    }
                    updateRegistration(6, viewModelVehicles1);


                    if (viewModelVehicles1 != null) {
                        // read viewModel.vehiclesState.get()
                        viewModelVehicles = viewModelVehicles1.get();
                    }
            }
            // canPay() is recomputed only for a new presenter, a full rebind or property 87.
            if (((dirtyFlags & 0x140004L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.canPay()
                        viewModelCanPay = viewModel.canPay();
                    }
            }
            // mainVehicleIndex is an Integer and stays null without a presenter;
            // setSliderPositionNullable receives it as is.
            if (((dirtyFlags & 0x120004L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.mainVehicleIndex
                        viewModelMainVehicleIndex = viewModel.getMainVehicleIndex();
                    }
            }
            // loadingState is a SelectionCounter; its get() result decides whether loadingView is
            // shown.
            if (((dirtyFlags & 0x100084L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.loadingState
                        viewModelLoadingVisible1 = viewModel.getLoadingState();
                    }
                    updateRegistration(7, viewModelLoadingVisible1);


                    if (viewModelLoadingVisible1 != null) {
                        // read viewModel.loadingState.get()
                        viewModelLoadingVisible = viewModelLoadingVisible1.get();
                    }
            }
            // Two-step null check: a missing field or a missing duration leaves unit resource 0
            // and duration 0 for durationValue.
            if (((dirtyFlags & 0x100104L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.minuteDurationState
                        hourDurationCountingUnit1 = viewModel.getMinuteDurationState();
                    }
                    updateRegistration(8, hourDurationCountingUnit1);


                    if (hourDurationCountingUnit1 != null) {
                        // read viewModel.minuteDurationState.get()
                        hourDurationCountingUnit = hourDurationCountingUnit1.get();
                    }


                    if (hourDurationCountingUnit != null) {
                        // read viewModel.minuteDurationState.get().unitNameRes
                        viewModelHourDurationCountingUnitUnitNameRes = hourDurationCountingUnit.getUnitNameRes();
                        // read viewModel.minuteDurationState.get().duration
                        viewModelHourDurationCountingUnitDuration = hourDurationCountingUnit.getDuration();
                    }
            }
            // The minute selection index defaults to 0 without a presenter, so durationRepeater's
            // slider is then set to position 0.
            if (((dirtyFlags & 0x100204L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.minuteSelectionState
                        viewModelDurationIndex1 = viewModel.getMinuteSelectionState();
                    }
                    updateRegistration(9, viewModelDurationIndex1);


                    if (viewModelDurationIndex1 != null) {
                        // read viewModel.minuteSelectionState.get()
                        viewModelDurationIndex = viewModelDurationIndex1.get();
                    }
            }
            // The zone number becomes the app bar subtitle.
            if (((dirtyFlags & 0x100404L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.zoneNumberState
                        viewModelZoneNumber1 = viewModel.getZoneNumberState();
                    }
                    updateRegistration(10, viewModelZoneNumber1);


                    if (viewModelZoneNumber1 != null) {
                        // read viewModel.zoneNumberState.get()
                        viewModelZoneNumber = viewModelZoneNumber1.get();
                    }
            }
            // hourOptionsState is read into viewModelTariffs and listed by tariffRepeater.
            if (((dirtyFlags & 0x100804L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.hourOptionsState
                        viewModelTariffs1 = viewModel.getHourOptionsState();
                    }
                    updateRegistration(11, viewModelTariffs1);


                    if (viewModelTariffs1 != null) {
                        // read viewModel.hourOptionsState.get()
                        viewModelTariffs = viewModelTariffs1.get();
                    }
            }
            // Same two-step read for the zone; only its address is used, for titleView.
            if (((dirtyFlags & 0x101004L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.zoneState
                        viewModelZone1 = viewModel.getZoneState();
                    }
                    updateRegistration(12, viewModelZone1);


                    if (viewModelZone1 != null) {
                        // read viewModel.zoneState.get()
                        viewModelZone = viewModelZone1.get();
                    }


                    if (viewModelZone != null) {
                        // read viewModel.zoneState.get().address
                        viewModelZoneAddress = viewModelZone.getAddress();
                    }
            }
            // hourDurationState feeds durationLabel, mirroring the minute duration read above.
            if (((dirtyFlags & 0x102004L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.hourDurationState
                        durationLabelCountingUnit1 = viewModel.getHourDurationState();
                    }
                    updateRegistration(13, durationLabelCountingUnit1);


                    if (durationLabelCountingUnit1 != null) {
                        // read viewModel.hourDurationState.get()
                        durationLabelCountingUnit = durationLabelCountingUnit1.get();
                    }


                    if (durationLabelCountingUnit != null) {
                        // read viewModel.hourDurationState.get().unitNameRes
                        durationLabelCountingUnitUnitNameRes = durationLabelCountingUnit.getUnitNameRes();
                        // read viewModel.hourDurationState.get().duration
                        durationLabelCountingUnitDuration1 = durationLabelCountingUnit.getDuration();
                    }
            }
            // The commission value ends up in balanceText through setMoneyText.
            if (((dirtyFlags & 0x104004L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.commissionState
                        viewModelCommission1 = viewModel.getCommissionState();
                    }
                    updateRegistration(14, viewModelCommission1);


                    if (viewModelCommission1 != null) {
                        // read viewModel.commissionState.get()
                        viewModelCommission = viewModelCommission1.get();
                    }
            }
            // payButtonEnabledState is stored in viewModelContainerVisible and controls the
            // container; enabling the button uses canPay().
            if (((dirtyFlags & 0x108004L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.payButtonEnabledState
                        viewModelContainerVisible1 = viewModel.getPayButtonEnabledState();
                    }
                    updateRegistration(15, viewModelContainerVisible1);


                    if (viewModelContainerVisible1 != null) {
                        // read viewModel.payButtonEnabledState.get()
                        viewModelContainerVisible = viewModelContainerVisible1.get();
                    }
            }
            // calcLoadingState is a SelectionCounter like loadingState; its get() result drives
            // the button's loading look.
            if (((dirtyFlags & 0x110004L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.calcLoadingState
                        viewModelCalcLoadingState1 = viewModel.getCalcLoadingState();
                    }
                    updateRegistration(16, viewModelCalcLoadingState1);


                    if (viewModelCalcLoadingState1 != null) {
                        // read viewModel.calcLoadingState.get()
                        viewModelCalcLoadingState = viewModelCalcLoadingState1.get();
                    }
            }
        }

        // Each view update below is gated by the same mask as the read that produced its value, so
        // a view is touched only when its source may have changed.
        if ((dirtyFlags & 0x101004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelZoneAddress);
        }
        // For a new presenter, every repeater gets it and each slider gets its selection callback;
        // zoneRepeater gets the presenter but no callback.
        if ((dirtyFlags & 0x100004L) != 0) {

            CustomAppBarBinder.bindOnBackPressed(this.appBar, viewModelOnClose);
            kz.velreno.ui.widget.repeater.RepeaterBindings.bindViewModel(this.vehicleRepeater, viewModel);
            SliderRepeaterKt.setOnSelect(this.vehicleRepeater, viewModelOnVehicleSelected);
            kz.velreno.ui.widget.repeater.RepeaterBindings.bindViewModel(this.tariffRepeater, viewModel);
            SliderRepeaterKt.setOnSelect(this.tariffRepeater, viewModelOnHourSelected);
            kz.velreno.ui.widget.repeater.RepeaterBindings.bindViewModel(this.durationRepeater, viewModel);
            SliderRepeaterKt.setOnSelect(this.durationRepeater, viewModelOnMinuteSelected);
            kz.velreno.ui.widget.repeater.RepeaterBindings.bindViewModel(this.zoneRepeater, viewModel);
        }
        // Driven by zoneNumberState (bit 0x400).
        if ((dirtyFlags & 0x100404L) != 0) {

            CustomAppBarBinder.bindSubtitle(this.appBar, viewModelZoneNumber);
        }
        // Driven by markerColorState (bit 0x2).
        if ((dirtyFlags & 0x100006L) != 0) {

            CustomAppBarBinder.bindTitleIconTint(this.appBar, viewModelAppBarIndex);
        }
        // Driven by payButtonEnabledState (bit 0x8000).
        if ((dirtyFlags & 0x108004L) != 0) {

            kz.velreno.binding2.ViewBindings.setVisibleIf(this.container, viewModelContainerVisible);
        }
        if ((dirtyFlags & 0x104004L) != 0) {

            // balanceText shows the commission amount, and a null Money value is passed through as
            // is.
            kz.velreno.binding2.MoneyTextBindings.setMoneyText(this.balanceText, viewModelCommission);
        }
        // Driven by balanceState (bit 0x20).
        if ((dirtyFlags & 0x100024L) != 0) {

            BonusSwitchBindingKt.bindBalance(this.bonusSwitch, viewModelBalance);
        }
        // Without a presenter the switch is set to false.
        if ((dirtyFlags & 0x100005L) != 0) {

            BonusSwitchBindingKt.bindChecked(this.bonusSwitch, viewModelBonusSwitchState);
        }
        // Runs only on a full rebind, never for 0x4 alone, so the listeners and the 150 ms
        // transition on linearLayout are attached once. They still follow presenter swaps because
        // they read parkingModel when called.
        if ((dirtyFlags & 0x100000L) != 0) {

            BonusSwitchBindingKt.bindOnCheckedChangedListener(this.bonusSwitch, (this.bonusSwitchListener));
            this.payButton.setOnClickListener(clickListener);
            kz.velreno.binding2.ViewGroupBindings.beginTransition(this.linearLayout, 150l);
            SliderRepeaterKt.doOnSlide(this.durationRepeater, (this.repeaterListener));
        }
        // The pay button's enabled state comes from canPay() alone; with no presenter it is false
        // and the button is disabled.
        if ((dirtyFlags & 0x140004L) != 0) {

            this.payButton.setEnabled(viewModelCanPay);
        }
        if ((dirtyFlags & 0x110004L) != 0) {

            ButtonExtensionsKt.setLoading(this.payButton, viewModelCalcLoadingState);
        }
        if ((dirtyFlags & 0x180004L) != 0) {

            ButtonExtensionsKt.setText(this.payButton, viewModelPayButtonText);
        }
        // Driven by loadingState (bit 0x80).
        if ((dirtyFlags & 0x100084L) != 0) {

            kz.velreno.binding2.ViewBindings.setVisibleIf(this.loadingView, viewModelLoadingVisible);
        }
        // Driven by vehiclesState (bit 0x40).
        if ((dirtyFlags & 0x100044L) != 0) {

            kz.velreno.ui.widget.repeater.RepeaterBindings.bindItems(this.vehicleRepeater, viewModelVehicles);
        }
        // Runs after bindItems in the same pass, so when both bits are set the position is applied
        // to the new vehicle list.
        if ((dirtyFlags & 0x120004L) != 0) {

            SliderRepeaterKt.setSliderPositionNullable(this.vehicleRepeater, viewModelMainVehicleIndex);
        }
        // Driven by hourOptionsState (bit 0x800).
        if ((dirtyFlags & 0x100804L) != 0) {

            kz.velreno.ui.widget.repeater.RepeaterBindings.bindItems(this.tariffRepeater, viewModelTariffs);
        }
        // Driven by hourDurationState (bit 0x2000).
        if ((dirtyFlags & 0x102004L) != 0) {

            kz.velreno.binding2.TextViewBindings.setDurationText(this.durationLabel, durationLabelCountingUnitUnitNameRes, durationLabelCountingUnitDuration1);
        }
        // Driven by minuteOptionsState (bit 0x10).
        if ((dirtyFlags & 0x100014L) != 0) {

            kz.velreno.ui.widget.repeater.RepeaterBindings.bindItems(this.durationRepeater, viewModelDurations);
        }
        // Also follows its bindItems call, so a new duration list is in place before the slider
        // position is set.
        if ((dirtyFlags & 0x100204L) != 0) {

            SliderRepeaterKt.setSliderPosition(this.durationRepeater, viewModelDurationIndex);
        }
        // Driven by minuteDurationState (bit 0x100).
        if ((dirtyFlags & 0x100104L) != 0) {

            kz.velreno.binding2.TextViewBindings.setDurationText(this.durationValue, viewModelHourDurationCountingUnitUnitNameRes, viewModelHourDurationCountingUnitDuration);
        }
        // Driven by notifyTimeOptionsState (bit 0x8).
        if ((dirtyFlags & 0x10000cL) != 0) {

            kz.velreno.ui.widget.repeater.RepeaterBindings.bindItems(this.zoneRepeater, viewModelZones);
        }
    }
    /**
     * Pay button clicks arrive here from clickListener. The presenter is read at click time, and
     * onPayClick runs only when one is set, whatever the index.
     */
    @Override
    public final void onItemClicked(int index, android.view.View view) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        kz.velreno.ui.module.parking.payment2.ParkingPaymentPresenter viewModel = ViewParkingPaymentBindingImpl.this.parkingModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onPayClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.bonusSwitchState
        flag 1 (0x2L): viewModel.markerColorState
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewModel.notifyTimeOptionsState
        flag 4 (0x10L): viewModel.minuteOptionsState
        flag 5 (0x20L): viewModel.balanceState
        flag 6 (0x40L): viewModel.vehiclesState
        flag 7 (0x80L): viewModel.loadingState
        flag 8 (0x100L): viewModel.minuteDurationState
        flag 9 (0x200L): viewModel.minuteSelectionState
        flag 10 (0x400L): viewModel.zoneNumberState
        flag 11 (0x800L): viewModel.hourOptionsState
        flag 12 (0x1000L): viewModel.zoneState
        flag 13 (0x2000L): viewModel.hourDurationState
        flag 14 (0x4000L): viewModel.commissionState
        flag 15 (0x8000L): viewModel.payButtonEnabledState
        flag 16 (0x10000L): viewModel.calcLoadingState
        flag 17 (0x20000L): viewModel.mainVehicleIndex
        flag 18 (0x40000L): viewModel.canPay()
        flag 19 (0x80000L): viewModel.payButtonText
        flag 20 (0x100000L): null
    flag mapping end*/
}
