/*
 * Holds a select form layout for data binding. The constructor forwards the binding component,
 * root and listener slot count to ViewDataBinding, then keeps the coordinator layout and the
 * Select field as public fields.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.withdrawal.bankcard.BankCardWithdrawalPresenter;
import kz.velreno.ui.widget.form.field.Select;

/**
 * Select form binding holding a BankCardWithdrawalPresenter.
 */
public abstract class FormSelectBinding extends ViewDataBinding {

    @Bindable
    protected BankCardWithdrawalPresenter selectModel;

    @NonNull
    public final Select selectField;

    @NonNull
    public final CoordinatorLayout coordinator;

    /**
     * The coordinator layout comes first and the Select field second.
     */
    protected FormSelectBinding(Object _bindingComponent, View root, int localFieldCount, CoordinatorLayout coordinatorLayout, Select spinner) {
        super(_bindingComponent, root, localFieldCount);
        this.coordinator = coordinatorLayout;
        this.selectField = spinner;
    }
}
