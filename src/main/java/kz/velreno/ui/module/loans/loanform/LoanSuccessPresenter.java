/*
 * Backs the success dialog: onConfirmed stores the dialog it receives, and close dismisses it,
 * doing nothing while no dialog has been stored.
 */
package kz.velreno.ui.module.loans.loanform;

import kz.velreno.core.state.PresenterBase;
import kz.velreno.navigation.BaseView;
import kz.velreno.dialog.input.ConfirmationListener;
import kz.velreno.timedialog.CategoryDialog;

public class LoanSuccessPresenter extends PresenterBase<BaseView> implements ConfirmationListener<CategoryDialog, BaseView> {

    private CategoryDialog dialog;

    public void close() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onConfirmed(CategoryDialog data) {
        dialog = data;
    }
}
