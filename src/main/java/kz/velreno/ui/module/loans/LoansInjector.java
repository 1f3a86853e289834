/*
 * Static setters that each write one MyLoansPresenter field directly, with no null checks.
 * LoansFactory.get calls all thirteen once for each presenter it builds. Some setter names differ
 * from the type they take: setLogger stores an ErrorReporter, setFileHelper a FileOpener, and
 * setUserInteractor a UserProfileService.
 */
package kz.velreno.ui.module.loans;

import kz.velreno.analytics.error.ErrorReporter;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.ui.base.error.ErrorHandler;
import kz.velreno.repository.BalanceInteractor;
import kz.velreno.repository.LoanRepository;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.UserProfileService;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.files.FileRepository;
import kz.velreno.platform.time.Chronometer;
import kz.velreno.datetime.DateFormatter;
import kz.velreno.fileopen.FileOpener;
import kz.velreno.permission.AppPermissions;

public final class LoansInjector {

    /**
     * This receives the second RequestExecutor provider in LoansFactory, not the one
     * PresenterInjector gets.
     */
    public static void setRequestExecutor(MyLoansPresenter instance, RequestExecutor requestExecutor) {
        instance.requestExecutor = requestExecutor;
    }

    /**
     * This receives accountRepositoryProvider's instance in LoansFactory.
     */
    public static void setBalanceInteractor(MyLoansPresenter instance, BalanceInteractor balanceInteractor) {
        instance.balanceInteractor = balanceInteractor;
    }

    public static void setChronometer(MyLoansPresenter instance, Chronometer chronometer) {
        instance.chronometer = chronometer;
    }

    public static void setDateFormatter(MyLoansPresenter instance, DateFormatter dateFormatter) {
        instance.dateFormatter = dateFormatter;
    }

    public static void setErrorHandler(MyLoansPresenter instance, ErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    /**
     * Stores an ErrorReporter in the logger field.
     */
    public static void setLogger(MyLoansPresenter instance, ErrorReporter logger) {
        instance.logger = logger;
    }

    public static void setFileRepository(MyLoansPresenter instance, FileRepository fileRepository) {
        instance.fileRepository = fileRepository;
    }

    public static void setFileHelper(MyLoansPresenter instance, FileOpener fileHelper) {
        instance.fileHelper = fileHelper;
    }

    public static void setLoanRepository(MyLoansPresenter instance, LoanRepository loanRepository) {
        instance.loanRepository = loanRepository;
    }

    /**
     * This receives settingsProvider's instance, the second AppPermissions in LoansFactory.
     */
    public static void setAppPermissions(MyLoansPresenter instance, AppPermissions appPermissions) {
        instance.appPermissions = appPermissions;
    }

    public static void setResources(MyLoansPresenter instance, StringProvider resources) {
        instance.resources = resources;
    }

    public static void setRoleInteractor(MyLoansPresenter instance, RoleInteractor roleInteractor) {
        instance.roleInteractor = roleInteractor;
    }

    /**
     * Stores a UserProfileService in the userInteractor field.
     */
    public static void setUserInteractor(MyLoansPresenter instance, UserProfileService userInteractor) {
        instance.userInteractor = userInteractor;
    }
}
