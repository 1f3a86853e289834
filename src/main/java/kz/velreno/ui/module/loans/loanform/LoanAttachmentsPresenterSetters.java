/*
 * Static helpers that assign dependencies directly onto LoanAttachmentsPresenter's fields, which
 * must be visible within this package. Two setters write to fields with different names:
 * setResources fills strings and setRoleProvider fills roleInteractor, so a search by setter name
 * will not find those fields. Each assignment replaces the previous value.
 */
package kz.velreno.ui.module.loans.loanform;

import kz.velreno.analytics.error.ErrorReporter;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.files.FileRepository;
import kz.velreno.ui.base.error.ErrorHandler;

public final class LoanAttachmentsPresenterSetters {

  public static void setErrorHandler(LoanAttachmentsPresenter instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void setLogger(LoanAttachmentsPresenter instance, ErrorReporter logger) {
    instance.logger = logger;
  }

  public static void setFileRepository(LoanAttachmentsPresenter instance, FileRepository fileRepository) {
    instance.fileRepository = fileRepository;
  }

  public static void setResources(LoanAttachmentsPresenter instance, StringProvider resources) {
    instance.strings = resources;
  }

  public static void setRoleProvider(LoanAttachmentsPresenter instance, RoleInteractor roleProvider) {
    instance.roleInteractor = roleProvider;
  }
}
