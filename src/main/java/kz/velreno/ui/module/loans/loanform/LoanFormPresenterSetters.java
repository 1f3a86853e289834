/*
 * Static helpers that write each dependency directly into LoanFormPresenter's package-private
 * fields, with one setter per field of the same name. LoanFormPresenterFactory calls all ten once
 * per get(), after the constructor has run. Each setter only assigns, so a null argument leaves
 * its field null.
 */
package kz.velreno.ui.module.loans.loanform;

import kz.velreno.analytics.error.ErrorReporter;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.repository.LoanRepository;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.UserProfileService;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.files.FileRepository;
import kz.velreno.ui.base.error.ErrorHandler;
import kz.velreno.fileopen.FileOpener;
import kz.velreno.app.ui.smscode.PhoneVerifyView;

public final class LoanFormPresenterSetters {

  public static void setRequestExecutor(LoanFormPresenter instance, RequestExecutor requestExecutor) {
    instance.requestExecutor = requestExecutor;
  }

  public static void setErrorHandler(LoanFormPresenter instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void setLogger(LoanFormPresenter instance, ErrorReporter logger) {
    instance.logger = logger;
  }

  public static void setFileRepository(LoanFormPresenter instance, FileRepository fileRepository) {
    instance.fileRepository = fileRepository;
  }

  public static void setFileOpener(LoanFormPresenter instance, FileOpener fileOpener) {
    instance.fileOpener = fileOpener;
  }

  public static void setLoanService(LoanFormPresenter instance, LoanRepository loanService) {
    instance.loanService = loanService;
  }

  public static void setResources(LoanFormPresenter instance, StringProvider resources) {
    // Replaces only the presenter's field; the FormState built in the constructor keeps the
    // StringProvider it was given.
    instance.resources = resources;
  }

  public static void setRoleProvider(LoanFormPresenter instance, RoleInteractor roleProvider) {
    instance.roleProvider = roleProvider;
  }

  public static void setSmsCodeSender(LoanFormPresenter instance, PhoneVerifyView smsCodeSender) {
    // The instance stored here is the one that submitWithSms shows and onDestroy closes.
    instance.smsCodeSender = smsCodeSender;
  }

  public static void setUserSession(LoanFormPresenter instance, UserProfileService userSession) {
    instance.userSession = userSession;
  }
}
