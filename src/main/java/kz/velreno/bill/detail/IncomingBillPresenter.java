/*
 * Shows an incoming bill for payment or rejection and builds the texts its view binds to. bind
 * must run first: it stores the bill, the BillActions used for requests and dialog dismissal, and
 * the BalanceCheckPresenter that gates payment, then computes the amount, bonus and summary texts.
 * Toggling bonusSwitch rebuilds summaryText through a callback. payBill and rejectBill send
 * requests through RequestExecutor, track progress in loadingState and keep their subscriptions in
 * disposables until onDestroy disposes them.
 */
package kz.velreno.bill.detail;

import android.os.Bundle;
import android.text.SpannableStringBuilder;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import java.util.Locale;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.Unit;

import kz.velreno.R;
import kz.velreno.common.extensions.StringExtensionsKt;
import kz.velreno.data.entity.core.Balance;
import kz.velreno.data.entity.core.Money;
import kz.velreno.data.entity.payment.Bill;
import kz.velreno.analytics.AppAnalytics;
import kz.velreno.analytics.error.ErrorReporter;
import kz.velreno.api.result.Failure;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.preferences.MainScreenPrefs;
import kz.velreno.repository.BalanceInteractor;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.p.b.inject.BalanceCheckPresenter;
import kz.velreno.core.state.PresenterBase;
import kz.velreno.navigation.BaseView;
import kz.velreno.timedialog.AccountDialog;
import kz.velreno.timedialog.AlertDialogBuilder;
import kz.velreno.timedialog.DialogBase;
import kz.velreno.dialog.input.ConfirmationListener;
import kz.velreno.bills.dialog.BillActions;
import kz.velreno.ui.module.searchbranch.SearchBranchActivity;
import kz.velreno.ui.widget.bonusswitch.BonusSwitchObserver;
import kz.velreno.cookie.StringUtils;

public class IncomingBillPresenter extends PresenterBase<BaseView> implements ConfirmationListener<AccountDialog, BaseView> {

    public Bill bill;

    /**
     * These are filled once in bind and read by the view; they are plain fields, so later changes
     * don't notify bindings.
     */
    public String amountText;
    public boolean bonusApplicable;
    public CharSequence bonusText;
    public String senderComment;

    @Inject
    RequestExecutor requestExecutor;
    @Inject
    BalanceInteractor balanceSource;
    @Inject
    ErrorReporter logger;
    @Inject
    StringProvider stringProvider;
    @Inject
    AppAnalytics analytics;

    public ObservableBoolean bonusSwitch = new ObservableBoolean();

    public ObservableField<CharSequence> summaryText = new ObservableField<>();
    public ObservableField<Balance> balance = new ObservableField<>();

    /**
     * A new id is made on each bind and sent with both the balance check and the pay request, so
     * both carry the same id.
     */
    private String requestId;
    /**
     * This is the bonus part of the current balance at bind time. It stays null when no balance
     * was available, and then the summary ignores the bonus switch.
     */
    private Money bonusBalance;

    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set while the reject confirmation is showing and cleared by either button, so onDestroy only
     * dismisses a dialog that is still open.
     */
    private DialogBase confirmDialog;
    private BillActions billRepository;
    private BalanceCheckPresenter paymentFlow;

    public SelectionCounter loadingState = new SelectionCounter();

