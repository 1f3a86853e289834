/*
 * View model for the registration screen: it holds the observable loading flag and forwards the
 * back action.
 */
package kz.velreno.ui.module.cards.registration;

import androidx.databinding.ObservableBoolean;

import kz.velreno.navigation.BaseView;
import kz.velreno.core.state.PresenterBase;

public class CardRegistrationViewModel extends PresenterBase<BaseView> {

    public ObservableBoolean loading = new ObservableBoolean(false);

    public CardRegistrationViewModel(CardRegistrationPresenter presenter) {
        // Construction registers this instance with the presenter.
        presenter.bindViewModel(this);
    }

    public void onBackClicked() {
        // Goes through the activity's onBackPressed, so WebView history is stepped back first.
        model.getActivity().onBackPressed();
    }
}
