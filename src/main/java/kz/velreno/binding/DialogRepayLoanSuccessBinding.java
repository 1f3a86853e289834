/*
 * Abstract data-binding base for the loan repaid success dialog, forwarding its constructor
 * arguments and declaring a protected RepaidViewModel field that starts null.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.loans.RepaidViewModel;

public abstract class DialogRepayLoanSuccessBinding extends ViewDataBinding {

    protected RepaidViewModel loans;

    protected DialogRepayLoanSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
