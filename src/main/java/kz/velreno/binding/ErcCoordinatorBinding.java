/*
 * Abstract binding base that exposes a CoordinatorLayout and holds an ErcAccountsViewModel as its
 * bound variable. A concrete subclass supplies the view and carries out the binding.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.erc.accounts.ErcAccountsViewModel;

public abstract class ErcCoordinatorBinding extends ViewDataBinding {

    @NonNull
    public final CoordinatorLayout coordinator;
    @Bindable
    protected ErcAccountsViewModel mViewModel;

    protected ErcCoordinatorBinding(Object bindingComponent, View root, int localFieldCount, CoordinatorLayout coordinator) {
        super(bindingComponent, root, localFieldCount);
        this.coordinator = coordinator;
    }

}