    /**
     * Registered only at the end of bind, after bill is set, because buildSummaryText reads bill.
     */
    private Observable.OnPropertyChangedCallback bonusSwitchListener = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            summaryText.set(buildSummaryText());
        }
    };

    public void bind(Bill incomingBill,
                     BillActions billActions,
                     BalanceCheckPresenter paymentFlow,
                     MainScreenPrefs mainSettings) {

        requestId = StringExtensionsKt.randomUuid();
        // The switch starts from the saved preference, and the observer built from the same prefs
        // is attached even when the bill is missing.
        bonusSwitch.set(mainSettings.getShouldUseBonus());
        bonusSwitch.addOnPropertyChangedCallback(new BonusSwitchObserver(mainSettings));

        // With a null bill or BillActions nothing below runs: bill, paymentFlow and billRepository
        // keep their earlier values and no summary listener is registered.
        if (incomingBill != null && billActions != null) {
            this.bill = incomingBill;
            this.paymentFlow = paymentFlow;
            this.billRepository = billActions;

            // Without a current balance, bonusBalance and the balance field stay unset.
            if (balanceSource.getCurrentBalance() != null) {
                bonusBalance = balanceSource.getCurrentBalance().bonusBalance;
                balance.set(balanceSource.getCurrentBalance());
            }

            amountText = incomingBill.getAmount().format(true, false);

            if (incomingBill.getHasSenderComment()) {
                senderComment = incomingBill.getSenderComment();
            }

            bonusText = buildBonusText();
            summaryText.set(buildSummaryText());

            // bonusApplicable is set only when a bonus balance exists, and a zero or negative
            // bonus makes it false.
            if (bonusBalance != null) {
                bonusApplicable = bonusBalance.compareTo(0) > 0;
            }

            bonusSwitch.addOnPropertyChangedCallback(bonusSwitchListener);
        }
    }

    /**
     * Splits the bill amount into a cash part and a bonus part. With the switch on and a known
     * bonus balance, bonuses cover up to the whole amount. Amount 1000 with bonus 300 gives 700
     * cash and 300 bonuses. Amount 200 with bonus 300 gives 0 cash, clamped by max, and 200
     * bonuses. Otherwise the whole amount is cash. A discount line is added only when the discount
     * is above zero.
     */
    private CharSequence buildSummaryText() {
        SpannableStringBuilder summaryText = new SpannableStringBuilder();

        Money willPayCash, willPayBonuses;

        if (bonusSwitch.get() && bonusBalance != null) {
            willPayCash = bill.getAmount().subtract(bonusBalance).max(Money.ZERO);
            willPayBonuses = bill.getAmount().min(bonusBalance);
        } else {
            willPayCash = bill.getAmount();
            willPayBonuses = Money.ZERO;
        }

        summaryText.append(formatLine(R.string.label_will_pay_tenge, willPayCash)).append('\n')
                .append(formatLine(R.string.label_will_pay_bonuses, willPayBonuses));

        Money bonusAmount = bill.getDiscountAmount();
        if (bonusAmount.compareTo(0) > 0) {
            summaryText.append('\n').append(formatLine(R.string.label_additional_discount, bonusAmount));
        }

        return summaryText;
    }

    /**
     * Builds one "label: value" line with the value wrapped in bold HTML tags and parsed back into
     * styled text.
     */
    private CharSequence formatLine(int name, Money balance) {
        return StringUtils.fromHtml(String.format(Locale.getDefault(), "%s: <b>%s</b>", stringProvider.getString(name), balance.format(true, false)));
    }

    private CharSequence buildBonusText() {
        Money bonusesToEarn = bill.getBonusEarned();
        return formatLine(R.string.label_bonus_for_purchase, bonusesToEarn);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (paymentFlow != null) {
            paymentFlow.onResume();
        }
        // Disposing drops any pending pay or reject subscription, so its callbacks don't reach a
        // destroyed presenter.
        disposables.dispose();
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
    }

    /**
     * Failures with no message are dropped without telling the user.
     */
    private void showRequestError(Failure f) {
        String message = f.getMessage();
        if (message != null) {
            model.showError(message);
        }
    }

    public void openBranchDetails() {
        Integer branchId = bill.getBranchId();
        // The id goes to SearchBranchActivity under the "branchId" key; a missing id is only
        // reported to the error logger.
        if (branchId != null) {
            Bundle args = new Bundle();
            args.putInt("branchId", branchId);
            model.launchActivity(SearchBranchActivity.class, args);
        } else {
            logger.reportTechnicalError("Branch ID is null when trying to open branch details from incoming bill");
        }
    }

    public void payBill() {
        // Both analytics events are logged before the payment flow runs, so they record the
        // attempt whatever its outcome.
        analytics.logPurchaseButtonPressed(100, bill.getAmount());
        analytics.logPurchaseAccepted(bill.getAmount());
        // The lambda that sends the actual pay request is handed to paymentFlow.pay, which decides
        // when to call it. bonusSwitch is read again inside the lambda, so the request uses the
        // switch state at that moment.
        paymentFlow.pay(bill.getAmount(), requestId, 100, loadingState, bonusSwitch.get(), 0, 0, true, () -> {
            disposables.add(requestExecutor.execute(billRepository.payBill(bill, requestId, bonusSwitch.get()),
                    loadingState,
                    null,
                    null,
                    () -> {
                        // On success the bill is marked paid locally, the dialog is closed, the
                        // success is logged and the attempt is recorded on the payment flow.
                        bill.setPaid();
                        model.showSuccess(R.string.success_pay_bill);
                        billRepository.dismissDialog();
                        analytics.logPurchaseSuccess(100, bill.getAmount());
                        paymentFlow.recordAttempt();
                        return Unit.INSTANCE;
                    },
                    message -> {
                        // This handler gets a message string and only logs the failed purchase to
                        // analytics.
                        analytics.logPurchaseFail(100, bill.getAmount(), message);
                        return Unit.INSTANCE;
                    },
                    null,
                    null,
                    failure -> {
                        String message = failure.getMessage();
                        if (message != null) {
                            model.showError(message);
                        }
                        return Boolean.TRUE;
                    }));
            return Unit.INSTANCE;
        });
    }

    public void confirmRejectBill() {
        AlertDialogBuilder builder = new AlertDialogBuilder();
        builder.setPositiveButtonRes(R.string.action_yes);
        builder.setNegativeButtonRes(R.string.action_no);
        // Confirming logs the cancellation and then sends the reject request; both buttons clear
        // confirmDialog.
        builder.setOnConfirm(() -> {
            analytics.logEcommercePurchaseCancelled(bill.getAmount());
            rejectBill();
            confirmDialog = null;
            return Unit.INSTANCE;
        });
        builder.setOnReject(() -> {
            confirmDialog = null;
            return Unit.INSTANCE;
        });
        builder.setMessage(stringProvider.getString(R.string.confirm_reject_bill));
        // Kept so onDestroy can dismiss it if the presenter is destroyed while the dialog is
        // showing.
        confirmDialog = builder;
        model.showDialog(builder);
    }


    @SuppressWarnings("Duplicates")
    private void rejectBill() {
        // Same request shape as payment, but with no balance check or analytics; success marks the
        // bill rejected locally.
        disposables.add(requestExecutor.execute(billRepository.rejectBill(bill.getId()),
                loadingState,
                null,
                null,
                () -> {
                    bill.setRejected();
                    model.showSuccess(R.string.success_reject_bill);
                    billRepository.dismissDialog();
                    return Unit.INSTANCE;
                },
                null,
                null,
                null,
                failure -> {
                    showRequestError(failure);
                    return Boolean.TRUE;
                }));
    }

    @Override
    public void onConfirmed(AccountDialog dialog) {

    }
}
