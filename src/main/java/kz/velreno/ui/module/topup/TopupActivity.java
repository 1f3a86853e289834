/*
 * Hosts the top-up screen. initMapKit builds the TopupComponent, injects this activity, binds the
 * layout to the presenter and attaches itself as the presenter's view. The presenter runs the flow
 * and calls back into openCardRegistration and startCardPayment. Those methods launch the
 * registration or payment screen for a result and turn its result code into a success dialog, an
 * error dialog or a server status fetch. Subscriptions from those launches and from the status
 * fetch share one CompositeDisposable that onDestroy clears. onStart and onStop are forwarded so
 * the presenter's own work follows the screen's visibility.
 */
package kz.velreno.ui.module.topup;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import kotlin.Unit;
import kz.velreno.binding.TopUpFormBinding;
import kz.velreno.common.extensions.ContextKt;
import kz.velreno.ui.base.util.ActivityKeyboardKtKt;
import kz.velreno.data.api.response.domain.CardRegistrationResponse;
import kz.velreno.data.api.response.domain.TopupResponse;
import kz.velreno.data.entity.core.Money;
import kz.velreno.di.component.ActivityComponent;
import kz.velreno.di.providers.ActivityModule;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.api.result.TlsSupport;
import kz.velreno.repository.BalanceInteractor;
import kz.velreno.repository.CardInteractor;
import kz.velreno.repository.TopupWithdrawalRepository;
import kz.velreno.base.BaseActivity;
import kz.velreno.viewmodel.factory.BillValidator;
import kz.velreno.timedialog.ErrorDialog;
import kz.velreno.timedialog.SuccessDialog;
import kz.velreno.ui.module.cards.registration.CardRegistrationActivity;
import kz.velreno.ui.module.topup.cardpayment.CardPaymentActivity;

public class TopupActivity extends BaseActivity implements TopupView {

    /**
     * Set in initMapKit and returned by createActivityComponent, so it is null for any caller that
     * asks before initMapKit has run.
     */
    private TopupComponent component;
    private TopUpFormBinding binding;

    /**
     * Package-private so TopupInjector's static setters can write them. Nothing in this class
     * assigns them, so they are null until injection runs.
     */
    TopupPresenter presenter;
    RequestExecutor requestExecutor;
    BalanceInteractor balanceInteractor;
    CardInteractor cardInteractor;
    /**
     * Turns an error text returned by a child screen into a dialog through createErrorDialog.
     */
    BillValidator errorMapper;
    TopupWithdrawalRepository topupWithdrawalRepository;

    /**
     * Collects the launch and status-fetch subscriptions so onDestroy can drop all of them at
     * once.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Override
    protected boolean initMapKit(Bundle savedInstanceState) {
        // The component must exist before injectActivity, and injection must finish before
        // setTopUpViewModel, or a null presenter would be bound to the layout.
        component = TopupComponentImpl.builder()
                .appComponent(getAppInjector())
                .activityModule(new ActivityModule(this))
                .build();

        component.injectActivity(this);

        binding = DataBindingUtil.setContentView(this, kz.velreno.R.layout.activity_topup);
        binding.setTopUpViewModel(presenter);

        // Attaching here comes before onStart, which is when the presenter is first asked to load
        // cards and focus the amount field.
        presenter.attach(this);
        setAnalyticsScreen("topup");

        return true;
    }

    /**
     * Nothing is restored here; the amount and selection live in the presenter's observable
     * fields.
     */
    @Override
    protected void onRestoreState(Bundle state) {

    }

    @Override
    public ActivityComponent createActivityComponent() {
        return component;
    }

    @Override
    public void openCardRegistration() {
        // The registration data must already be held by cardInteractor; with null, this method
        // does nothing at all. The presenter's requestCardRegistration fetches that data before it
        // offers this step.
        CardRegistrationResponse registrationData = cardInteractor.getCardRegistration();
        if (registrationData != null) {
            // There are three paths. A device with TLS 1.2 opens the registration screen in the
            // app. Without it, the registration URL opens in the browser when isChromeInstalled
            // passes. Otherwise only an error dialog is shown.
            if (TlsSupport.supportsTls12()) {
                // The launch subscription joins disposables, so a result that arrives after
                // onDestroy is not handled.
                disposables.add(launchForResult(CardRegistrationActivity.class, null)
                        .subscribe(result -> {
                            int resultCode = result.getResultCode();
                            // 1: registration succeeded, 2: registration failed
                            switch (resultCode) {
                                case 1:
                                    showCardRegistrationSuccess();
                                    break;

                                case 2:
                                    // When the returned intent carries EXTRA_ERROR_TEXT, that text
                                    // is shown through errorMapper and the return skips the
                                    // generic message, so the failure is logged exactly once on
                                    // either path. Result codes other than 1 and 2 fall through
                                    // the switch and do nothing.
                                    String errorMessage = null;

                                    Intent data = result.getIntentData();
                                    if (data != null) {
                                        errorMessage = data.getStringExtra("EXTRA_ERROR_TEXT");
                                        if (errorMessage != null) {
                                            showDialog(errorMapper.createErrorDialog(errorMessage));
                                            analytics.logAddPaymentInfoFail(errorMessage);
                                            return;
                                        }
                                    }

                                    // This generic message is used when there is no result intent
                                    // or it has no error extra.
                                    errorMessage = res.getString(kz.velreno.R.string.message_card_registration_failure);
                                    analytics.logAddPaymentInfoFail(errorMessage);
                                    showInfoMessage(errorMessage);
                                    break;
                            }
                        }));
            } else if (ContextKt.isChromeInstalled(this)) {
                // The browser path gets no result back, so no success dialog or card reload
                // follows from here.
                openInBrowser(registrationData.registrationUrl);
            }  else {
                String errorMessage = res.getString(kz.velreno.R.string.message_install_chrome);
                // Analytics gets a fixed reason, while the user sees the localized install
                // message.
                analytics.logAddPaymentInfoFail("TLSv1.2 not supported and Chrome not installed");
                final ErrorDialog dialog = new ErrorDialog();
                dialog.withTitle(kz.velreno.R.string.label_error);
                dialog.withMessage(errorMessage);
                showDialog(dialog);
            }
        }
    }

