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

  public static void setBillActions(IncomingBillPresenter instance, RequestExecutor billActions) {
    instance.billActions = billActions;
  }

  public static void setLogger(IncomingBillPresenter instance, ErrorReporter logger) {
    instance.logger = logger;
  }

  public static void setBalanceSource(IncomingBillPresenter instance,
      BalanceInteractor balanceSource) {
    instance.balanceSource = balanceSource;
  }

  public static void setResources(IncomingBillPresenter instance, StringProvider resources) {
    instance.resources = resources;
  }
}
