/*
 * Abstract data-binding base for the loan signing layout, holding the LoanSignPresenter that the
 * generated subclass sets and reads when binding.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.loans.loanform.LoanSignPresenter;

public abstract class ViewLoanFormSignBinding extends ViewDataBinding {
    protected LoanSignPresenter loanForm;

    protected ViewLoanFormSignBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