    @Override
    public void startCardPayment(TopupResponse topUpData) {
        // Unlike registration, this method has no browser fallback: without TLS 1.2 it shows only
        // an error dialog and topUpData goes unused.
        if (TlsSupport.supportsTls12()) {
            disposables.add(launchForResult(CardPaymentActivity.class, null)
                    .subscribe(result -> {
                        int resultCode = result.getResultCode();
                        // 1: payment succeeded, 2: payment failed, otherwise check the payment status
                        switch (resultCode) {
                            case 1:
                                showPaymentSuccess();
                                break;

                            case 2:
                                Intent data = result.getIntentData();
                                if (data != null) {
                                    String errorMessage = data.getStringExtra("EXTRA_ERROR_TEXT");
                                    if (errorMessage != null) {
                                        analytics.logCashInFailure(errorMessage);
                                        showDialog(errorMapper.createErrorDialog(errorMessage));
                                        return;
                                    }
                                }

                                analytics.logCashInFailure(res.getString(kz.velreno.R.string.message_payment_failure));
                                showMessageRes(kz.velreno.R.string.message_payment_failure);
                                break;

                            // For example, result code 0 lands here, so topUpData's id is fetched
                            // from the server and success is shown only if that payment reports
                            // isSuccessful.
                            default: {
                                observePayment(topUpData);
                            }
                        }
                    }));
        } else {
            ErrorDialog dialog = new ErrorDialog();
            dialog.withTitle(kz.velreno.R.string.label_error);
            dialog.withMessage(getString(kz.velreno.R.string.error_tlsv12_not_supported));
            showDialog(dialog);
        }
    }

    private void observePayment(TopupResponse topUpData) {
        // Uses presenter.viewState as the loading state. An unsuccessful payment shows nothing
        // from here. The trailing nulls pass nothing for the executor's remaining parameters.
        disposables.add(requestExecutor.execute(topupWithdrawalRepository.fetchTopupPayment(topUpData.getId()), presenter.viewState, (payment) -> {
            if (payment.isSuccessful()) {
                showPaymentSuccess();
            }
            return Unit.INSTANCE;
        }, null, null, null, null, null, null));
    }

    /**
     * Logs the success and shows a dialog with a second icon at size 150. presenter.refresh then
     * clears the amount and reloads the cards so the new card can be listed.
     */
    private void showCardRegistrationSuccess() {
        analytics.logAddPaymentInfoSuccess();
        SuccessDialog dialog = new SuccessDialog();
        dialog.setMessage(getString(kz.velreno.R.string.message_card_registration_success));
        dialog.setSecondaryIcon(kz.velreno.R.drawable.ic_masterpass, 150, null);
        dialog.setIconRes(kz.velreno.R.drawable.ic_check_circle);
        dialog.setIconTint(kz.velreno.R.color.green);
        showDialog(dialog);
        presenter.refresh();
    }

    private void showPaymentSuccess() {
        // The amount must be read before presenter.resetState below. Clearing amountText fires the
        // presenter's amount watcher, which sets selectedAmount to null.
        Money topUpAmount = presenter.getSelectedAmount();
        balanceInteractor.refreshBalance();
        // With no amount, the balance still refreshes, but no dialog is shown and the activity
        // does not finish.
        if (topUpAmount != null) {
            analytics.logCashInSuccess(topUpAmount);
            SuccessDialog dialog = new SuccessDialog();
            dialog.setMessage(getString(kz.velreno.R.string.message_payment_success, topUpAmount.formatCurrency(true)));
            dialog.setIconRes(kz.velreno.R.drawable.ic_check_circle);
            dialog.setIconTint(kz.velreno.R.color.green);
            // Dismissing the success dialog closes the top-up screen.
            dialog.addDismissAction(() -> {
                finish();
                return Unit.INSTANCE;
            });
            showDialog(dialog);
        }
        // Besides clearing the amount, resetState marks the cards as not loaded, so the next
        // onStart fetches them again.
        presenter.resetState();
    }

    @Override
    public void focusAmountField() {
        // Focus is requested before the keyboard opens so the keyboard attaches to the amount
        // field.
        binding.amountEditText.requestFocus();
        ActivityKeyboardKtKt.openKeyboard(this, binding.amountEditText);
    }

    @Override
    public void clearInput() {
        binding.amountEditText.setText("");
    }

    @Override
    public ViewGroup getContentView() {
        return binding.coordinatorLayout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // disposables is cleared after super.onDestroy. presenter.onDestroy then clears the
        // presenter's own subscriptions.
        disposables.clear();
        presenter.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The presenter subscribes to the selected role here and loads cards when they are not
        // marked as loaded.
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The presenter drops its role subscription and resets its viewState.
        presenter.onStop();
    }
}
