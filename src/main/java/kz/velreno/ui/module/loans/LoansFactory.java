/*
 * Builds MyLoansPresenter instances for dependency injection. It holds nineteen providers. Each
 * get() call creates a new presenter from the MyLoansComponent provider. It then sets five fields
 * through PresenterInjector and thirteen through LoansInjector, calling each remaining provider
 * once. Several types are supplied twice, once for each injector, so the order of providers in the
 * constructor decides which instance lands in which field.
 */
package kz.velreno.ui.module.loans;

import dagger.internal.Factory;

import javax.inject.Provider;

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
import kz.velreno.core.state.PresenterInjector;

/**
 * Each provider's generic type, not its field name, tells what it supplies. For example,
 * loggerProvider yields AppPermissions and debtRepositoryProvider yields a Chronometer.
 */
public final class LoansFactory implements Factory<MyLoansPresenter> {

    /**
     * Supplies the component that is passed to the presenter's constructor.
     */
    private final Provider<MyLoansComponent> activityProvider;
    /**
     * The first AppPermissions source, set through PresenterInjector. settingsProvider is the
     * second, set through LoansInjector.
     */
    private final Provider<AppPermissions> loggerProvider;
    /**
     * The first RequestExecutor source, set through PresenterInjector. commissionHelperProvider is
     * the second.
     */
    private final Provider<RequestExecutor> prolongViewModelProvider;
    /**
     * The BalanceInteractor set through PresenterInjector. accountRepositoryProvider is the one
     * set through LoansInjector.
     */
    private final Provider<BalanceInteractor> commissionProvider;
    private final Provider<RoleInteractor> accountRepoProvider;
    private final Provider<UserProfileService> limitProvider;
    /**
     * Supplies the ErrorReporter that LoansInjector.setLogger stores.
     */
    private final Provider<ErrorReporter> accountInfoProvider;
    private final Provider<RequestExecutor> commissionHelperProvider;
    private final Provider<Chronometer> debtRepositoryProvider;
    private final Provider<AppPermissions> settingsProvider;
    private final Provider<DateFormatter> navigatorProvider;
    private final Provider<ErrorHandler> formatterProvider;
    private final Provider<FileRepository> loanSourceProvider;
    private final Provider<FileOpener> fileOpenerProvider;
    private final Provider<StringProvider> resourcesProvider;
    private final Provider<LoanRepository> loanRepositoryProvider;
    private final Provider<RoleInteractor> roleInteractorProvider;
    private final Provider<UserProfileService> userProfileServiceProvider;
    private final Provider<BalanceInteractor> accountRepositoryProvider;

    /**
     * Five pairs of parameters share a type: AppPermissions, RequestExecutor, BalanceInteractor,
     * RoleInteractor and UserProfileService. Swapping the two members of a pair still compiles but
     * feeds each injector the other instance.
     */
    public LoansFactory(Provider<MyLoansComponent> activityProvider,
                        Provider<AppPermissions> loggerProvider,
                        Provider<RequestExecutor> prolongViewModelProvider,
                        Provider<BalanceInteractor> commissionProvider,
                        Provider<RoleInteractor> accountRepoProvider,
                        Provider<UserProfileService> limitProvider,
                        Provider<ErrorReporter> accountInfoProvider,
                        Provider<RequestExecutor> commissionHelperProvider,
                        Provider<Chronometer> debtRepositoryProvider,
                        Provider<AppPermissions> settingsProvider,
                        Provider<DateFormatter> navigatorProvider,
                        Provider<ErrorHandler> formatterProvider,
                        Provider<FileRepository> loanSourceProvider,
                        Provider<FileOpener> fileOpenerProvider,
                        Provider<StringProvider> resourcesProvider,
                        Provider<LoanRepository> loanRepositoryProvider,
                        Provider<RoleInteractor> roleInteractorProvider,
                        Provider<UserProfileService> userProfileServiceProvider,
                        Provider<BalanceInteractor> accountRepositoryProvider) {
        this.activityProvider = activityProvider;
        this.loggerProvider = loggerProvider;
        this.prolongViewModelProvider = prolongViewModelProvider;
        this.commissionProvider = commissionProvider;
        this.accountRepoProvider = accountRepoProvider;
        this.limitProvider = limitProvider;
        this.accountInfoProvider = accountInfoProvider;
        this.commissionHelperProvider = commissionHelperProvider;
        this.debtRepositoryProvider = debtRepositoryProvider;
        this.settingsProvider = settingsProvider;
        this.navigatorProvider = navigatorProvider;
        this.formatterProvider = formatterProvider;
        this.loanSourceProvider = loanSourceProvider;
        this.fileOpenerProvider = fileOpenerProvider;
        this.resourcesProvider = resourcesProvider;
        this.loanRepositoryProvider = loanRepositoryProvider;
        this.roleInteractorProvider = roleInteractorProvider;
        this.userProfileServiceProvider = userProfileServiceProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
    }

