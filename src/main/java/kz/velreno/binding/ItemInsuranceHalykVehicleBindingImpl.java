/*
 * Binds one vehicle row of the insurance form: a label showing the vehicle model, a remove icon
 * and a registration-number field tied to the form presenter. Setters and observable callbacks
 * only set bits in dirtyFlags and request a rebind. executeBindings later snapshots those bits and
 * pushes only the affected values into the views. The icon click removes the vehicle and
 * submitting the field confirms it, both through the presenter, while edits in the field are
 * written back into the vehicle. The presenter's policyStartEnabled boolean is observed, so the
 * field's focus follows it.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.R;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.ObservableFieldState;
import kz.velreno.data.entity.insurance.Vehicle;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding.callback.IndexedRunnable;
import kz.velreno.ui.module.insurance.form.InsuranceFormPresenter;
import kz.velreno.ui.widget.customcardview.CustomCardView;
import kz.velreno.ui.widget.form.field.HalykTextField;
import kz.velreno.ui.widget.form.field.HalykTextFieldBindings;
import kz.velreno.ui.widget.formvalidation.FormManager;
import kz.velreno.ui.widget.validation.rules.TextFormatValidator;

/**
 * Acts as the handler for its own click and submit callbacks. Both handlers ignore the index they
 * receive and act on whichever vehicle and presenter are bound when they fire.
 */
