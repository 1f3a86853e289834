/*
 * Shows the saved bank cards screen. It builds its injection component, binds the layout to
 * CardsPresenter and forwards lifecycle calls to it. The presenter calls back into
 * startCardRegistration, which either opens CardRegistrationActivity for a result or falls back to
 * a browser, and reports the outcome through dialogs and analytics. The EXTRA_FROM_CASHOUT intent
 * extra, read at creation and on each new intent, picks the empty-list message.
 */
package kz.velreno.ui.module.cards;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import io.reactivex.disposables.CompositeDisposable;

import kz.velreno.R;
import kz.velreno.binding.CardsCoordinatorBindingBase;
import kz.velreno.common.extensions.ContextKt;
import kz.velreno.api.result.TlsSupport;
import kz.velreno.repository.CardInteractor;
import kz.velreno.data.api.response.domain.CardRegistrationResponse;
import kz.velreno.di.component.ActivityComponent;
import kz.velreno.di.providers.ActivityModule;
import kz.velreno.base.BaseActivity;
import kz.velreno.viewmodel.factory.BillValidator;
import kz.velreno.timedialog.ErrorDialog;
import kz.velreno.timedialog.SuccessDialog;
import kz.velreno.ui.module.cards.registration.CardRegistrationActivity;

public class CardsActivity extends BaseActivity implements CardsView {

    /**
     * These three fields are filled when initMapKit calls component.inject and are null before
     * that.
     */
    CardInteractor registrationStore;
    CardsPresenter presenter;
    BillValidator dialogFactory;

    private CardsCoordinatorBindingBase binding;
    private CardsComponent component;
    /**
     * Holds the registration-result subscription. It is disposed in onDestroy so a late result
     * cannot reach a destroyed activity.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
    }

    @Override
    protected boolean initMapKit(Bundle savedInstanceState) {

        // Order matters here. Injection must finish before the binding and attach use presenter,
        // and the presenter must exist before applyCashoutFlag sets its empty message.
        DaggerCardsComponent.CardsComponentBuilder builder = DaggerCardsComponent.builder();
        builder.appComponent(getAppInjector());
        builder.activityModule(new ActivityModule(this));
        component = builder.build();
        component.inject(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_cards);
        binding.setCardsModel(presenter);

        presenter.attach(this);

        setAnalyticsScreen("cards");
        applyCashoutFlag(getIntent());

        return true;
    }


    @Override
    public ActivityComponent createActivityComponent() {
        return component;
    }

    @Override
    public void startCardRegistration() {

        CardRegistrationResponse cardRegistration = registrationStore.getCardRegistration();
        // Nothing happens when the interactor holds no registration data.
        if (cardRegistration == null) return;

        if (TlsSupport.supportsTls12()) {
            // The result arrives as an emission. Its subscription is kept in disposables so that
            // onDestroy can cancel it.
            disposables.add(
                    launchForResult(CardRegistrationActivity.class, null)
                            .subscribe(activityResultWithData -> {
                                int resCode = activityResultWithData.getResultCode();
                                // 1: registration succeeded, 2: registration failed
                                switch (resCode) {
                                    case 1: {
                                        showRegistrationSuccess();
                                        break;
                                    }
                                    case 2: {
                                        // On failure, an EXTRA_ERROR_TEXT string is shown in an
                                        // error dialog and logged. A missing intent or missing
                                        // extra falls through to the generic failure text, which
                                        // is shown as an info message and logged. Any result code
                                        // other than 1 or 2 is ignored.
                                        Intent data = activityResultWithData.getIntentData();
                                        if (data != null) {
                                            String errorString = data.getStringExtra("EXTRA_ERROR_TEXT");
                                            if (errorString != null) {
                                                showDialog(dialogFactory.createErrorDialog(errorString));
                                                analytics.logAddPaymentInfoFail(errorString);
                                                break;
                                            }
                                        }
                                        String errorString = res.getString(R.string.message_card_registration_failure);
                                        showInfoMessage(errorString);
                                        analytics.logAddPaymentInfoFail(errorString);
                                        break;
                                    }
                                }
                            })
            );
        } else {
            // When supportsTls12 is false, the in-app flow is skipped. The registration URL opens
            // in a browser if Chrome is installed; otherwise the failure is logged and an error
            // dialog with the message_install_chrome text is shown.
            if (ContextKt.isChromeInstalled(this)) {
                openInBrowser(cardRegistration.registrationUrl);

            } else {
                analytics.logAddPaymentInfoFail("TLSv1.2 not supported and Chrome not installed");
                ErrorDialog dialog = new ErrorDialog();
                dialog.withTitle(R.string.label_error);
                dialog.withMessage(res.getString(R.string.message_install_chrome));
                showDialog(dialog);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The base class tears down first. Then this screen's own subscription is disposed, and
        // after that the presenter clears its requests.
        disposables.dispose();
        presenter.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps the empty message in step with the newest intent when the running activity
        // receives one.
        applyCashoutFlag(intent);
    }

    /**
     * Besides showing the dialog, this reloads the card list through presenter.refresh so the new
     * card appears, and it logs the success.
     */
    private void showRegistrationSuccess() {
        SuccessDialog dialog = new SuccessDialog();
        dialog.setMessage(getString(R.string.message_card_registration_success));
        dialog.setSecondaryIcon(R.drawable.ic_masterpass, 150, null);
        dialog.setIconRes(R.drawable.ic_check_circle);
        dialog.setIconTint(R.color.green);
        showDialog(dialog);
        presenter.refresh();
        analytics.logAddPaymentInfoSuccess();
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    private void applyCashoutFlag(Intent intent) {
        // A missing extra reads as false, which gives the regular empty message.
        boolean fromCashout = intent.getBooleanExtra("EXTRA_FROM_CASHOUT", false);
        presenter.updateEmptyMessage(fromCashout);
    }
}
