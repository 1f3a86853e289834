/*
 * Abstract data-binding base holding a nullable InsuranceListViewModel and a nullable
 * InsuranceCompanyUiModel, both protected and null until assigned; its constructor forwards all
 * three arguments to ViewDataBinding.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.insurance.list.InsuranceListViewModel;
import kz.velreno.ui.module.insurance.model.InsuranceCompanyUiModel;

public abstract class InsuranceBindingBase extends ViewDataBinding {

    @Nullable
    protected InsuranceListViewModel insuranceModel;
    @Nullable
    protected InsuranceCompanyUiModel insuranceItemModel;

    protected InsuranceBindingBase(final Object bindingComponent, final View root, final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
