package kz.velreno.ui.module.loans.loanform;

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
 * Static setters for the package-private fields of LoanFormPresenter2. Each overwrites its field
 * without a null check, so the last call wins.
 */
public final class LoanFormPresenter_MembersInjector {

    public static void injectUploadUseCase(LoanFormPresenter2 instance, RequestExecutor uploadUseCase) {
        instance.uploadUseCase = uploadUseCase;
    }

    public static void injectFormatter(LoanFormPresenter2 instance, DateFormatter formatter) {
        instance.formatter = formatter;
    }

    /**
     * The field named errorReporter holds an ErrorHandler; injectLogger below takes the
     * ErrorReporter.
     */
    public static void injectErrorReporter(LoanFormPresenter2 instance, ErrorHandler errorReporter) {
        instance.errorReporter = errorReporter;
    }

    public static void injectLogger(LoanFormPresenter2 instance, ErrorReporter logger) {
        instance.logger = logger;
    }

    public static void injectResources(LoanFormPresenter2 instance, FileRepository resources) {
        instance.resources = resources;
    }

    public static void injectImageCompressor(LoanFormPresenter2 instance, ImageLoader imageCompressor) {
        instance.imageCompressor = imageCompressor;
    }

    public static void injectSigningService(LoanFormPresenter2 instance, LoanRepository signingService) {
        instance.signingService = signingService;
    }

    public static void injectStrings(LoanFormPresenter2 instance, StringProvider strings) {
        instance.strings = strings;
    }

    public static void injectRoleProvider(LoanFormPresenter2 instance, RoleInteractor roleProvider) {
        instance.roleProvider = roleProvider;
    }

    /**
     * Stores the AccessRule that validateSignature consults through allows().
     */
    public static void injectCertificateValidator(LoanFormPresenter2 instance, AccessRule validator) {
        instance.certificateValidator = validator;
    }

    public static void injectPrefs(LoanFormPresenter2 instance, UserProfileService prefs) {
        instance.prefs = prefs;
    }
}
