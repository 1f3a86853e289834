package kz.velreno.ui.module.loans.loanform;

/**
 * Field names differ from their types: smsPresenter holds LoanAttachmentsPresenter, signPresenter
 * holds LoanFormPresenter, and attachPresenter holds LoanFormPresenter2.
 */
public final class LoanFormActivity_MembersInjector {

    public static void injectSmsPresenter(LoanFormActivity instance, LoanAttachmentsPresenter presenter) {
        instance.smsPresenter = presenter;
    }

    public static void injectSignPresenter(LoanFormActivity instance, LoanFormPresenter signPresenter) {
        instance.signPresenter = signPresenter;
    }

    public static void injectAttachPresenter(LoanFormActivity instance, LoanFormPresenter2 presenter) {
        instance.attachPresenter = presenter;
    }

    public static void injectPresenter(LoanFormActivity instance, LoanFormFlowPresenter presenter) {
        instance.presenter = presenter;
    }
}
