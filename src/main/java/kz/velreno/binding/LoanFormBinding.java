/*
 * Abstract data-binding base for a loan form layout; it keeps the LoanAttachmentsPresenter in
 * loanForm for subclasses to bind.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.loans.loanform.LoanAttachmentsPresenter;

public abstract class LoanFormBinding extends ViewDataBinding {
  protected LoanAttachmentsPresenter loanForm;

  protected LoanFormBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
