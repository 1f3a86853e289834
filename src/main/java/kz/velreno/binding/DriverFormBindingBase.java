package kz.velreno.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.insurance.Driver;
import kz.velreno.ui.module.insurance.form.InsuranceFormPresenter;
import kz.velreno.ui.widget.form.field.HalykTextField;

/**
 * Base for a driver card of the insurance form: its IIN field and label, the driver and the form's
 * presenter. The driver and the presenter are null until assigned.
 */
public abstract class DriverFormBindingBase extends ViewDataBinding {

    @NonNull
    public final HalykTextField textField;
    @NonNull
    public final TextView tvLabel;
    @Nullable
    protected Driver driver;
    @Nullable
    protected InsuranceFormPresenter insurancePresenter;

    protected DriverFormBindingBase(final Object bindingComponent, final View root, final int localFieldCount,
            final HalykTextField textField, final TextView tvLabel) {
        super(bindingComponent, root, localFieldCount);
        this.textField = textField;
        this.tvLabel = tvLabel;
    }

}
