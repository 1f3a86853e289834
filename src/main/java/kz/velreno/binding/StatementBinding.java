/*
 * Abstract binding base whose only bound variable is a HomePresenter. It exposes no views, and a
 * concrete subclass does the binding.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.home.HomePresenter;

public abstract class StatementBinding extends ViewDataBinding {

    @Bindable
    protected HomePresenter mViewModel;

    protected StatementBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
