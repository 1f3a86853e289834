/*
 * Field setters that LoanFormPresenter_Factory.get calls once per new LoanSignPresenter, one for
 * each of its eleven collaborator fields. They run after construction, so code in the
 * LoanSignPresenter constructor never sees values set here.
 */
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
 * Static setters for the package-private fields of LoanSignPresenter. Each overwrites its field
 * without a null check, so the last call wins.
 */
public final class LoanFormPresenter_MembersInjector {

    public static void injectRequestExecutor(LoanSignPresenter instance, RequestExecutor requestExecutor) {
        instance.requestExecutor = requestExecutor;
    }

    public static void injectFormatter(LoanSignPresenter instance, DateFormatter formatter) {
        instance.formatter = formatter;
    }

    /**
     * Takes the ErrorHandler; injectLogger below takes the ErrorReporter.
     */
    public static void injectErrorHandler(LoanSignPresenter instance, ErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    public static void injectLogger(LoanSignPresenter instance, ErrorReporter logger) {
        instance.logger = logger;
    }

    public static void injectFileRepository(LoanSignPresenter instance, FileRepository fileRepository) {
        instance.fileRepository = fileRepository;
    }

    /**
     * The ImageLoader goes into imageCompressor. signFiles calls its loadFromFile on image
     * attachments and uploads the returned copy when there is one.
     */
    public static void injectImageCompressor(LoanSignPresenter instance, ImageLoader imageCompressor) {
        instance.imageCompressor = imageCompressor;
    }

    /**
     * The LoanRepository goes into signingService, which handles both the attachment uploads and
     * the final createLoanApplication call.
     */
    public static void injectSigningService(LoanSignPresenter instance, LoanRepository signingService) {
        instance.signingService = signingService;
    }

    public static void injectStrings(LoanSignPresenter instance, StringProvider strings) {
        instance.strings = strings;
    }

    public static void injectRoleProvider(LoanSignPresenter instance, RoleInteractor roleProvider) {
        instance.roleProvider = roleProvider;
    }

    /**
     * The AccessRule goes into certificateValidator; validateSignature rejects any certificate it
     * does not allow.
     */
    public static void injectCertificateValidator(LoanSignPresenter instance, AccessRule validator) {
        instance.certificateValidator = validator;
    }

    public static void injectUserInteractor(LoanSignPresenter instance, UserProfileService userInteractor) {
        instance.userInteractor = userInteractor;
    }
}
