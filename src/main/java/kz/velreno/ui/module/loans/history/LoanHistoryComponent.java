package kz.velreno.ui.module.loans.history;

import kz.velreno.di.component.ActivityComponent;

/**
 * Extends ActivityComponent so the activity can return it from createActivityComponent.
 */
public interface LoanHistoryComponent extends ActivityComponent {
    void injectPresenter(LoanHistoryPresenter presenter);

    void injectActivity(LoanHistoryActivity loanHistoryActivity);
}
