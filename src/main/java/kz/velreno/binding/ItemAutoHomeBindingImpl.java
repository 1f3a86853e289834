/*
 * Binds one vehicle entry: an icon, a model label and an editable plate-number field that is
 * configured by an InsuranceFormPresenter. The vehicle is stored but not observed, so its values
 * reach the views only after setVehicle or invalidateAll. The presenter is observed in slot 1, and
 * its policy-start flag in slot 0. executeBindings takes and clears mDirtyFlags, recomputes each
 * group whose mask shares a set bit, and attaches the listeners on a full refresh (bit 0x8). Plate
 * edits flow back into the vehicle through regNumberListener, a click on the icon calls
 * removeVehicle, and the field's submit action calls onVehicleConfirmed.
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

public class ItemAutoHomeBindingImpl extends ItemAutoHomeBinding implements IndexedClickListener.ClickHandler, IndexedRunnable.IndexHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private final CustomCardView cardView;
    private final ImageView iconView;
    private final TextView labelView;
    private final View.OnClickListener cardClickListener;
    /**
     * Runs onIndexSelected with id 1 when the plate field's submit action fires.
     */
    private final Runnable removeRunnable;
    // Writes the edited plate number back into the vehicle.
    private InverseBindingListener regNumberListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The edit is dropped when no vehicle is set. Because the vehicle is not registered as
            // an observable, this write triggers no rebind of this binding.
            String plateNumber = HalykTextFieldBindings.getText(plateField);
            Vehicle currentVehicle = mVehicle;
            if (currentVehicle != null) {
                currentVehicle.setRegNumber(plateNumber);
            }
        }
    };

    // Bit mask of the bindings that still have to be executed.
    private long mDirtyFlags = -1L;

    static {
        // Only tv_label is looked up by id instead of by binding tag, and it lands at index 4 of
        // the mapped array.
        SparseIntArray viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_label, 4);

        sViewsWithIds = viewsWithIds;
    }

    public ItemAutoHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 to 3 are tagged views and 4 is tv_label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemAutoHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots. bindings[4] and bindings[1] go to the base class, which holds the
        // plate field used below as plateField.
        super(bindingComponent, root, 2, (TextView) bindings[4], (HalykTextField) bindings[1]);

        this.cardView = (CustomCardView) bindings[0];
        this.cardView.setTag(null);

        this.iconView = (ImageView) bindings[2];
        this.iconView.setTag(null);

        this.labelView = (TextView) bindings[3];
        this.labelView.setTag(null);

        this.plateField.setTag(null);

        setRootTag(root);

        // Id 2 marks the icon click and id 1 the field's submit. Neither handler checks the id,
        // since each interface has only one source.
        this.cardClickListener = new IndexedClickListener(this, 2);
        this.removeRunnable = new IndexedRunnable(this, 1);

        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the presenter's policy-start observable and slot 1 the presenter itself.
        switch (localFieldId) {
            case 0:
                return onChangeFirst((ObservableBoolean) object, fieldId);

            case 1:
                return onChangePresenter((InsuranceFormPresenter) object, fieldId);
        }

        return false;
    }

    private boolean onChangeFirst(ObservableBoolean object, int fieldId) {
        // Bit 0x1 appears only in mask 0xb, so this change only updates the field's focus.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;
    }

    private boolean onChangePresenter(InsuranceFormPresenter object, int fieldId) {
        // Bit 0x2 is in masks 0xa, 0xb and 0xe: field configuration, focus and text watcher.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        // Id 68 sets the vehicle and id 134 the presenter. Any other id returns false.
        if (68 == variableId) {
            setVehicle((Vehicle) variable);
        }
        else if (134 == variableId) {
            setPresenter((InsuranceFormPresenter) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setVehicle(Vehicle vehicle) {
        // There is no updateRegistration here. Bit 0x4 re-reads the vehicle (mask 0xc) and
        // rebuilds the text watcher (mask 0xe).
        this.mVehicle = vehicle;

        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }

        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setPresenter(InsuranceFormPresenter presenter) {
        // Registered in slot 1, replacing any earlier presenter's listener.
        updateRegistration(1, presenter);
        this.mViewModel = presenter;

        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The mask is copied and cleared under the lock, so changes made during this pass set
        // fresh bits for another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        boolean presenterVisibility = false;
        String vehicleRegNumber = null;
        String vehicleModel = null;
        boolean vehicleHideIcon = false;
        ObservableFieldState presenterTextFieldState = null;
        TextFormatValidator presenterCreator = null;
        int presenterMaxChars = 0;
        FormManager presenterFormManager = null;

        InsuranceFormPresenter presenter = this.mViewModel;
        Vehicle vehicle = this.mVehicle;

        if ((dirtyFlags & 0xeL) != 0) {
            // Mask 0xc is full refresh or a new vehicle. A null vehicle leaves the plate and model
            // text null and the icon-hiding flag false.
            if ((dirtyFlags & 0xcL) != 0) {
                if (vehicle != null) {
                    vehicleRegNumber = vehicle.getRegNumber();
                    vehicleModel = vehicle.getModel();
                    vehicleHideIcon = vehicle.isFirst();
                }
            }
        }

        boolean presenterObservable = (presenter != null);
        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xa is full refresh or a presenter change. Validator, maximum length and form
            // manager come from the presenter, or stay null and 0 without one.
            if ((dirtyFlags & 0xaL) != 0) {
                if (presenterObservable) {
                    presenterCreator = presenter.getDatePickerModel();
                    presenterMaxChars = presenter.getDefaultMonth();
                    presenterFormManager = presenter.getConsentChecker();
                }
            }

            // Mask 0xb also covers the observable's own change. The observable is re-registered in
            // slot 0 so a new presenter's flag is watched.
            if ((dirtyFlags & 0xbL) != 0) {
                ObservableBoolean presenterVisibilityObservable = null;
                if (presenterObservable) {
                    presenterVisibilityObservable = presenter.getPolicyStartEnabled();
                }

                updateRegistration(0, presenterVisibilityObservable);

                if (presenterVisibilityObservable != null) {
                    presenterVisibility = presenterVisibilityObservable.get();
                }
            }

            // The watcher is created for the current vehicle, so it is rebuilt when either one
            // changes. Example: only 0x4 is set; 0x4 & 0xe is nonzero, so a new watcher is made
            // for the new vehicle.
            if ((dirtyFlags & 0xeL) != 0) {
                if (presenterObservable) {
                    presenterTextFieldState = presenter.createVehicleRegWatcher(vehicle);
                }
            }
        }

        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full refresh because these listener objects never change.
            this.iconView.setOnClickListener(cardClickListener);

            HalykTextFieldBindings.setTextBindingListener(plateField, regNumberListener);
            HalykTextFieldBindings.setOnSubmit(plateField, removeRunnable);
        }

        if ((dirtyFlags & 0xcL) != 0) {
            // The icon, label and plate text are all taken from the vehicle in one pass.
            ViewBindings.setGone(this.iconView, vehicleHideIcon);
            TextViewBindingAdapter.setText(this.labelView, vehicleModel);
            HalykTextFieldBindings.setText(plateField, vehicleRegNumber);
        }

        if ((dirtyFlags & 0xaL) != 0) {
            HalykTextFieldBindings.setForm(plateField, presenterFormManager);
            HalykTextFieldBindings.setMaxLength(plateField, presenterMaxChars);
            HalykTextFieldBindings.setCustomValidator(plateField, presenterCreator);
        }

        if ((dirtyFlags & 0xeL) != 0) {
            // Replaced whenever the vehicle or the presenter changes, matching the mask the
            // watcher was built under.
            HalykTextFieldBindings.setTextWatcher(plateField, presenterTextFieldState);
        }

        if ((dirtyFlags & 0xbL) != 0) {
            HalykTextFieldBindings.setFocused(plateField, presenterVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 0x8 alone. It is in every mask, so the next pass recomputes everything.
            this.mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final void onIndexSelected(int callbackId) {
        InsuranceFormPresenter presenter = this.mViewModel;
        Vehicle vehicle = this.mVehicle;

        if (presenter != null) {
            presenter.onVehicleConfirmed(vehicle);
        }
    }

    @Override
    public final void onItemClicked(int callbackId, View view) {
        InsuranceFormPresenter presenter = this.mViewModel;
        Vehicle vehicle = this.mVehicle;

        if (presenter != null) {
            presenter.removeVehicle(vehicle);
        }
    }
}
