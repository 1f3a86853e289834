/*
 * An abstract ViewDataBinding base that keeps a @Bindable ManagementViewModel reference for
 * subclasses and passes its constructor arguments and local field count straight to
 * ViewDataBinding.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.management.ManagementViewModel;

public abstract class ViewManagementMainBinding extends ViewDataBinding {

    @Bindable
    protected ManagementViewModel mViewModel;

    protected ViewManagementMainBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
