/*
 * Connects an add-vehicle form to an AddVehicleViewModel. Model observables drive the two
 * switches, the search input, the status text, the loading view, the reload view and the vehicle
 * list, while user edits flow back through inverse listeners and indexed click listeners. Each
 * observable change sets one bit in dirtyFlags. executeBindings later takes and clears those bits
 * under the instance lock, reads only the affected values, re-registers their observables and
 * updates only the matching views. With no view model set, every read yields a default (null text,
 * false flags, null list), and every view-to-model write or click is dropped.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.EditTextBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.data.entity.parking.ParkingVehicleType;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.ui.module.parking.addvehicle.AddVehicleViewModel;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.oldreloadview.OldReloadView;
import kz.velreno.ui.widget.repeater.Repeater;
import kz.velreno.ui.widget.repeater.RepeaterBindings;

/**
 * Implements ClickHandler so that the three IndexedClickListener instances built in the private
 * constructor send every panel and button click to onItemClicked, tagged by index.
 */
@SuppressWarnings("unchecked")
public class ParkingFormBinding extends ParkingSwitchBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final CoordinatorLayout rootLayout;

    @NonNull
    private final CustomAppBar appBar;

    @NonNull
    private final Button submitButton;

    @NonNull
    private final LoadingView loadingView;

    @NonNull
    private final OldReloadView reloadView;

    @NonNull
    private final Repeater vehicleRepeater;

    @NonNull
    private final EditText searchInput;

    @NonNull
    private final TextView statusText;

    @NonNull
    private final RelativeLayout leftPanel;

    @NonNull
    private final RelativeLayout rightPanel;

    /**
     * The three click listeners are created once in the private constructor with indexes 2, 3 and
     * 1. They are attached to views only during a full rebind (bit 0x200).
     */
    @Nullable
    private final View.OnClickListener rightPanelClick;

    @Nullable
    private final View.OnClickListener submitClickListener;

    @Nullable
    private final View.OnClickListener leftPanelClick;
    /**
     * Two-way path for the registration number: installed as the search input's text watcher
     * during a full rebind, it copies the text shown in searchInput into getRegistrationNumber.
     * Setting that field sets bit 8 through onSearchTextChanged, so the next pass writes the same
     * value back into searchInput. Nothing is written if the view model or the field is null.
     */
    private InverseBindingListener searchTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textToSet = EditTextBindings.displayText(ParkingFormBinding.this.searchInput);
            AddVehicleViewModel viewModel = ParkingFormBinding.this.parkingState;
            if (viewModel != null) {
                ObservableField<String> searchText = viewModel.getRegistrationNumber();
                if (searchText != null) {
                    searchText.set(textToSet);
                }
            }
        }
    };
    /**
     * Copies the primary switch's checked state into getHasDisabledPermit. That field change sets
     * bit 0x100, which makes the next pass call setChecked on the same switch. Nothing is written
     * if the view model or the field is null.
     */
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = ParkingFormBinding.this.primarySwitch.isChecked();
            AddVehicleViewModel viewModel = ParkingFormBinding.this.parkingState;
            if (viewModel != null) {
                ObservableBoolean checkedFlag = viewModel.getHasDisabledPermit();
                if (checkedFlag != null) {
                    checkedFlag.set(checked);
                }
            }
        }
    };
    /**
     * Same as the primary switch, but for the secondary switch and getHasElectricCharging.
     */
    private InverseBindingListener altCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = ParkingFormBinding.this.secondarySwitch.isChecked();
            AddVehicleViewModel viewModel = ParkingFormBinding.this.parkingState;
            if (viewModel != null) {
                ObservableBoolean altCheckedFlag = viewModel.getHasElectricCharging();
                if (altCheckedFlag != null) {
                    altCheckedFlag.set(checked);
                }
            }
        }
    };
    /**
     * Bit layout: 1 loading state, 2 view model, 4 registration error, 8 registration number, 0x10
     * request tracker, 0x20 fetching flag, 0x40 vehicle types, 0x80 electric charging, 0x100
     * disabled permit, 0x200 full rebind. The field starts as -1, but the private constructor ends
     * with invalidateAll, which replaces it with 0x200.
     */
    private long dirtyFlags = -1;

    /**
     * mapBindings collects the layout's 12 views into an array, and the private constructor relies
     * on that array's fixed indexes.
     */
    public ParkingFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    /**
     * Called through onFieldChange for slot 1. Only fieldId 0, a change to the whole view model,
     * marks bit 2. Bit 2 is part of every per-observable mask, so the next pass re-reads and
     * re-registers every observable. Other ids return false and are ignored.
     */
    private boolean onViewModelChanged(AddVehicleViewModel viewModel, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.dirtyFlags |= 2;
                }
                return true;
        }
        return false;
    }

    /**
     * Like the other per-observable handlers, this one reacts only to fieldId 0 and returns true
     * to report the change as handled. Its bit, 0x20, makes the next pass re-read getIsFetching.
     */
    private boolean onVisibleFlagChanged(ObservableBoolean visibleFlag, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.dirtyFlags |= 0x20;
                }
                return true;
        }
        return false;
    }

    private boolean onCheckedFlagChanged(ObservableBoolean checkedFlag, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.dirtyFlags |= 0x100;
                }
                return true;
        }
        return false;
    }

    private boolean onAltCheckedFlagChanged(ObservableBoolean altCheckedFlag,
            int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.dirtyFlags |= 0x80;
                }
                return true;
        }
        return false;
    }

    private boolean onDetailFlagChanged(SelectionCounter detailFlag, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.dirtyFlags |= 0x10;
                }
                return true;
        }
        return false;
    }

    private boolean onSearchTextChanged(ObservableField<String> searchText, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this){
                    this.dirtyFlags |= 8;
                }
                return true;
        }
        return false;
    }

    private boolean onTitleTextChanged(ObservableField<String> titleText, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this){
                    this.dirtyFlags |= 4;
                }
                return true;
        }
        return false;
    }

    /**
     * Bit 1 is tied to getLoadingState, whose value sets the reload view's enabled state.
     */
    private boolean onEnabledFlagChanged(ObservableBoolean enabledFlag, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this){
                    this.dirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }

    private boolean onVehicleTypesChanged(ObservableField<List<ParkingVehicleType>> vehicleTypes,
            int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this ){
                    this.dirtyFlags |= 0x40;
                }
                return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 134 and treats its value as the view model. Any other id returns
     * false without touching state. A value of the wrong type makes the cast throw
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (134 == variableId) {
            setViewModel((AddVehicleViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Registers the model on slot 1 first, so later whole-object changes reach onViewModelChanged.
     * It then stores the model, marks bit 2 and schedules a rebind. The stored model is also what
     * the inverse listeners and onItemClicked read.
     */
    public void setViewModel(@Nullable AddVehicleViewModel viewModel) {
        updateRegistration(1, viewModel);
        this.parkingState = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    /**
     * Cached and reused across passes, and rebound to the current view model whenever bit 2 or
     * 0x200 is set.
     */
    @Nullable
    private CallbackFunction callbackFunction;

    @Nullable
    private JobRunnable runnableTask;

    /**
     * Back-press callback for the app bar, forwarding to navigateBack. bindViewModel returns null
     * for a null model, so the app bar is given null rather than this object when no model exists.
     */
    public static class CallbackFunction implements kotlin.jvm.functions.Function0<kotlin.Unit>  {
        private AddVehicleViewModel viewModel;

        @Override
        public kotlin.Unit invoke() {
            viewModel.navigateBack();
            return null;
        }

        public CallbackFunction bindViewModel(AddVehicleViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
    }

    /**
     * Reload callback for the reload view; run triggers refreshVehicleTypes on the bound model. It
     * uses the same null-returning bindViewModel pattern as CallbackFunction.
     */
    public static class JobRunnable implements Runnable {
        private AddVehicleViewModel viewModel;

        @Override
        public void run() {
            viewModel.refreshVehicleTypes();
        }

        public JobRunnable bindViewModel(AddVehicleViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
    }
    /**
     * Works in two phases: the first reads current values and re-registers each affected
     * observable on its slot, and the second pushes those values into views. Flags are copied and
     * cleared under the lock, so a change arriving mid-pass sets a new bit for the next pass.
     * Example: only the registration number changed, so flags = 8. Both 8 & 1023 and 8 & 522 are
     * nonzero, so the field is read and set into searchInput. Both 8 & 514 and 8 & 512 are zero,
     * so callbacks and listeners are left alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        List typesGet = null;
        CallbackFunction toCallback = null;
        boolean checkedFlagGet = false;
        boolean visibleFlagGet = false;
        boolean enabledFlagGet = false;
        String valueText = null;
        JobRunnable runnable = null;
        AddVehicleViewModel viewModel = this.parkingState;
        String searchText = null;
        boolean detailFlagIsActive = false;
        boolean altCheckedFlagGet = false;
        // Bit 512 requests a full rebind; each lower bit stands for one observable
        if ((dirtyFlags & 1023) != 0) {
            // Mask 514 = 0x200 | 2. With no view model both callbacks stay null and are passed as
            // null to the app bar and the reload view.
            if ((dirtyFlags & 514) != 0 && viewModel != null) {
                toCallback = this.callbackFunction;
                if (toCallback == null) {
                    toCallback = new CallbackFunction();
                    this.callbackFunction = toCallback;
                }
                toCallback = toCallback.bindViewModel(viewModel);
                runnable = this.runnableTask;
                if (runnable == null) {
                    runnable = new JobRunnable();
                    this.runnableTask = runnable;
                }
                runnable = runnable.bindViewModel(viewModel);
            }
            // Each following mask is 0x200 | 2 | its own bit; for example, 515 = 512 + 2 + 1. A
            // full rebind or a new view model therefore refreshes every value, while a single
            // field change refreshes only its own.
            if ((dirtyFlags & 515) != 0) {
                ObservableBoolean enabledFlag = null;
                if (viewModel != null) {
                    enabledFlag = viewModel.getLoadingState();
                }
                // Re-registering on every refresh keeps slot 0 tracking whatever observable the
                // current model returns, which can differ after the model is replaced.
                updateRegistration(0, enabledFlag);
                if (enabledFlag != null) {
                    enabledFlagGet = enabledFlag.get();
                }
            }
            if ((dirtyFlags & 518) != 0) {
                ObservableField<String> titleText = null;
                if (viewModel != null) {
                    titleText = viewModel.getRegistrationError();
                }
                updateRegistration(2, titleText);
                if (titleText != null) {
                    searchText = titleText.get();
                }
            }
            if ((dirtyFlags & 522) != 0) {
                ObservableField<String> searchTextField = null;
                if (viewModel != null) {
                    searchTextField = viewModel.getRegistrationNumber();
                }
                updateRegistration(3, searchTextField);
                if (searchTextField != null) {
                    valueText = searchTextField.get();
                }
            }
            if ((dirtyFlags & 530) != 0) {
                SelectionCounter detailFlag = null;
                if (viewModel != null) {
                    detailFlag = viewModel.getRequestTracker();
                }
                updateRegistration(4, detailFlag);
                if (detailFlag != null) {
                    detailFlagIsActive = detailFlag.isActive();
                }
            }
            if ((dirtyFlags & 546) != 0) {
                ObservableBoolean visibleFlag = null;
                if (viewModel != null) {
                    visibleFlag = viewModel.getIsFetching();
                }
                updateRegistration(5, visibleFlag);
                if (visibleFlag != null) {
                    visibleFlagGet = visibleFlag.get();
                }
            }
            if ((dirtyFlags & 578) != 0) {
                ObservableField<List<ParkingVehicleType>> vehicleTypes = null;
                if (viewModel != null) {
                    vehicleTypes = viewModel.getVehicleTypes();
                }
                updateRegistration(6, vehicleTypes);
                if (vehicleTypes != null) {
                    typesGet = vehicleTypes.get();
                }
            }
            if ((dirtyFlags & 642) != 0) {
                ObservableBoolean altCheckedFlag = null;
                if (viewModel != null) {
                    altCheckedFlag = viewModel.getHasElectricCharging();
                }
                updateRegistration(7, altCheckedFlag);
                if (altCheckedFlag != null) {
                    altCheckedFlagGet = altCheckedFlag.get();
                }
            }
            if ((dirtyFlags & 770) != 0) {
                ObservableBoolean checkedFlag = null;
                if (viewModel != null) {
                    checkedFlag = viewModel.getHasDisabledPermit();
                }
                updateRegistration(8, checkedFlag);
                if (checkedFlag != null) {
                    checkedFlagGet = checkedFlag.get();
                }
            }
        }
        // The repeater receives the view model itself, possibly null, in addition to the item list
        // bound further down.
        if ((dirtyFlags & 514) != 0) {
            CustomAppBarBinder.bindOnBackPressed(this.appBar, toCallback);
            OldReloadView.applyReloadCallback(this.reloadView, runnable);
            RepeaterBindings.bindViewModel(this.vehicleRepeater, viewModel);
        }
        // Listeners are installed only on a full rebind, which is why invalidateAll sets 0x200. A
        // pass that carries only observable bits never reattaches them.
        if ((dirtyFlags & 512) != 0) {
            this.submitButton.setOnClickListener(this.submitClickListener);
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, this.searchTextListener);
            this.leftPanel.setOnClickListener(this.leftPanelClick);
            this.rightPanel.setOnClickListener(this.rightPanelClick);
            CompoundButtonBindingAdapter.setListeners(this.primarySwitch, null, this.checkedListener);
            CompoundButtonBindingAdapter.setListeners(this.secondarySwitch, null, this.altCheckedListener);
        }
        if ((dirtyFlags & 530) != 0) {
            ViewBindings.setVisibleIf(this.loadingView, detailFlagIsActive);
        }
        if ((dirtyFlags & 515) != 0) {
            OldReloadView.applyEnabled(this.reloadView, enabledFlagGet);
        }
        if ((dirtyFlags & 578) != 0) {
            RepeaterBindings.bindItems(this.vehicleRepeater, typesGet);
        }
        if ((dirtyFlags & 522) != 0) {
            TextViewBindingAdapter.setText(this.searchInput, valueText);
        }
        if ((dirtyFlags & 518) != 0) {
            TextViewBindingAdapter.setText(this.statusText, searchText);
        }
        if ((dirtyFlags & 546) != 0) {
            // statusText gets its text from the registration error, but is hidden whenever
            // getIsFetching is true.
            ViewBindings.setGoneIf(this.statusText, visibleFlagGet);
        }
        if ((dirtyFlags & 770) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.primarySwitch, checkedFlagGet);
        }
        if ((dirtyFlags & 642) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.secondarySwitch, altCheckedFlagGet);
        }
    }
    /**
     * Reports true while any bit, including a pending full rebind, is still set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    /**
     * Assigns 0x200 rather than ORing it in. Every mask in executeBindings includes 0x200, so
     * keeping the other bits would change nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this){
            this.dirtyFlags = 0x200;
        }
        requestRebind();
    }
    /**
     * The index comes from the IndexedClickListener built in the constructor: 1 is the left panel,
     * 2 the right panel and 3 the submit button. Any other index, or a null view model, does
     * nothing.
     */
    @Override
    public final void onItemClicked(int position, View v) {
        switch(position) {
            case 1: {
                AddVehicleViewModel viewModel = this.parkingState;
                if (viewModel != null) {
                    viewModel.toggleDisabledPermit();
                }
                return;
            }
            case 2: {
                AddVehicleViewModel viewModel = this.parkingState;
                if (viewModel != null) {
                    viewModel.toggleElectricCharging();
                }
                return;
            }
            case 3: {
                AddVehicleViewModel viewModel = this.parkingState;
                if (viewModel != null) {
                    viewModel.addVehicle();
                }
                return;
            }
        }
    }
    /**
     * Maps each registration slot used by updateRegistration to its handler. These slot numbers
     * must stay in step with the indexes used in executeBindings and setViewModel. Unknown slots
     * return false.
     */
    @Override
    protected boolean onFieldChange(int field, Object object, int fieldId) {
        switch(field) {
            case 0:
                return onEnabledFlagChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onViewModelChanged((AddVehicleViewModel) object, fieldId);
            case 2:
                return onTitleTextChanged((ObservableField<String>) object, fieldId);
            case 3:
                return onSearchTextChanged((ObservableField<String>) object, fieldId);
            case 4:
                return onDetailFlagChanged((SelectionCounter) object, fieldId);
            case 5:
                return onVisibleFlagChanged((ObservableBoolean) object, fieldId);
            case 6:
                return onVehicleTypesChanged((ObservableField<List<ParkingVehicleType>>) object, fieldId);
            case 7:
                return onAltCheckedFlagChanged((ObservableBoolean) object, fieldId);
            case 8:
                return onCheckedFlagChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * The array indexes follow mapBindings: entries 7 and 9 are the switches handed to the
     * superclass, together with 9, the count of registration slots 0 to 8. Each view's tag is
     * cleared, then the click listeners are built, and invalidateAll runs last so the first pass
     * binds everything.
     */
    private ParkingFormBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 9, (SwitchCompat) objects[7], (SwitchCompat) objects[9]);
        this.rootLayout = (CoordinatorLayout) objects[0];
        this.rootLayout.setTag(null);
        this.appBar = (CustomAppBar) objects[1];
        this.appBar.setTag(null);
        this.submitButton = (Button) objects[10];
        this.submitButton.setTag(null);
        this.loadingView = (LoadingView) objects[11];
        this.loadingView.setTag(null);
        this.reloadView = (OldReloadView) objects[2];
        this.reloadView.setTag(null);
        this.vehicleRepeater = (Repeater) objects[3];
        this.vehicleRepeater.setTag(null);
        this.searchInput = (EditText) objects[4];
        this.searchInput.setTag(null);
        this.statusText = (TextView) objects[5];
        this.statusText.setTag(null);
        this.leftPanel = (RelativeLayout) objects[6];
        this.leftPanel.setTag(null);
        this.rightPanel = (RelativeLayout) objects[8];
        this.rightPanel.setTag(null);
        this.primarySwitch.setTag(null);
        this.secondarySwitch.setTag(null);
        setRootTag(root);
        this.rightPanelClick = new kz.velreno.binding.callback.IndexedClickListener(this, 2);
        this.submitClickListener = new kz.velreno.binding.callback.IndexedClickListener(this, 3);
        this.leftPanelClick = new kz.velreno.binding.callback.IndexedClickListener(this, 1);
        invalidateAll();
    }

}
