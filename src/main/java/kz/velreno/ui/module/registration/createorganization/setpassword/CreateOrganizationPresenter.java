/*
 * Remembers the dialog passed to onConfirmed and runs its action when onContinue is called.
 */
package kz.velreno.ui.module.registration.createorganization.setpassword;

import kz.velreno.core.state.PresenterBase;
import kz.velreno.navigation.BaseView;
import kz.velreno.timedialog.CategoryDialog;
import kz.velreno.dialog.input.ConfirmationListener;

public class CreateOrganizationPresenter extends PresenterBase<BaseView> implements ConfirmationListener<CategoryDialog, BaseView> {

    private CategoryDialog view;

    @Override
    public void onConfirmed(CategoryDialog view) {
        // Only the latest confirmed dialog is kept; a later call replaces it.
        this.view = view;
    }

    public void onContinue() {
        // Before any confirmation, onContinue does nothing.
        if (this.view != null) {
            this.view.runAction();
        }
    }
}
