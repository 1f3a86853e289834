package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.loans.loanform.LoanSuccessPresenter;

/**
 * Base binding with no exposed views; a subclass keeps its LoanSuccessPresenter in mFormModel.
 */
public abstract class DialogLoanApplicationSuccessBinding extends ViewDataBinding {

    protected DialogLoanApplicationSuccessBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    protected LoanSuccessPresenter mFormModel;
}
