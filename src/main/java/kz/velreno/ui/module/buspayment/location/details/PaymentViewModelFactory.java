/*
 * Builds a BusLocationDetailsViewModel from seven providers. The constructor and create only hold
 * the providers. get() resolves each provider once per call and passes the values to newInstance,
 * which calls the view model constructor in the same parameter order. No two providers share a
 * type, so a reordered argument list fails to compile rather than silently swapping dependencies.
 */
package kz.velreno.ui.module.buspayment.location.details;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.velreno.analytics.AppAnalytics;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.repository.BusRepository;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.datetime.DateFormatter;
import kz.velreno.router.Router;
import kz.velreno.ui.module.buspayment.model.BusDataHolder;

public final class PaymentViewModelFactory implements Factory<BusLocationDetailsViewModel> {

  private final Provider<AppAnalytics> appConfig;

  private final Provider<RequestExecutor> repository;

  private final Provider<BusRepository> session;

  private final Provider<BusDataHolder> paymentFlow;

  private final Provider<DateFormatter> tracker;

  private final Provider<StringProvider> analytics;

  private final Provider<Router> router;

  public PaymentViewModelFactory(Provider<AppAnalytics> appConfig,
      Provider<RequestExecutor> repository, Provider<BusRepository> session,
      Provider<BusDataHolder> paymentFlow, Provider<DateFormatter> tracker,
      Provider<StringProvider> analytics, Provider<Router> router) {
    this.appConfig = appConfig;
    this.repository = repository;
    this.session = session;
    this.paymentFlow = paymentFlow;
    this.tracker = tracker;
    this.analytics = analytics;
    this.router = router;
  }

  public static PaymentViewModelFactory create(Provider<AppAnalytics> appConfig,
      Provider<RequestExecutor> repository, Provider<BusRepository> session,
      Provider<BusDataHolder> paymentFlow, Provider<DateFormatter> tracker,
      Provider<StringProvider> analytics, Provider<Router> router) {
    return new PaymentViewModelFactory(appConfig, repository, session, paymentFlow, tracker, analytics, router);
  }

  /**
   * Takes dependencies that are already resolved and adds no null checks, so whatever is passed
   * reaches the view model constructor unchanged.
   */
  public static BusLocationDetailsViewModel newInstance(AppAnalytics appConfig,
      RequestExecutor repository, BusRepository session, BusDataHolder paymentFlow,
      DateFormatter tracker, StringProvider analytics, Router router) {
    return new BusLocationDetailsViewModel(appConfig, repository, session, paymentFlow, tracker, analytics, router);
  }

  @Override
  public BusLocationDetailsViewModel get() {
    // Each call builds a new view model. Whether view models share any dependency depends on how
    // each provider is bound, not on this factory.
    return newInstance(appConfig.get(), repository.get(), session.get(), paymentFlow.get(), tracker.get(), analytics.get(), router.get());
  }
}
