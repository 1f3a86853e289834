package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.loans.loanform.LoanFormPresenter;

/**
 * Base binding with no view references; it only carries a LoanFormPresenter.
 */
public abstract class LoanFormBinding2 extends ViewDataBinding {

  protected LoanFormBinding2(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  protected LoanFormPresenter loanFormHandler;
}
