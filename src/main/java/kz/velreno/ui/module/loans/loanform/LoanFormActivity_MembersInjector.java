package kz.velreno.ui.module.loans.loanform;

/**
 * Each method fills the field its name gives: injectAttachmentsPresenter fills attachmentsPresenter,
 * injectFormPresenter fills formPresenter, and injectSignPresenter fills signPresenter.
 */
public final class LoanFormActivity_MembersInjector {

    public static void injectAttachmentsPresenter(LoanFormActivity instance, LoanAttachmentsPresenter presenter) {
        instance.attachmentsPresenter = presenter;
    }

    public static void injectFormPresenter(LoanFormActivity instance, LoanFormPresenter presenter) {
        instance.formPresenter = presenter;
    }

    public static void injectSignPresenter(LoanFormActivity instance, LoanSignPresenter presenter) {
        instance.signPresenter = presenter;
    }

    public static void injectPresenter(LoanFormActivity instance, LoanFormFlowPresenter presenter) {
        instance.flowPresenter = presenter;
    }
}
