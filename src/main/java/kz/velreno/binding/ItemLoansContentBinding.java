/*
 * Abstract base for the loans content item binding; it holds the MyLoansPresenter in loansModel
 * for subclasses and forwards its constructor arguments to ViewDataBinding.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.loans.MyLoansPresenter;

public abstract class ItemLoansContentBinding extends ViewDataBinding {
    protected MyLoansPresenter loansModel;

    protected ItemLoansContentBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
