/*
 * Static setters that LoanFormFlowPresenter_Factory.get calls after construction to put the three
 * page presenters into LoanFormFlowPresenter's package-private fields, replacing any earlier
 * values.
 */
package kz.velreno.ui.module.loans.loanform;

public final class LoanFormFlowPresenter_MembersInjector {

    public static void injectAttachmentsPresenter(LoanFormFlowPresenter instance, LoanAttachmentsPresenter presenter) {
        instance.attachmentsPresenter = presenter;
    }

    public static void injectFormPresenter(LoanFormFlowPresenter instance, LoanFormPresenter presenter) {
        instance.formPresenter = presenter;
    }

    public static void injectSignPresenter(LoanFormFlowPresenter instance, LoanSignPresenter presenter) {
        instance.signPresenter = presenter;
    }
}
