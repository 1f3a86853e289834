/*
 * Declares injection for the loan form activity and its four presenters. As an ActivityComponent,
 * it is what the activity hands out from createActivityComponent.
 */
package kz.velreno.ui.module.loans.loanform;

import kz.velreno.di.component.ActivityComponent;

public interface LoanFormComponent extends ActivityComponent {
    void injectActivity(LoanFormActivity activity);

    void injectAttachmentsPresenter(LoanAttachmentsPresenter presenter);

    void injectSignPresenter(LoanSignPresenter presenter);

    void injectFlowPresenter(LoanFormFlowPresenter presenter);

    void injectFormPresenter(LoanFormPresenter presenter);
}
