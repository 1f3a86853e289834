/*
 * Drives the saved cards screen. It loads the user's cards through CardInteractor and publishes
 * them as observable fields for data binding, together with empty and refreshing flags and an
 * empty-list message. Deleting and reordering each run one request through RequestExecutor and
 * reload the list on success. Adding fetches registration data, then shows a dialog that leads to
 * the view's startCardRegistration. A fetch that demands OTP detours through phone verification
 * before loading again. cardsLoaded decides whether onStart loads, and every request lives in one
 * CompositeDisposable that is cleared in onDestroy.
 */
package kz.velreno.ui.module.cards;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import kotlin.Unit;

import kz.velreno.R;
import kz.velreno.buildinfo.EnvironmentManager;
import kz.velreno.analytics.AppAnalytics;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.api.result.Result;
import kz.velreno.repository.CardInteractor;
import kz.velreno.repository.UserProfileService;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.fingerprint.FingerprintProvider;
import kz.velreno.core.state.PresenterBase;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.app.ui.smscode.PhoneVerifyView;
import kz.velreno.viewmodel.factory.BillValidator;
import kz.velreno.timedialog.AccountDialog;
import kz.velreno.timedialog.ConfirmDialog;
import kz.velreno.timedialog.SuccessDialog;
import kz.velreno.ui.widget.repeater.listener.RepeaterListener;
import kz.velreno.cookie.ListUtils;

public class CardsPresenter extends PresenterBase<CardsView> implements RepeaterListener {

    AppAnalytics analytics;

    RequestExecutor requestExecutor;

    CardInteractor cardInteractor;

    BillValidator billValidator;

    StringProvider stringProvider;

    EnvironmentManager environmentManager;

    FingerprintProvider fingerprintProvider;

    PhoneVerifyView phoneVerifyView;

    UserProfileService userProfileService;

    /**
     * Holds the mapped cards plus a trailing Masterpass entry, or an empty list. It stays null
     * until the first response that does not demand OTP.
     */
    public ObservableField<List<CardItem>> cards = new ObservableField<>();

    public SelectionCounter progress = new SelectionCounter();

    public ObservableBoolean empty = new ObservableBoolean();
    public ObservableField<String> emptyMessage = new ObservableField<>();
    /**
     * Starts true so the first load shows as refreshing. It is set false when a non-OTP response
     * arrives or when the screen stops.
     */
    public ObservableBoolean refreshing = new ObservableBoolean(true);

    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * True once any fetch response has arrived, including an OTP demand, and onStart skips loading
     * while it is true. refresh, retry, delete and reorder clear it through resetLoadingState
     * before reloading.
     */
    private boolean cardsLoaded = false;

    /**
     * The component injects fields here, and CardsPresenterFactory assigns each field again after
     * this returns.
     */
    public CardsPresenter(CardsComponent injector) {
        injector.injectPresenter(this);
    }

    /**
     * Runs before reloads so the list shows as refreshing, and so a later onStart still loads if
     * this reload has not answered yet.
     */
    private void resetLoadingState() {
        cardsLoaded = false;
        refreshing.set(true);
    }

    private void deleteCard(CardItem item) {
        // The card id and a fresh fingerprint go with the removal request. On success, the
        // callback shows a dialog and reloads so the list drops the deleted card.
        final Integer cardId = item.getCard().id;
        final String fingerprint = fingerprintProvider.getFingerprint();
        disposables.add(requestExecutor.execute(cardInteractor.removeCard(cardId, fingerprint),
                progress, null, null, () -> {
                    SuccessDialog dialog = new SuccessDialog();
                    dialog.setMessage(stringProvider.getString(R.string.success_remove_card));
                    dialog.setSecondaryIcon(R.drawable.ic_masterpass, 150, null);
                    dialog.setIconRes(R.drawable.ic_check_circle);
                    dialog.setIconTint(R.color.green);
                    model.showDialog(dialog);
                    resetLoadingState();
                    loadCards();
                    return Unit.INSTANCE;
                }, null, null, null, null));
    }

    private void loadCards() {
        final String fingerprint = fingerprintProvider.getFingerprint();
        disposables.add(requestExecutor.execute(cardInteractor.fetchCards(fingerprint),
                progress, response -> {
                    // Set before branching, so even an OTP demand counts as loaded and onStart
                    // will not refetch while verification is pending.
                    cardsLoaded = true;
                    if (response.isOtpRequired()) {
                        verifyPhoneNumber();
                    } else {
                        List authCards = response.getCards();
                        refreshing.set(false);
                        if (authCards.isEmpty()) {
                            // Collections.emptyList() returns one shared instance, and
                            // ObservableField.set only notifies when the reference changes.
                            // notifyChange forces bindings to refresh on a second empty result.
                            cards.set(Collections.emptyList());
                            cards.notifyChange();
                            empty.set(true);
                        } else {
                            empty.set(false);
                            // The Masterpass item is appended only when the user has at least one
                            // card. For example, two cards produce three items, the last one being
                            // Masterpass.
                            List<CardItem> authUiCardItems = ListUtils.map(authCards, CardItem::ofCard);
                            authUiCardItems.add(CardItem.ofMasterpass());
                            cards.set(authUiCardItems);
                        }
                    }
                    return Unit.INSTANCE;
                }, null, null, null, null, null, null));
    }

