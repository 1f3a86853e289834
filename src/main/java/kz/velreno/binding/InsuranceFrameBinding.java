/*
 * Abstract data-binding base holding the insurance list view model for a layout built around a
 * frame container; only component, root and field count go to ViewDataBinding.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.insurance.list.InsuranceListViewModel;

public abstract class InsuranceFrameBinding extends ViewDataBinding {

    protected InsuranceListViewModel insuranceFrameModel;

    protected InsuranceFrameBinding(Object bindingComponent, View root, int localFieldCount,
            FrameLayout container) {
        super(bindingComponent, root, localFieldCount);
    }

}
