/*
 * Holds the state of a loan prolongation dialog. The constructor hands the instance to the
 * component's showProlongDialog, and bindLoanInfo then fills the debt text, the commission
 * percentage and the duration label. Between onStart and onStop, each debt text change raises
 * property 37 and runs validation again. Validation computes the commission as amount × rate ÷ 100
 * and rejects it when it exceeds the main balance. submit runs the same check and, if it passes,
 * runs the action of the dialog received through onConfirmed.
 */
package kz.velreno.ui.module.loans;

import android.text.TextUtils;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import java.util.Locale;

import javax.inject.Inject;

import kz.velreno.R;
import kz.velreno.config.PaymentLimits;
import kz.velreno.repository.BalanceInteractor;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.data.entity.core.Balance;
import kz.velreno.data.entity.core.Money;
import kz.velreno.data.entity.loans.LoanInfo;
import kz.velreno.domain.parking.MoneyTextWatcher;
import kz.velreno.core.state.PresenterBase;
import kz.velreno.navigation.BaseView;
import kz.velreno.timedialog.CategoryDialog;
import kz.velreno.dialog.input.ConfirmationListener;

public class ProlongViewModel extends PresenterBase<BaseView> implements
        ConfirmationListener<CategoryDialog, BaseView> {

    @Inject
    StringProvider resources;

    @Inject
    BalanceInteractor balanceInteractor;

    private CategoryDialog view;

    /**
     * Commission percentage, not an amount. It is null until bindLoanInfo runs, and until then
     * computeCommission gives zero.
     */
    private Money commissionRate;

    public ObservableField<String> debtField = new ObservableField<>();

    public ObservableField<String> commissionText = new ObservableField<>();

    public ObservableField<String> durationText = new ObservableField<>();

    public ObservableField<String> errorText = new ObservableField<>();

    /**
     * Raises 37 before validating so that bindings depending on the commission refresh along with
     * the error.
     */
    private Observable.OnPropertyChangedCallback balanceListener =
            new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable observable, int i) {
                    // data-binding property id
                    notifyPropertyChanged(37);
                    validateAmount();
                }
            };

    /**
     * The injected resources and balanceInteractor are still unset while showProlongDialog runs,
     * because field injection can only happen on an instance that already exists.
     */
    public ProlongViewModel(MyLoansComponent activity) {
        activity.showProlongDialog(this);
    }

    /**
     * Gives zero for empty text, an unset rate, unparsable text or an amount of zero or less.
     * Otherwise, for example, an amount of 1000 at a rate of 5 gives 1000 × (5 ÷ 100) = 50.
     */
    private Money computeCommission() {
        final String amountField = this.debtField.get();
        if (TextUtils.isEmpty(amountField) || commissionRate == null) {
            return Money.ZERO;
        }

        final Money amount = MoneyTextWatcher.parseOrNull(amountField);
        if (amount == null || amount.compareTo(0) <= 0) {
            return Money.ZERO;
        }

        return amount.multiply(commissionRate.div(Money.HUNDRED));
    }

    /**
     * Checks run in order and report only the first failure: required, invalid format, not above
     * zero, not enough balance. A NumberFormatException from parsing or arithmetic is reported as
     * an invalid format.
     */
    private boolean validateAmount() {
        final String amountField = this.debtField.get();

        boolean isValid = !TextUtils.isEmpty(amountField);
        if (!isValid) {
            this.errorText.set(resources.getString(R.string.error_field_required));

        } else {
            try {
                final Money amount = MoneyTextWatcher.parseOrNull(amountField);
                if (amount == null) {
                    errorText.set(resources.getString(R.string.error_invalid_format));
                    isValid = false;
                } else if (amount.compareTo(0) <= 0) {
                    isValid = false;
                    errorText.set(resources.getString(R.string.error_should_not_be_zero));
                } else {
                    Money commissionAmount = computeCommission();
                    Balance balance = balanceInteractor.getCurrentBalance();
                    // With a commission of 50 and a main balance of 30, this reports not enough
                    // balance. When there is no current balance, this check is skipped and the
                    // amount counts as valid.
                    if (balance != null && commissionAmount.compareTo(balance.mainBalance) > 0) {
                        isValid = false;
                        errorText.set(resources.getString(R.string.error_not_enough_balance));
                    } else {
                        errorText.set(null);
                    }
                }
            } catch (NumberFormatException ex) {
                errorText.set(resources.getString(R.string.error_invalid_format));
                isValid = false;
            }
        }

        // data-binding property id
        notifyPropertyChanged(51);
        return isValid;
    }

    public void goBack() {
        if (view != null) {
            this.view.dismiss();
        }
    }

    /**
     * Formats the commission computed from the current debt text, so it is zero while the text is
     * empty or bindLoanInfo has not run.
     */
    public String getCommissionText() {
        Money commission = computeCommission();
        if (commission != null) {
            return commission.format(true, false);
        }

        return "0";
    }

    /**
     * Null when the debt text cannot be parsed.
     */
    public Money parseAmount() {
        return MoneyTextWatcher.parseOrNull(this.debtField.get());
    }

    public boolean hasErrorText() {
        return !TextUtils.isEmpty(this.errorText.get());
    }

    /**
     * A null debt leaves debtField unchanged. When the view model is started, setting debtField
     * also triggers the listener and a validation.
     */
    public void bindLoanInfo(LoanInfo loan) {
        Money amount = loan.getDebtAmount();
        if (amount != null) {
            debtField.set(amount.format(true, true));
        }

        // A missing loan commission falls back to PaymentLimits.MIN_AMOUNT, which is then used as
        // the percentage rate.
        Money prolongCommission = (loan.getProlongationCommission() != null)
                ? loan.getProlongationCommission()
                : PaymentLimits.MIN_AMOUNT;

        // For a rate of 5, this produces the label text, a space, the formatted 5 and a percent
        // sign.
        commissionText.set(String.format(Locale.getDefault(),
                "%s %s%%",
                resources.getString(R.string.label_prolong_commission),
                prolongCommission.format(false, false)));

        commissionRate = prolongCommission;

        // A missing duration is treated as zero days so the plural lookup still gets a number.
        Integer duration = loan.getProlongationDuration();
        if (duration == null)
            duration = 0;

        durationText.set(String.format("%s: %s",
                resources.getString(R.string.label_prolong_duration),
                resources.getQuantityString(R.plurals.plural_days, duration.intValue())));

        // Raises the same property id as the listener, so commission-dependent bindings refresh
        // after the rate changes.
        notifyPropertyChanged(37);
    }

    @Override
    public void onConfirmed(CategoryDialog view) {
        this.view = view;
    }

    /**
     * Does nothing until onConfirmed has supplied the dialog. A failed check leaves its message in
     * errorText.
     */
    public void submit() {
        if (this.view != null) {
            if (validateAmount()) {
                this.view.runAction();
            }
        }
    }

    /**
     * The listener is attached only while started, so edits made before onStart or after onStop
     * are not validated as they happen.
     */
    @Override
    public void onStart() {
        super.onStart();
        this.debtField.addOnPropertyChangedCallback(balanceListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        this.debtField.removeOnPropertyChangedCallback(balanceListener);
    }
}
