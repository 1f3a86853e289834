/*
 * Holds a profile's names as observables for data binding, together with a form manager used as
 * the loading state. bindUser copies the first, last and middle names from a User into these
 * fields, and confirmation callbacks do nothing.
 */
package kz.velreno.profile.detail;

import androidx.databinding.ObservableField;

import kz.velreno.data.entity.core.User;
import kz.velreno.core.state.PresenterBase;
import kz.velreno.navigation.BaseView;
import kz.velreno.dialog.input.ConfirmationListener;
import kz.velreno.timedialog.ConfirmDialogModel;
import kz.velreno.ui.widget.formvalidation.FormManager;

public class ProfileViewModel extends PresenterBase<BaseView> implements ConfirmationListener<ConfirmDialogModel, BaseView> {

    public FormManager loadingState = new FormManager();

	public void bindUser(User user) {
		firstName.set(user.getFirstName());
		lastName.set(user.getLastName());
		middleName.set(user.getMiddleName());
	}

	public ObservableField<String> firstName = new ObservableField<>();

	public ObservableField<String> lastName = new ObservableField<>();

	public ObservableField<String> middleName = new ObservableField<>();

    public boolean isLoading() {
        // The loading flag is derived from form validation rather than kept in a separate field.
        return loadingState.validateAll();
	}

    @Override
    public void onConfirmed(ConfirmDialogModel data) {

    }
}
