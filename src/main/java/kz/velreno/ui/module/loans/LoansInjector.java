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
import kz.velreno.permission.PermissionChecker2;

/**
 * Static setters that write package-visible MyLoansPresenter fields directly, outside any
 * constructor. Each call overwrites the field with the argument as given, without a null check.
 */
public final class LoansInjector {

    /**
     * The method name describes neither the parameter nor the field. The parameter type selects
     * the field, so this one stores a RequestExecutor in subscriptionHelper.
     */
    public static void setRepository(MyLoansPresenter instance, RequestExecutor subscriptionHelper) {
        instance.subscriptionHelper = subscriptionHelper;
    }

    public static void setAccountRepository(MyLoansPresenter instance, BalanceInteractor balanceStore) {
        instance.balanceStore = balanceStore;
    }

    public static void setSettings(MyLoansPresenter instance, Chronometer timeZoneProvider) {
        instance.timeZoneProvider = timeZoneProvider;
    }

    public static void setNavigator(MyLoansPresenter instance, DateFormatter dateFormatter) {
        instance.dateFormatter = dateFormatter;
    }

    public static void setFormatter(MyLoansPresenter instance, ErrorHandler errorReporter) {
        instance.errorReporter = errorReporter;
    }

    public static void setListener(MyLoansPresenter instance, ErrorReporter logger) {
        instance.logger = logger;
    }

    public static void setLoanSource(MyLoansPresenter instance, FileRepository tracker) {
        instance.tracker = tracker;
    }

    public static void setLogger(MyLoansPresenter instance, FileOpener fileHelper) {
        instance.fileHelper = fileHelper;
    }

    public static void setCommission(MyLoansPresenter instance, LoanRepository loanRepository) {
        instance.loanRepository = loanRepository;
    }

    /**
     * Stores the PermissionChecker2 in appSettings, despite the method name.
     */
    public static void setDebtRepository(MyLoansPresenter instance, PermissionChecker2 appSettings) {
        instance.appSettings = appSettings;
    }

    public static void setResources(MyLoansPresenter instance, StringProvider resources) {
        instance.resources = resources;
    }

    public static void setLimit(MyLoansPresenter instance, RoleInteractor userInfoProvider) {
        instance.userSession = userInfoProvider;
    }

    public static void setAccountInfo(MyLoansPresenter instance, UserProfileService userRepository) {
        instance.userRepository = userRepository;
    }
}