    /**
     * Hands SMS verification to phoneVerifyView, which checks the code through confirmSms. Cards are
     * fetched again once onCodeSent fires.
     */
    private void verifyPhoneNumber() {
        String phoneNumber = userProfileService.getUser().getPhoneNumber();
        phoneVerifyView.showPhoneVerification(phoneNumber, false, progress,
                new PhoneVerifyView.PhoneVerifyPresenter() {
                    @Override
                    public Single<Result<Object>> verifyCode(String code, String phoneNumber) {
                        return cardInteractor.confirmSms(code);
                    }

                    @Override
                    public void hideProgress() {

                    }

                    @Override
                    public void showError(String error) {

                    }

                    @Override
                    public void onCodeSent() {
                        loadCards();
                    }

                    @Override
                    public Single<Result<Object>> requestCode() {
                        return null;
                    }
                });
    }

    /**
     * Same steps as retry. CardsActivity calls it after a successful registration.
     */
    public void refresh() {
        resetLoadingState();
        loadCards();
    }

    public void confirmDeleteCard(CardItem item) {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setMessageText(stringProvider.getString(R.string.confirm_delete_card));
        dialog.setOkTextRes(R.string.action_delete);
        dialog.setCancelTextRes(R.string.action_close);
        dialog.setCancelable(true);
        dialog.setSecondaryIcon(R.drawable.ic_masterpass, 150, null);
        // Deletion runs only from the confirm action. No cancel handler is set, so closing the
        // dialog leaves the card.
        dialog.setOnConfirm(() -> {
            deleteCard(item);
            return Unit.INSTANCE;
        });
        model.showDialog(dialog);
    }

    public void goBack() {
        model.finishActivity();
    }

    public void onAddCardClick() {
        analytics.logAddPaymentInfoButtonPressed();

        final String fingerprint = fingerprintProvider.getFingerprint();
        // Registration data is fetched first. Only after success does a dialog appear whose action
        // asks the view to start registration, and CardsActivity then reads that data back from
        // CardInteractor.
        disposables.add(requestExecutor.execute(cardInteractor.fetchCardRegistration(fingerprint),
                progress, null, null, () -> {
                    model.showDialog(billValidator.createSuccessDialog(() -> {
                        model.startCardRegistration();
                        return Unit.INSTANCE;
                    }));
                    return Unit.INSTANCE;
                }, null, null, null, null));
    }

    @Override
    public void onItemBound(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onItemsChanged(List<?> list, int from, int to) {
        // Dropping an item where it started sends nothing.
        if (from == to) return;
        // The moved card is read at its new index, and its position is sent as to + 1. For
        // example, a card dropped at index 0 is sent as position 1.
        CardItem cardItem = (CardItem) list.get(to);
        int cardId = cardItem.getCard().id;
        disposables.add(requestExecutor.execute(cardInteractor.changeCardOrder(cardId, to + 1),
                progress, null, null, () -> {
                    resetLoadingState();
                    loadCards();
                    return Unit.INSTANCE;
                }, null, null, null, null));
    }

    public void toggleCardSelection(CardItem card) {
        // Flips the checked state of the item equal to card. Changing an element leaves the
        // field's reference the same, so set would not notify, and notifyChange is called instead.
        int idx = cards.get().indexOf(card);
        boolean selected = cards.get().get(idx).isChecked();
        cards.get().get(idx).setChecked(!selected);
        cards.notifyChange();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loads only when no response has arrived since the last reset, so returning from the
        // background keeps the current list.
        if (!cardsLoaded) {
            refreshing.set(true);
            loadCards();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping clears the progress and refreshing indicators, but requests keep running until
        // onDestroy.
        progress.reset();
        refreshing.set(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the fetch, delete, reorder and add-card requests still running when the screen goes.
        disposables.clear();
    }

    public void showMasterPassInfo() {
        // Builds a fresh view model on each call and shows it in a non-cancelable dialog.
        MasterpassViewModel viewModel = new MasterpassViewModel(stringProvider, environmentManager);
        AccountDialog dialog = new AccountDialog();
        dialog.setLayoutRes(R.layout.dialog_masterpass_info);
        dialog.setCancelable(false);
        dialog.setViewModel(viewModel);
        model.showDialog(dialog);
    }

    public void retry() {
        resetLoadingState();
        loadCards();
    }

    public void updateEmptyMessage(Boolean fromCashout) {
        // fromCashout is a boxed Boolean, so a null argument throws on unboxing. CardsActivity
        // passes an autoboxed primitive.
        if (fromCashout) {
            emptyMessage.set(stringProvider.getString(R.string.label_no_data_bank_cards_withdrawal));
        } else {
            emptyMessage.set(stringProvider.getString(R.string.label_no_data_bank_cards));
        }

    }
}
