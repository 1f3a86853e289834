/*
 * Holds twelve providers for the collaborators of LoanSignPresenter. The component goes to the
 * constructor, and the other eleven fill fields through LoanFormPresenter_MembersInjector once the
 * object exists. create is a plain static wrapper around the constructor, and newInstance builds a
 * presenter without running the field setters.
 */
package kz.velreno.ui.module.loans.loanform;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.velreno.access.AccessRule;
import kz.velreno.analytics.error.ErrorReporter;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.core.common.image.ImageLoader;
import kz.velreno.repository.LoanRepository;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.UserProfileService;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.files.FileRepository;
import kz.velreno.ui.base.error.ErrorHandler;
import kz.velreno.datetime.DateFormatter;

/**
 * Dagger factory: every get() creates a new LoanSignPresenter and then fills its fields from the
 * providers.
 */
public final class LoanFormPresenter_Factory implements Factory<LoanSignPresenter> {
    /**
     * The only provider read before construction; the presenter's constructor passes itself to
     * this component.
     */
    private final Provider<LoanFormComponent> componentProvider;

    private final Provider<RequestExecutor> requestExecutorProvider;

    private final Provider<DateFormatter> dateFormatterProvider;

    private final Provider<ErrorHandler> errorHandlerProvider;

    private final Provider<ErrorReporter> errorReporterProvider;

    /**
     * Feeds fileRepository, which pickCertificate queries for the certificate file.
     */
    private final Provider<FileRepository> fileRepositoryProvider;

    /**
     * Feeds the imageCompressor field, which signFiles uses to make compressed copies of image
     * attachments before upload.
     */
    private final Provider<ImageLoader> imageLoaderProvider;

    /**
     * Feeds the signingService field, through which signFiles uploads each attachment and sign
     * creates the loan application.
     */
    private final Provider<LoanRepository> loanRepositoryProvider;

    private final Provider<StringProvider> stringProviderProvider;

    private final Provider<RoleInteractor> roleInteractorProvider;

    /**
     * Feeds certificateValidator, whose allows check decides whether a loaded certificate is
     * accepted.
     */
    private final Provider<AccessRule> accessRuleProvider;

    private final Provider<UserProfileService> userProfileServiceProvider;

    public LoanFormPresenter_Factory(Provider<LoanFormComponent> componentProvider,
                                     Provider<RequestExecutor> requestExecutorProvider,
                                     Provider<DateFormatter> dateFormatterProvider,
                                     Provider<ErrorHandler> errorHandlerProvider, Provider<ErrorReporter> errorReporterProvider,
                                     Provider<FileRepository> fileRepositoryProvider, Provider<ImageLoader> imageLoaderProvider,
                                     Provider<LoanRepository> loanRepositoryProvider,
                                     Provider<StringProvider> stringProviderProvider,
                                     Provider<RoleInteractor> roleInteractorProvider,
                                     Provider<AccessRule> accessRuleProvider,
                                     Provider<UserProfileService> userProfileServiceProvider) {
        this.componentProvider = componentProvider;
        this.requestExecutorProvider = requestExecutorProvider;
        this.dateFormatterProvider = dateFormatterProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.errorReporterProvider = errorReporterProvider;
        this.fileRepositoryProvider = fileRepositoryProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.loanRepositoryProvider = loanRepositoryProvider;
        this.stringProviderProvider = stringProviderProvider;
        this.roleInteractorProvider = roleInteractorProvider;
        this.accessRuleProvider = accessRuleProvider;
        this.userProfileServiceProvider = userProfileServiceProvider;
    }

    /**
     * Forwards to the constructor unchanged; no provider is read until get.
     */
    public static LoanFormPresenter_Factory create(
            Provider<LoanFormComponent> componentProvider,
            Provider<RequestExecutor> requestExecutorProvider,
            Provider<DateFormatter> dateFormatterProvider,
            Provider<ErrorHandler> errorHandlerProvider,
            Provider<ErrorReporter> errorReporterProvider,
            Provider<FileRepository> fileRepositoryProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<LoanRepository> loanRepositoryProvider,
            Provider<StringProvider> stringProviderProvider,
            Provider<RoleInteractor> roleInteractorProvider,
            Provider<AccessRule> accessRuleProvider,
            Provider<UserProfileService> userProfileServiceProvider) {
        return new LoanFormPresenter_Factory(componentProvider, requestExecutorProvider,
                dateFormatterProvider, errorHandlerProvider, errorReporterProvider, fileRepositoryProvider,
                imageLoaderProvider, loanRepositoryProvider, stringProviderProvider, roleInteractorProvider,
                accessRuleProvider, userProfileServiceProvider);
    }

    public static LoanSignPresenter newInstance(LoanFormComponent component) {
        return new LoanSignPresenter(component);
    }

    @Override
    public LoanSignPresenter get() {
        // The constructor builds LoanFormViewModel from formatter, strings and roleProvider as
        // they stand after the component call. The setters below therefore reach the presenter's
        // own fields, but not the references that view model already holds.
        LoanSignPresenter instance = newInstance(componentProvider.get());
        // Each setter overwrites its field, so these provider values replace whatever the
        // component call left there.
        LoanFormPresenter_MembersInjector.injectRequestExecutor(instance, requestExecutorProvider.get());
        LoanFormPresenter_MembersInjector.injectFormatter(instance, dateFormatterProvider.get());
        LoanFormPresenter_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        LoanFormPresenter_MembersInjector.injectLogger(instance, errorReporterProvider.get());
        LoanFormPresenter_MembersInjector.injectFileRepository(instance, fileRepositoryProvider.get());
        LoanFormPresenter_MembersInjector.injectImageCompressor(instance, imageLoaderProvider.get());
        LoanFormPresenter_MembersInjector.injectSigningService(instance, loanRepositoryProvider.get());
        LoanFormPresenter_MembersInjector.injectStrings(instance, stringProviderProvider.get());
        LoanFormPresenter_MembersInjector.injectRoleProvider(instance, roleInteractorProvider.get());
        LoanFormPresenter_MembersInjector.injectCertificateValidator(instance, accessRuleProvider.get());
        LoanFormPresenter_MembersInjector.injectUserInteractor(instance, userProfileServiceProvider.get());
        return instance;
    }
}
