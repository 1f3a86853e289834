package kz.velreno.ui.module.loans.history;

import kz.velreno.di.component.AppComponent;

/**
 * Extends AppComponent so the activity can return it from createActivityComponent.
 */
public interface LoanHistoryComponent extends AppComponent {
    void injectPresenter(LoanHistoryPresenter presenter);

    void injectActivity(LoanHistoryActivity loanHistoryActivity);
}
