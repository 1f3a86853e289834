/*
 * Assigns a presenter to LoanHistoryActivity's package-private presenter field.
 */
package kz.velreno.ui.module.loans.history;

public final class LoanHistoryPresenterInjector {

    public static void setPresenter(LoanHistoryActivity instance, LoanHistoryPresenter presenter) {
        instance.presenter = presenter;
    }
}
