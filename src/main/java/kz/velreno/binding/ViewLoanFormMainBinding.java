/*
 * Abstract data-binding base for the loan form layout. It passes the binding component, root view
 * and observable slot count to ViewDataBinding, and keeps the LoanFormPresenter that subclasses
 * bind against.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.loans.loanform.LoanFormPresenter;

public abstract class ViewLoanFormMainBinding extends ViewDataBinding {

  protected ViewLoanFormMainBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  protected LoanFormPresenter loanFormHandler;
}
