package kz.velreno.ui.module.loans.loanform;

/**
 * Method names differ from the fields they fill: injectSmsPresenter fills attachmentsPresenter,
 * injectSignPresenter fills formPresenter, and injectAttachPresenter fills signPresenter.
 */
public final class LoanFormActivity_MembersInjector {

    public static void injectSmsPresenter(LoanFormActivity instance, LoanAttachmentsPresenter presenter) {
        instance.attachmentsPresenter = presenter;
    }

    public static void injectSignPresenter(LoanFormActivity instance, LoanFormPresenter signPresenter) {
        instance.formPresenter = signPresenter;
    }

    public static void injectAttachPresenter(LoanFormActivity instance, LoanSignPresenter presenter) {
        instance.signPresenter = presenter;
    }

    public static void injectPresenter(LoanFormActivity instance, LoanFormFlowPresenter presenter) {
        instance.flowPresenter = presenter;
    }
}
