/*
 * Static setters that assign each injected dependency of an IncomingBillPresenter by writing its
 * field directly, overwriting any earlier value without checks. All must be set before bind runs,
 * since bind reads the balance source and builds texts with the string provider, and payment uses
 * the executor and analytics.
 */
package kz.velreno.bill.detail;

import kz.velreno.analytics.AppAnalytics;
import kz.velreno.analytics.error.ErrorReporter;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.repository.BalanceInteractor;
import kz.velreno.core.settings.StringProvider;

public final class IncomingBillPresenterSetters {
  public static void setAnalytics(IncomingBillPresenter instance, AppAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void setRequestExecutor(IncomingBillPresenter instance, RequestExecutor requestExecutor) {
    instance.requestExecutor = requestExecutor;
  }

  public static void setLogger(IncomingBillPresenter instance, ErrorReporter logger) {
    instance.logger = logger;
  }

  public static void setBalanceSource(IncomingBillPresenter instance,
      BalanceInteractor balanceSource) {
    instance.balanceSource = balanceSource;
  }

  public static void setStringProvider(IncomingBillPresenter instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