public class ItemInsuranceHalykVehicleBindingImpl extends VehicleFieldBinding implements IndexedClickListener.ClickHandler, IndexedRunnable.IndexHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final CustomCardView cardView;

    private final ImageView iconView;

    private final TextView labelView;

    private final View.OnClickListener clickListener;

    private final Runnable refreshTask;

    // writes the edited registration number back into the vehicle
    private InverseBindingListener regNumberListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            String text = HalykTextFieldBindings.getText(ItemInsuranceHalykVehicleBindingImpl.this.regNumberField);
            Vehicle vehicle = ItemInsuranceHalykVehicleBindingImpl.this.vehicle;
            // Without a bound vehicle the edited text is dropped, because nothing else stores it.
            if ((vehicle != null ? 1 : 0) != 0) {
                vehicle.setRegNumber(text);
            }
        }
    };

    /**
     * Bit 1 means policyStartEnabled changed, bit 2 means the presenter was set or changed, bit 4
     * means the vehicle was set, and bit 8 means a full rebind. The value starts as -1, but the
     * constructor's invalidateAll call narrows it to 8.
     */
    private long dirtyFlags = -1L;

    static {
        // Puts tv_label in slot 4 of the array that mapBindings fills; the constructor passes that
        // view to the superclass.
        sViewsWithIds.put(R.id.tv_label, 4);
    }

    public ItemInsuranceHalykVehicleBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Five view slots are mapped. Slots 0 to 3 are kept here, and slots 1 and 4 also go to the
        // superclass.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private ItemInsuranceHalykVehicleBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objectArr) {
        // A local field count of 2 gives slot 0 for the policyStartEnabled boolean and slot 1 for
        // the presenter; these are the ids onFieldChange switches on.
        super(dataBindingComponent, view, 2, (TextView) objectArr[4], (HalykTextField) objectArr[1]);
        this.cardView = (CustomCardView) objectArr[0];
        this.cardView.setTag(null);
        this.iconView = (ImageView) objectArr[2];
        this.iconView.setTag(null);
        this.labelView = (TextView) objectArr[3];
        this.labelView.setTag(null);
        this.regNumberField.setTag(null);
        setRootTag(view);
        // Passes this object as the handler, whose onItemClicked and onIndexSelected implement the
        // ClickHandler and IndexHandler callbacks.
        this.clickListener = new IndexedClickListener(this, 2);
        this.refreshTask = new IndexedRunnable(this, 1);
        // Sets bit 8, so the first pass installs the listeners and binds every value.
        invalidateAll();
    }

    /**
     * Only fieldId 0 marks bit 2; other property ids return false and cause no rebind. Bit 2 makes
     * the next pass reread the validator, length and form manager, rebuild the watcher and
     * re-subscribe to the boolean.
     */
    private boolean onViewModelChanged(InsuranceFormPresenter insuranceFormPresenter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 1 falls only in the 0xb and 0xf masks. With flags equal to 1, the validator block and
     * the watcher are skipped, and only setFocused runs.
     */
    private boolean onStateChanged(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 68 binds the vehicle and 134 binds the presenter; any other id returns false to show
        // it was not handled.
        if (68 == variableId) {
            setVehicle((Vehicle) variable);
        } else {
            if (134 != variableId) {
                return false;
            }
            setViewModel((InsuranceFormPresenter) variable);
        }
        return true;
    }

    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
        synchronized (this) {
            // Bit 4 limits the next pass to the label, the icon visibility, the field text and the
            // text watcher.
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setViewModel(InsuranceFormPresenter insuranceFormPresenter) {
        // Registers the new presenter in slot 1 before storing it. updateRegistration drops the
        // listener on any previous presenter, so only the current one can mark bit 2.
        updateRegistration(1, insuranceFormPresenter);
        this.vehicleItem = insuranceFormPresenter;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Takes and clears the flags under the lock, so a change arriving during the pass sets
        // fresh bits and requests another pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Vehicle vehicle = this.vehicle;
        InsuranceFormPresenter insuranceFormPresenter = this.vehicleItem;
        // 0xe covers bits 2, 4 and 8, meaning any change to the presenter or the vehicle; that is
        // when the text watcher is rebuilt.
        long vehicleOrPresenterDirty = 0xeL & flags;
        String regNumber;
        String model;
        boolean first;
        // Vehicle values are read only for bits 4 or 8. For example, with flags 0x2 the regNumber
        // stays null but is never applied, because the 0xc block below is skipped. With a null
        // vehicle on bit 4, the null and false values are applied.
        if (vehicleOrPresenterDirty != 0L && (flags & 0xcL) != 0L && vehicle != null) {
            regNumber = vehicle.getRegNumber();
            model = vehicle.getModel();
            first = vehicle.isFirst();
        } else {
            regNumber = null;
            model = null;
            first = false;
        }
        boolean focused;
        int maxLength;
        ObservableFieldState fieldState;
        TextFormatValidator textFormatValidator;
        FormManager formManager;
        if ((flags & 0xfL) != 0L) {
            // The validator, max length and form manager come from getDatePickerModel,
            // getDefaultMonth and getConsentChecker, and are read only on bits 2 or 8.
            if ((flags & 0xaL) != 0L && insuranceFormPresenter != null) {
                textFormatValidator = insuranceFormPresenter.getDatePickerModel();
                maxLength = insuranceFormPresenter.getDefaultMonth();
                formManager = insuranceFormPresenter.getConsentChecker();
            } else {
                textFormatValidator = null;
                maxLength = 0;
                formManager = null;
            }
            focused = false;
            if ((flags & 0xbL) != 0L) {
                ObservableBoolean observableBoolean;
                if (insuranceFormPresenter != null) {
                    observableBoolean = insuranceFormPresenter.getPolicyStartEnabled();
                } else {
                    observableBoolean = null;
                }
                // Points slot 0 at the current presenter's boolean, or clears it when there is
                // none, so later toggles of that boolean reach onStateChanged.
                updateRegistration(0, observableBoolean);
                if (observableBoolean != null) {
                    focused = observableBoolean.get();
                }
            }
            if (vehicleOrPresenterDirty != 0L && insuranceFormPresenter != null) {
                // The watcher is created afresh from the presenter with the current vehicle, which
                // may be null.
                fieldState = insuranceFormPresenter.createVehicleRegWatcher(vehicle);
            } else {
                fieldState = null;
            }
        } else {
            focused = false;
            maxLength = 0;
            textFormatValidator = null;
            formManager = null;
            fieldState = null;
        }
        // Bit 8 is set only by invalidateAll, so listeners are attached once per full rebind
        // rather than on every update.
        if ((flags & 8L) != 0L) {
            this.iconView.setOnClickListener(this.clickListener);
            HalykTextFieldBindings.setTextBindingListener(this.regNumberField, this.regNumberListener);
            HalykTextFieldBindings.setOnSubmit(this.regNumberField, this.refreshTask);
        }
        if ((flags & 0xcL) != 0L) {
            ViewBindings.setGoneIf(this.iconView, first);
            TextViewBindingAdapter.setText(this.labelView, model);
            HalykTextFieldBindings.setText(this.regNumberField, regNumber);
        }
        if ((flags & 0xaL) != 0L) {
            HalykTextFieldBindings.setForm(this.regNumberField, formManager);
            HalykTextFieldBindings.setMaxLength(this.regNumberField, maxLength);
            HalykTextFieldBindings.setCustomValidator(this.regNumberField, textFormatValidator);
        }
        if (vehicleOrPresenterDirty != 0L) {
            HalykTextFieldBindings.setTextWatcher(this.regNumberField, fieldState);
        }
        // Focus follows the boolean on bits 1, 2 or 8; with no presenter or no boolean it is set
        // to false.
        if ((flags & 0xbL) != 0L) {
            HalykTextFieldBindings.setFocused(this.regNumberField, focused);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial 8, means a pass is still due.
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final void onIndexSelected(int sourceId) {
        InsuranceFormPresenter insuranceFormPresenter = this.vehicleItem;
        Vehicle vehicle = this.vehicle;
        // Submitting with no presenter does nothing; the vehicle is passed even when it is null.
        if ((insuranceFormPresenter != null ? 1 : 0) != 0) {
            insuranceFormPresenter.onVehicleConfirmed(vehicle);
        }
    }

    @Override
    public final void onItemClicked(int sourceId, View view) {
        InsuranceFormPresenter insuranceFormPresenter = this.vehicleItem;
        Vehicle vehicle = this.vehicle;
        // An icon click removes the bound vehicle through the presenter and is ignored when there
        // is no presenter.
        if ((insuranceFormPresenter != null ? 1 : 0) != 0) {
            insuranceFormPresenter.removeVehicle(vehicle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the boolean registered in executeBindings and slot 1 is the presenter
        // registered in setViewModel; unknown slots return false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onViewModelChanged((InsuranceFormPresenter) object, fieldId);
        }
        return onStateChanged((ObservableBoolean) object, fieldId);
    }
}
