/*
 * Static helpers that write each dependency straight into LoanHistoryPresenter's package-private
 * fields, so they must stay in the same package. LoanHistoryPresenterFactory calls each of them
 * once per get(), after construction. Each one overwrites its field without checking, so passing
 * null leaves that field null.
 */
package kz.velreno.ui.module.loans.history;

import kz.velreno.api.result.RequestExecutor;
import kz.velreno.repository.LoanRepository;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.UserProfileService;
import kz.velreno.core.settings.StringProvider;

public final class LoanHistoryPresenterSetters {

    public static void setRequestExecutor(LoanHistoryPresenter instance, RequestExecutor requestExecutor) {
        instance.requestExecutor = requestExecutor;
    }

    public static void setLoanService(LoanHistoryPresenter instance, LoanRepository loanService) {
        instance.loanService = loanService;
    }

    public static void setResources(LoanHistoryPresenter instance, StringProvider resources) {
        instance.resources = resources;
    }

    public static void setRoleProvider(LoanHistoryPresenter instance, RoleInteractor roleProvider) {
        instance.roleProvider = roleProvider;
    }

    public static void setUserSession(LoanHistoryPresenter instance, UserProfileService userSession) {
        instance.userSession = userSession;
    }
}
