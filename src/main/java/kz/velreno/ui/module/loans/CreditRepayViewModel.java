/*
 * Holds the state of a credit repayment dialog. setupForm builds a CreditRepayForm from the
 * current balance and a debt limit, and every other public method except onConfirmed and goBack
 * reads that form, so setupForm must run first. Between onStart and onStop, the form checks the
 * typed amount again after each change. submit runs the same check once more and, only if it
 * passes, asks the dialog stored by onConfirmed to run its action.
 */
package kz.velreno.ui.module.loans;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import javax.inject.Inject;

import kz.velreno.R;
import kz.velreno.repository.BalanceInteractor;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.data.entity.core.Balance;
import kz.velreno.data.entity.core.Money;
import kz.velreno.domain.parking.MoneyTextWatcher;
import kz.velreno.core.state.PresenterBase;
import kz.velreno.navigation.BaseView;
import kz.velreno.timedialog.CategoryDialog;
import kz.velreno.dialog.input.ConfirmationListener;

public class CreditRepayViewModel extends PresenterBase<BaseView> implements
        ConfirmationListener<CategoryDialog, BaseView> {

    @Inject
    StringProvider resources;

    @Inject
    BalanceInteractor balanceInteractor;

    /**
     * The dialog passed to onConfirmed. While it is null, goBack and submit do nothing.
     */
    private CategoryDialog view;

    /**
     * Null until setupForm runs. Any onStart, onStop, submit or getDebtAmount call before that
     * throws a NullPointerException.
     */
    public CreditRepayForm form;

    /**
     * The bindable input state: the typed amount, a label showing the credit balance, and the
     * current error text. The balance and debt are fixed when the form is built.
     */
    public static class CreditRepayForm extends BaseObservable {

        public ObservableField<String> amountField = new ObservableField<>();

        public ObservableField<String> creditBalanceField = new ObservableField<>();

        public ObservableField<String> errorField = new ObservableField<>();

        /**
         * Upper limit for the typed amount, checked after the credit balance limit.
         */
        private Money debtAmount;

        private Balance balance;

        private StringProvider resources;

        /**
         * The balance must not be null, because its creditBalance is formatted at once into the
         * label.
         */
        CreditRepayForm(StringProvider resources, Balance balance, Money debt) {
            this.resources = resources;
            this.balance = balance;
            this.debtAmount = debt;

            // Init fields
            this.creditBalanceField.set(
                    resources.getFormattedString(R.string.label_credit_balance_with_amount,
                            balance.creditBalance.formatCurrency(true)));
        }

        /**
         * An error exists while errorField holds any value. validateAmount sets it to null only
         * when an amount passes all checks.
         */
        public boolean hasError() {
            return errorField.get() != null;
        }

        /**
         * The checks run in a fixed order and only the first failure is reported. An empty field
         * means required. An unparsable or zero amount means it should not be zero. Then the
         * credit balance check runs, then the debt check. For example, with a credit balance of
         * 500 and a debt of 300, an amount of 400 passes the first limit, fails the second and
         * gets the debt error. An amount of 600 fails both limits but reports only the credit
         * balance error.
         */
        boolean validateAmount() {
            boolean isValid = false;

            if (!TextUtils.isEmpty(amountField.get())) {
                final Money amount = MoneyTextWatcher.parseOrNull(amountField.get());
                final Money creditBalance = balance.creditBalance;

                if (amount != null && !amount.isZero()) {
                    if (amount.compareTo(creditBalance) > 0) {
                        errorField.set(resources.getString(R.string.error_amount_exceeds_credit_balance));
                    } else if (amount.compareTo(debtAmount) > 0) {
                        errorField.set(resources.getString(R.string.error_debt_amount_less));
                    } else {
                        errorField.set(null);
                        isValid = true;
                    }

                } else {
                    errorField.set(resources.getString(R.string.error_should_not_be_zero));
                }

            } else {
                errorField.set(resources.getString(R.string.error_field_required));
            }

            // data-binding property id
            notifyPropertyChanged(51);
            return isValid;
        }

        /**
         * Runs validation on each change of amountField, so the error text follows typing. It is
         * attached only between onStart and onStop.
         */
        private Observable.OnPropertyChangedCallback balanceListener =
                new Observable.OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(Observable observable, int i) {
                        validateAmount();
                    }
                };

        void onStart() {
            amountField.addOnPropertyChangedCallback(balanceListener);
        }

        void onStop() {
            amountField.removeOnPropertyChangedCallback(balanceListener);
        }
    }

    public void goBack() {
        if (view != null) {
            this.view.dismiss();
        }
    }

    /**
     * Returns the parsed typed amount, not the debt given to setupForm. It is null when the text
     * cannot be parsed.
     */
    public Money getDebtAmount() {
        return MoneyTextWatcher.parseOrNull(this.form.amountField.get());
    }

    /**
     * Reads the balance once, at call time. Later balance changes do not reach this form unless
     * setupForm is called again.
     */
    public void setupForm(Money debt) {
        this.form = new CreditRepayForm(resources, balanceInteractor.getCurrentBalance(), debt);
    }

    @Override
    public void onConfirmed(CategoryDialog view) {
        this.view = view;
    }

    /**
     * Without a dialog from onConfirmed, nothing is validated. An invalid amount leaves its error
     * on the form and does not run the action.
     */
    public void submit() {
        if (this.view != null) {
            if (this.form.validateAmount()) {
                this.view.runAction();
            }
        }
    }

    /**
     * The super calls come before the form hooks, and onStop detaches the listener so the form
     * stops validating once the screen is stopped.
     */
    @Override
    public void onStart() {
        super.onStart();
        this.form.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.form.onStop();
    }
}
