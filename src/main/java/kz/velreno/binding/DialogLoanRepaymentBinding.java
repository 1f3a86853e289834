/*
 * Abstract binding base for a loan repayment dialog; it declares no views and only holds the
 * credit repayment view model for subclasses.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.loans.CreditRepayViewModel;

public abstract class DialogLoanRepaymentBinding extends ViewDataBinding {

    protected CreditRepayViewModel mViewModel;

    protected DialogLoanRepaymentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
