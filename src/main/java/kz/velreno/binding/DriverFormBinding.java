package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.R;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.data.entity.insurance.Driver;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding.callback.IndexedRunnable;
import kz.velreno.ui.module.insurance.form.InsuranceFormPresenter;
import kz.velreno.ui.widget.customcardview.CustomCardView;
import kz.velreno.ui.widget.form.field.HalykTextField;
import kz.velreno.ui.widget.form.field.HalykTextFieldBindings;
import kz.velreno.domain.parking.ObservableFieldState;
import kz.velreno.ui.widget.validation.rules.IinValidator;

/**
 * Card for one driver. The IIN field is two-way bound to the driver. The icon is visible only when
 * isFirst() is true, and its click calls removeDriver. The field's state, validator, limit,
 * enablement and rule come from the presenter.
 */
public class DriverFormBinding extends DriverFormBindingBase implements IndexedClickListener.ClickHandler, IndexedRunnable.IndexHandler {
@Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Puts tv_label in binding slot 4, so mapBindings, sized 5, returns it at bindings[4] for
        // the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_label, 4);
    }

    @NonNull
    private final CustomCardView card;
    @NonNull
    private final ImageView iconView;
    @NonNull
    private final TextView labelView;
    @NonNull
    private final OnClickListener clickListener;
    @Nullable
    private final Runnable fieldChangeRunnable;
    /**
     * Writes the field's text back into the driver's IIN on every change. With no driver, the
     * value is dropped.
     */
    private InverseBindingListener iinCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String iinValue = HalykTextFieldBindings.getText(DriverFormBinding.this.textField);
            Driver driverItem = DriverFormBinding.this.driver;
            if (driverItem != null) {
                driverItem.setIin(iinValue);
            }
        }
    };
    /**
     * Bit 1 is the presenter's ObservableBoolean, 2 the presenter, 4 the driver and 8 a full
     * rebind. invalidateAll replaces the all-ones start with 8.
     */
    private long dirtyFlags = -1L;

    public DriverFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DriverFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots are used: slot 0 for the presenter's ObservableBoolean and slot 1 for
        // the presenter.
        super(bindingComponent, root, 2, (HalykTextField) bindings[1], (TextView) bindings[4]);
        this.card = (CustomCardView) bindings[0];
        this.card.setTag(null);
        this.iconView = (ImageView) bindings[2];
        this.iconView.setTag(null);
        this.labelView = (TextView) bindings[3];
        this.labelView.setTag(null);
        this.textField.setTag(null);
        setRootTag(root);
        this.clickListener = new IndexedClickListener(this, 2);
        // Runnable index 1 reaches onIndexSelected, which does not use the index.
        this.fieldChangeRunnable = new IndexedRunnable(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (68 == variableId) {
            setDriver((Driver) variable);
        } else if (134 == variableId) {
            setItem((InsuranceFormPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The driver is not observed, so its own setters, including setIin from iinCallback, trigger
     * no rebind.
     */
    public void setDriver(@Nullable Driver Driver) {
        this.driver = Driver;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setItem(@Nullable InsuranceFormPresenter Item) {
        updateRegistration(1, Item);
        this.insurancePresenter = Item;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Driver itemDriver = this.driver;
        InsuranceFormPresenter itemInsurancePresenter = this.insurancePresenter;
        String itemIinGet = null;
        String driverFullName = null;
        boolean isMainDriver = false;
        ObservableFieldState replyConsent = null;
        boolean ageRangeStartEnabled = false;
        int dividerMaxMonth = 0;
        IinValidator formMaxAgeValidator = null;
        ObservableFieldState policyStartDateRule = null;
        // Mask 12 is the driver (4) or a full rebind (8). A presenter change (2) passes the outer
        // 14 check but reads nothing here.
        if ((14 & dirtyFlags) != 0) {
            if ((12 & dirtyFlags) != 0) {
                if (itemDriver != null) {
                    itemIinGet = itemDriver.getIin();
                    isMainDriver = itemDriver.isFirst();
                    driverFullName = itemDriver.getFullName();
                }
            }
        }
        if ((15 & dirtyFlags) != 0) {
            // Mask 11 is the ObservableBoolean (1), the presenter (2) or a full rebind (8).
            if ((11 & dirtyFlags) != 0) {
                ObservableBoolean itemPolicyStartEnabled;
                if (itemInsurancePresenter != null) {
                    itemPolicyStartEnabled = itemInsurancePresenter.getPolicyStartEnabled();
                } else {
                    itemPolicyStartEnabled = null;
                }
                // Re-registers slot 0 on the current presenter's ObservableBoolean so that
                // toggling it sets bit 1. A null presenter clears the slot.
                updateRegistration(0, itemPolicyStartEnabled);

                if (itemPolicyStartEnabled != null) {
                    ageRangeStartEnabled = itemPolicyStartEnabled.get();
                }
            }
            // Mask 10 is the presenter or a full rebind. With no presenter, the field gets null
            // state and validator, limit 0, and is disabled further below.
            if ((10 & dirtyFlags) != 0) {
                if (itemInsurancePresenter != null) {
                    dividerMaxMonth = itemInsurancePresenter.getMaxMonth();
                    replyConsent = itemInsurancePresenter.getConsentChecker();
                    formMaxAgeValidator = itemInsurancePresenter.getDatePicker();
                }
            }
            // The rule is built for this specific driver, so it is rebuilt when either the driver
            // or the presenter changes (mask 14).
            if ((14 & dirtyFlags) != 0) {
                if (itemInsurancePresenter != null) {
                    policyStartDateRule = itemInsurancePresenter.createDriverIinWatcher(itemDriver);
                }
            }
        }
        // Listeners and the text callback are attached only on a full rebind.
        if ((8 & dirtyFlags) != 0) {
            this.iconView.setOnClickListener(this.clickListener);
            HalykTextFieldBindings.setTextAttrChanged(this.textField, this.iinCallback);
            HalykTextFieldBindings.setAction(this.textField, this.fieldChangeRunnable);
        }
        if ((12 & dirtyFlags) != 0) {
            ViewBindings.setVisible(this.iconView, isMainDriver);
            TextViewBindingAdapter.setText(this.labelView, driverFullName);
            HalykTextFieldBindings.setText(this.textField, itemIinGet);
        }
        if ((10 & dirtyFlags) != 0) {
            HalykTextFieldBindings.setFieldState(this.textField, replyConsent);
            HalykTextFieldBindings.setValidator(this.textField, formMaxAgeValidator);
            HalykTextFieldBindings.setLimit(this.textField, dividerMaxMonth);
        }
        if ((11 & dirtyFlags) != 0) {
            HalykTextFieldBindings.setEnabled(this.textField, ageRangeStartEnabled);
        }
        if ((14 & dirtyFlags) != 0) {
            HalykTextFieldBindings.setTextWatcher(this.textField, policyStartDateRule);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings includes bit 8, so overwriting pending bits loses no
            // work.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItemState((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeItem((InsuranceFormPresenter) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeItemState(ObservableBoolean ItemState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItem(InsuranceFormPresenter Item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClicked(int sourceId, View callbackArg_0) {
        boolean driverNotNull = false;
        // Only the presenter is null-checked; the driver is passed on even when null.
        InsuranceFormPresenter presenterValue = this.insurancePresenter;
        Driver driverValue = this.driver;
        if (presenterValue != null) {
            driverNotNull = true;
        }
        if (driverNotNull) {
            presenterValue.removeDriver(driverValue);
        }
    }

    @Override
    public final void onIndexSelected(int index) {
        boolean driverNotNull = false;
        // Only the presenter is null-checked; the driver is passed on even when null.
        InsuranceFormPresenter presenterValue = this.insurancePresenter;
        Driver driverValue = this.driver;
        if (presenterValue != null) {
            driverNotNull = true;
        }
        if (driverNotNull) {
            presenterValue.onDriverConfirmed(driverValue);
        }
    }
}
