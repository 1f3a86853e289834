/*
 * Abstract binding base that exposes a CoordinatorLayout and binds a WithdrawalPresenter. A
 * concrete subclass supplies the view and carries out the binding.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.withdrawal.WithdrawalPresenter;

public abstract class ViewWithdrawalOptionsBinding extends ViewDataBinding {

    @NonNull
    public final CoordinatorLayout coordinator;

    @Bindable
    protected WithdrawalPresenter mViewModel;

    protected ViewWithdrawalOptionsBinding(Object bindingComponent, View root, int localFieldCount, CoordinatorLayout coordinator) {
        super(bindingComponent, root, localFieldCount);
        this.coordinator = coordinator;
    }

}
