/*
 * Injection interface for the loans screen. Each method fills the injected fields of the activity,
 * presenter or dialog view model it receives.
 */
package kz.velreno.ui.module.loans;

import kz.velreno.di.component.ActivityComponent;

public interface MyLoansComponent extends ActivityComponent {
  void attachView(MyLoansActivity activity);

  void bindPresenter(MyLoansPresenter presenter);

  void showRepaymentDialog(CreditRepayViewModel viewModel);

  void showProlongDialog(ProlongViewModel viewModel);

  void showRepaySuccessDialog(RepaidViewModel viewModel);
}
