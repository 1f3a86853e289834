/*
 * Abstract data-binding base exposing a coordinator root and a select form field, with a
 * withdrawal presenter kept as its view model.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.withdrawal2.BankAccountWithdrawalPresenter;

public abstract class SelectFieldBinding extends ViewDataBinding {
    public final androidx.coordinatorlayout.widget.CoordinatorLayout root;
    public final kz.velreno.ui.widget.form.field.Select selectView;

    /**
     * No setter is declared here, so concrete bindings decide how this is assigned.
     */
    protected BankAccountWithdrawalPresenter viewModel;

    protected SelectFieldBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.coordinatorlayout.widget.CoordinatorLayout root
        , kz.velreno.ui.widget.form.field.Select selectView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.selectView = selectView;
    }
}
