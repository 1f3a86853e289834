/*
 * Abstract base of LoanFileBinding that holds the attached File and the LoanAttachmentsPresenter.
 * LoanFileBinding's setters fill both fields, and its click handler reads them.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.io.File;

public abstract class AbstractLoanFileBinding extends ViewDataBinding {
    protected File file;
    protected kz.velreno.ui.module.loans.loanform.LoanAttachmentsPresenter loanForm;

    protected AbstractLoanFileBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
