/*
 * Holds the top-up screen's state and logic as observable fields the layout binds to: the typed
 * amount, preset sums, top-up methods, and a card list in which toggleCard keeps at most one item
 * selected. Each change to amountText passes through a callback that parses it into selectedAmount
 * and highlights a matching preset sum. onTopupClick validates the amount, may show a help alert,
 * then pays either with the selected card or without one. Responses that need more steps go to the
 * view's startCardPayment. onStart subscribes to the selected role for preset sums and loads
 * cards, asking for an SMS code when the server requires one.
 */
package kz.velreno.ui.module.topup;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kz.velreno.R;
import kz.velreno.common.extensions.StringExtensionsKt;
import kz.velreno.cookie.ListUtils;
import kz.velreno.data.entity.banking.Card;
import kz.velreno.data.entity.banking.TopupMethod;
import kz.velreno.data.entity.core.Money;
import kz.velreno.data.entity.core.Role;
import kz.velreno.analytics.AppAnalytics;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.api.result.Result;
import kz.velreno.api.result.TlsSupport;
import kz.velreno.preferences.MainScreenPrefs;
import kz.velreno.repository.BalanceInteractor;
import kz.velreno.repository.CardInteractor;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.TopupWithdrawalRepository;
import kz.velreno.repository.UserProfileService;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.domain.parking.MoneyTextWatcher;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.app.ui.smscode.PhoneVerifyView;
import kz.velreno.core.state.ServicePresenter;
import kz.velreno.viewmodel.factory.BillValidator;
import kz.velreno.timedialog.AlertDialogBuilder;
import kz.velreno.timedialog.ErrorDialog;
import kz.velreno.timedialog.SuccessDialog;
import kz.velreno.fingerprint.FingerprintProvider;
import kz.velreno.ui.module.cards.TopupCardItem;

public class TopupPresenter extends ServicePresenter<TopupView> {

    RequestExecutor requestExecutor;
    BalanceInteractor balanceInteractor;
    RoleInteractor roleInteractor;
    StringProvider resources;
    UserProfileService userInteractor;
    CardInteractor cardInteractor;
    BillValidator alertFactory;
    TopupWithdrawalRepository topupWithdrawalRepository;
    MainScreenPrefs helpPreferences;
    FingerprintProvider fingerprintProvider;
    PhoneVerifyView otpRequester;
    AppAnalytics appAnalytics;

    public ObservableField<String> amountText = new ObservableField<>();
    public ObservableField<List<TopupCardItem>> cards = new ObservableField<>();
    /**
     * paymentLoading tracks top-up requests, while loadingState tracks card, method and SMS-code
     * work.
     */
    public SelectionCounter paymentLoading = new SelectionCounter();
    public SelectionCounter loadingState = new SelectionCounter();
    public ObservableField<List<TopupMethod>> topupMethods = new ObservableField<>();
    /**
     * Index into cards, or null when no card is selected; submitTopup picks the payment path by
     * it.
     */
    private Integer selectedCardIndex;

    /**
     * Runs on every amountText change, including those made by selectSum, resetSelection and
     * resetState. Null or empty text sets selectedAmount to null; any other text goes through
     * MoneyTextWatcher.parseOrNull.
     */
    private Observable.OnPropertyChangedCallback amountWatcher = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            String string = amountText.get();
            if (string != null && !string.isEmpty()) {
                selectedAmount = MoneyTextWatcher.parseOrNull(string);
            } else {
                selectedAmount = null;
            }