    /**
     * Static entry point with the same parameter order as the constructor, and it forwards all
     * nineteen providers unchanged.
     */
    public static LoansFactory create(Provider<MyLoansComponent> activityProvider,
                                      Provider<AppPermissions> loggerProvider,
                                      Provider<RequestExecutor> prolongViewModelProvider,
                                      Provider<BalanceInteractor> commissionProvider,
                                      Provider<RoleInteractor> accountRepoProvider,
                                      Provider<UserProfileService> limitProvider,
                                      Provider<ErrorReporter> accountInfoProvider,
                                      Provider<RequestExecutor> commissionHelperProvider,
                                      Provider<Chronometer> debtRepositoryProvider,
                                      Provider<AppPermissions> settingsProvider,
                                      Provider<DateFormatter> navigatorProvider,
                                      Provider<ErrorHandler> formatterProvider,
                                      Provider<FileRepository> loanSourceProvider,
                                      Provider<FileOpener> fileOpenerProvider,
                                      Provider<StringProvider> resourcesProvider,
                                      Provider<LoanRepository> loanRepositoryProvider,
                                      Provider<RoleInteractor> roleInteractorProvider,
                                      Provider<UserProfileService> userProfileServiceProvider,
                                      Provider<BalanceInteractor> accountRepositoryProvider) {
        return new LoansFactory(activityProvider, loggerProvider, prolongViewModelProvider, commissionProvider, accountRepoProvider, limitProvider, accountInfoProvider, commissionHelperProvider, debtRepositoryProvider, settingsProvider, navigatorProvider, formatterProvider, loanSourceProvider, fileOpenerProvider, resourcesProvider, loanRepositoryProvider, roleInteractorProvider, userProfileServiceProvider, accountRepositoryProvider);
    }

    /**
     * Builds a presenter with no members injected. Callers that need a usable presenter go through
     * get().
     */
    public static MyLoansPresenter newInstance(MyLoansComponent activity) {
        return new MyLoansPresenter(activity);
    }

    /**
     * Member injection happens after construction, so the presenter's constructor cannot use any
     * of the fields set below.
     */
    @Override
    public MyLoansPresenter get() {
        // The component is taken from its provider on each call, so each presenter is built from
        // whatever that provider returns at that moment.
        MyLoansPresenter instance = newInstance(activityProvider.get());
        // These five setters belong to PresenterInjector, and they receive the first provider of
        // each duplicated pair.
        PresenterInjector.injectAppPermissions(instance, loggerProvider.get());
        PresenterInjector.injectRequestExecutor(instance, prolongViewModelProvider.get());
        PresenterInjector.injectBalanceInteractor(instance, commissionProvider.get());
        PresenterInjector.injectRoleInteractor(instance, accountRepoProvider.get());
        PresenterInjector.injectUserProfileService(instance, limitProvider.get());
        // These thirteen setters write MyLoansPresenter fields through LoansInjector, and they
        // receive the second provider of each duplicated pair plus the remaining dependencies.
        LoansInjector.setLogger(instance, accountInfoProvider.get());
        LoansInjector.setRequestExecutor(instance, commissionHelperProvider.get());
        LoansInjector.setChronometer(instance, debtRepositoryProvider.get());
        LoansInjector.setAppPermissions(instance, settingsProvider.get());
        LoansInjector.setDateFormatter(instance, navigatorProvider.get());
        LoansInjector.setErrorHandler(instance, formatterProvider.get());
        LoansInjector.setFileRepository(instance, loanSourceProvider.get());
        LoansInjector.setFileHelper(instance, fileOpenerProvider.get());
        LoansInjector.setResources(instance, resourcesProvider.get());
        LoansInjector.setLoanRepository(instance, loanRepositoryProvider.get());
        LoansInjector.setRoleInteractor(instance, roleInteractorProvider.get());
        LoansInjector.setUserInteractor(instance, userProfileServiceProvider.get());
        LoansInjector.setBalanceInteractor(instance, accountRepositoryProvider.get());
        // Returns the presenter only after all eighteen setter calls have run.
        return instance;
    }
}
