/*
 * Screen operations the loans presenter calls: four visual states and opening the profile screen.
 */
package kz.velreno.ui.module.loans;

import kz.velreno.navigation.BaseView;

public interface MyLoansView extends BaseView {
  void showDefaultState();

  void openProfileScreen();

  void showActiveState();

  void showWarningState();

  void showBasicState();
}