            // updateSelectedSum leaves selectedSum untouched when the amount is null. This is why
            // resetSelection and resetState clear selectedSum themselves.
            updateSelectedSum();
            // data binding property id
            notifyPropertyChanged(117);
        }
    };

    private Money selectedAmount;
    public ObservableField<List<TopUpAmount>> topupSums = new ObservableField<>();
    public ObservableField<TopUpAmount> selectedSum = new ObservableField<>();
    private io.reactivex.disposables.CompositeDisposable subscriptions = new io.reactivex.disposables.CompositeDisposable();
    private io.reactivex.disposables.CompositeDisposable roleSubscriptions = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Set true when a card fetch succeeds and false by resetState; onStart fetches cards only
     * while it is false.
     */
    private boolean cardsLoaded = false;
    /**
     * Sent with card top-ups. It is replaced only after a card top-up that completes without
     * activation, so a repeated attempt after a failure or an activation step reuses the same id.
     */
    private String requestId = StringExtensionsKt.randomUuid();

    /**
     * Injection must run first, because loadTopupMethods already uses requestExecutor and
     * topupWithdrawalRepository.
     */
    public TopupPresenter(TopupComponent component) {
        component.injectPresenter(this);
        amountText.addOnPropertyChangedCallback(amountWatcher);
        loadTopupMethods();
    }

    private void requestOtp() {
        // The phone number comes from the current user and is passed to the verification prompt.
        String phoneNumber = userInteractor.getUser().getPhoneNumber();
        // The code is checked through cardInteractor, and cards load again once the code is sent.
        // hideProgress and showError do nothing, and requestCode returns null.
        otpRequester.showPhoneVerification(phoneNumber, false, loadingState, new PhoneVerifyView.PhoneVerifyPresenter() {
            @Override
            public io.reactivex.Single<Result<Object>> verifyCode(String code, String phoneNumber) {
                return cardInteractor.confirmSms(code);
            }

            @Override
            public void onCodeSent() {
                loadCards();
            }

            @Override public void hideProgress() {}
            @Override public void showError(String message) {}
            @Override public io.reactivex.Single<Result<Object>> requestCode() { return null; }
        });
    }

    /**
     * Unlike resetState, this also clears the view's input and leaves cardsLoaded as it is.
     */
    private void resetSelection() {
        selectedSum.set(null);
        amountText.set("");
        model.clearInput();
    }

    private void updateSelectedSum() {
        if (selectedAmount != null) {
            // Matches by Money equality. For example, typing an amount equal to the money of
            // TopUpAmount(5000) highlights that preset.
            TopUpAmount amount = ListUtils.findFirst(topupSums.get(), (item) -> item.getMoney().equals(selectedAmount));
            selectedSum.set(amount);
        }
    }

    /**
     * Example with items A (selected), B and the trailing blank one: toggleCard(0) deselects
     * everything and sets the index to null; toggleCard(1) then selects B and sets the index to 1.
     */
    private void toggleCard(int position) {
        boolean oldState = cards.get().get(position).isSelected();

        for (TopupCardItem cardItem : cards.get()) {
            cardItem.setSelected(false);
        }

        cards.get().get(position).setSelected(!oldState);
        // The list instance itself is unchanged, so set would not notify the binding; notifyChange
        // does.
        cards.notifyChange();

        selectedCardIndex = oldState ? null : position;
    }

    private void submitCardTopup() {
        // submitTopup calls this only when selectedCardIndex is non-null.
        final Integer cardId = cards.get().get(selectedCardIndex).getCard().id;
        String fingerprint = fingerprintProvider.getFingerprint();

        subscriptions.add(requestExecutor.execute(topupWithdrawalRepository.topupWithCard(selectedAmount, cardId, null, requestId, fingerprint), paymentLoading, response -> {
            // With activate set, the view continues the payment through startCardPayment;
            // otherwise the top-up is treated as finished here.
            if (response.getActivate())
                model.startCardPayment(response);
            else {
                appAnalytics.logCashInSuccess(selectedAmount);
                requestId = StringExtensionsKt.randomUuid();
                balanceInteractor.refreshBalance();
                SuccessDialog dialog = new SuccessDialog();
                // getSelectedAmount still returns the typed amount here, because resetState runs
                // only after the dialog is built.
                dialog.setMessage(resources.getFormattedString(R.string.message_payment_success, getSelectedAmount().formatCurrency(true)));
                dialog.setIconRes(R.drawable.ic_check_circle);
                dialog.setIconTint(R.color.green);
                dialog.addDismissAction(() -> {
                    model.finishActivity();
                    return Unit.INSTANCE;
                });
                model.showDialog(dialog);
                resetState();
            }
            return Unit.INSTANCE;
        }, null, null, null, null, null, null));
    }

    private void submitTopupWithoutCard() {
        String fingerprint = fingerprintProvider.getFingerprint();
        // Without a card, every response is handed to the view's startCardPayment.
        subscriptions.add(requestExecutor.execute(topupWithdrawalRepository.topup(selectedAmount, fingerprint), paymentLoading, response -> {
            model.startCardPayment(response);
            return Unit.INSTANCE;
        }, null, null, null, null, null, null));
    }

    /**
     * Example: a null amount shows the empty-field error; an amount of 0 or less shows the
     * not-zero error; 100 passes and returns true.
     */
    private boolean validateAmount() {
        if (selectedAmount == null) {
            model.showError(R.string.error_empty_topup_field);
        } else if (selectedAmount.compareTo(0) <= 0) {
            model.showError(R.string.error_should_not_be_zero);
        } else {
            return true;
        }

        return false;
    }

    private void submitTopup() {
        if (selectedCardIndex == null) {
            submitTopupWithoutCard();
        } else {
            submitCardTopup();
        }
    }

    private void loadCards() {
        String fingerprint = fingerprintProvider.getFingerprint();
        subscriptions.add(requestExecutor.execute(cardInteractor.fetchCards(fingerprint), loadingState, (result) -> {
            cardsLoaded = true;
            selectedCardIndex = null;
            // When an SMS code is required, the list holds only one blank Card and nothing is
            // selected, so a top-up would take the no-card path.
            if (result.isOtpRequired()) {
                requestOtp();
                List<Card> addCard = new ArrayList<>();
                addCard.add(new Card());
                cards.set(ListUtils.map(addCard, TopupCardItem::new));
            } else {
                // The server list is copied before the blank Card is appended, leaving result's
                // list unchanged. For example, 2 cards become 3 items, and the first one is
                // selected.
                List<Card> list = new ArrayList<>(result.getCards());
                list.add(new Card());
                cards.set(ListUtils.map(list, TopupCardItem::new));

                boolean hasCards = !result.getCards().isEmpty();
                if (hasCards)
                    toggleCard(0);
            }
            return Unit.INSTANCE;
        }, null, null, null, null, null, null));
    }

    /**
     * A null role is ignored, which keeps the previous preset sums.
     */
    private Unit onRoleLoaded(Role role) {
        if (role != null) {
            buildTopupSums(role.settings.getTopupSums());
        }
        return Unit.INSTANCE;
    }

    private void loadTopupMethods() {
        subscriptions.add(requestExecutor.execute(topupWithdrawalRepository.fetchTopupMethods(), loadingState, list -> {
            topupMethods.set(list);
            return Unit.INSTANCE;
        }, null, null, null, null, null, null));
    }

    /**
     * A null or empty list falls back to four fixed sums: 2000, 5000, 10000 and 30000.
     * updateSelectedSum then re-highlights an already typed amount that matches a new preset.
     */
    private void buildTopupSums(List<Integer> amounts) {
        List<TopUpAmount> sums = new ArrayList<>();

        if (amounts != null && !amounts.isEmpty()) {
            for (Integer amount : amounts) {
                sums.add(new TopUpAmount(amount));
            }
        } else {
            sums.add(new TopUpAmount(2000));
            sums.add(new TopUpAmount(5000));
            sums.add(new TopUpAmount(10000));
            sums.add(new TopUpAmount(30000));
        }

        topupSums.set(sums);
        updateSelectedSum();
    }

    /**
     * Only the Done action is consumed, by hiding the keyboard; every other action returns false
     * and is left to the view.
     */
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            model.hideKeyboard();
            return true;
        }

        return false;
    }

    /**
     * The comparison is by reference, so tapping the highlighted preset again clears the
     * selection. Setting amountText also updates selectedAmount through the amount watcher.
     */
    public void selectSum(final TopUpAmount sum) {
        if (sum != selectedSum.get()) {
            amountText.set(sum.getMoney().format(true, false));
            selectedSum.set(sum);
            model.hideKeyboard();
        } else {
            resetSelection();
        }
    }

    public void onTopupClick() {
        if (validateAmount()) {
            // TLS 1.2 is checked only when no card is selected. A card top-up is sent anyway, and
            // startCardPayment shows its own TLS error if activation turns out to be needed.
            if ((selectedCardIndex == null) && !TlsSupport.supportsTls12()) {
                ErrorDialog dialog = new ErrorDialog();
                dialog.withTitle(R.string.label_error);
                dialog.withMessage(resources.getString(R.string.error_tlsv12_not_supported));
                model.showDialog(dialog);
            } else {
                // Both buttons submit the top-up; the negative one also turns the alert off for
                // later top-ups.
                if (helpPreferences.getShouldShowTopupAlert()) {
                    AlertDialogBuilder alertDialog = new AlertDialogBuilder();
                    alertDialog.setMessage(resources.getString(R.string.help_topup_alert));
                    alertDialog.setPositiveButtonRes(R.string.action_ok);
                    alertDialog.setNegativeButtonRes(R.string.action_dont_show);
                    alertDialog.setOnConfirm(() -> {
                        submitTopup();
                        return Unit.INSTANCE;
                    });
                    alertDialog.setOnReject(() -> {
                        helpPreferences.setShouldShowTopupAlert(false);
                        submitTopup();
                        return Unit.INSTANCE;
                    });
                    model.showDialog(alertDialog);
                } else {
                    submitTopup();
                }
            }
        }
    }

    /**
     * Leaves selectedCardIndex and the view's input untouched.
     */
    void resetState() {
        selectedSum.set(null);
        amountText.set("");
        cardsLoaded = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions.clear();
    }

    /**
     * Clears the amount, then fetches the cards again right away instead of waiting for onStart.
     */
    public void refresh() {
        resetState();
        loadCards();
    }

    Money getSelectedAmount() {
        return selectedAmount;
    }

    public boolean hasValidAmount() {
        return (selectedAmount != null) && selectedAmount.compareTo(0) > 0;
    }

    public void closeScreen() {
        model.finishActivity();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Added on each onStart and cleared in onStop, so only one role subscription exists while
        // the screen is visible.
        roleSubscriptions.add(roleInteractor.observeSelectedRole(this::onRoleLoaded));

        if (!cardsLoaded) {
            loadCards();
        }

        // Focuses the amount field only when no preset sum is highlighted.
        if (selectedSum.get() == null) model.focusAmountField();
    }

    @Override
    public void onStop() {
        super.onStop();
        roleSubscriptions.clear();
        viewState.reset();
    }

    public void requestCardRegistration() {
        appAnalytics.logAddPaymentInfoButtonPressed();
        String fingerprint = fingerprintProvider.getFingerprint();
        // When the executor invokes the supplied no-argument callback, a dialog from alertFactory
        // is shown. Its action calls the view's openCardRegistration, which reads the registration
        // data held by cardInteractor.
        subscriptions.add(requestExecutor.execute(cardInteractor.fetchCardRegistration(fingerprint), viewState, null, null, () -> {
            model.showDialog(alertFactory.createSuccessDialog(() -> {
                model.openCardRegistration();
                return Unit.INSTANCE;
            }));
            return Unit.INSTANCE;
        }, null, null, null, null));
    }

    public void onCardClicked(TopupCardItem cardItem) {
        // Finds the item by list equality and toggles it, so tapping the selected card deselects
        // it.
        int index = cards.get().indexOf(cardItem);
        toggleCard(index);
    }
}
