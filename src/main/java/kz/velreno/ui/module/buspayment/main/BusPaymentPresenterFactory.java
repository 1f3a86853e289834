/*
 * Builds a BusPaymentIntroPresenter from eleven providers: analytics, request execution, the bus
 * payment data holder, error reporting, QR scanning and storage, the bus and promo repositories,
 * strings, routing and an ActivityProvider. The constructor and create only store the providers.
 * get() resolves all eleven and hands them to newPresenter, which forwards them to the presenter
 * constructor in one fixed order.
 */
package kz.velreno.ui.module.buspayment.main;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.velreno.analytics.AppAnalytics;
import kz.velreno.analytics.error.ErrorReporter;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.repository.BusRepository;
import kz.velreno.repository.QrRepository;
import kz.velreno.repository.ServicePromoRepository;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.resources.activity.ActivityProvider;
import kz.velreno.qr.QrScanner;
import kz.velreno.router.Router;
import kz.velreno.ui.module.buspayment.model.BusDataHolder;

public final class BusPaymentPresenterFactory implements Factory<BusPaymentIntroPresenter> {

  private final Provider<AppAnalytics> appConfig;

  private final Provider<RequestExecutor> repository;

  /**
   * BusPaymentActivity and BusLocationDetailsViewModel receive the same BusDataHolder type.
   * Whether they share one instance is decided by this provider's binding, not by the factory.
   */
  private final Provider<BusDataHolder> paymentFlow;

  private final Provider<ErrorReporter> resources;

  private final Provider<QrScanner> navigator;

  private final Provider<QrRepository> sessionStore;

  private final Provider<BusRepository> settings;

  private final Provider<StringProvider> analytics;

  private final Provider<Router> router;

  private final Provider<ActivityProvider> tracker;

  private final Provider<ServicePromoRepository> network;

  public BusPaymentPresenterFactory(Provider<AppAnalytics> appConfig,
      Provider<RequestExecutor> repository, Provider<BusDataHolder> paymentFlow,
      Provider<ErrorReporter> resources, Provider<QrScanner> navigator,
      Provider<QrRepository> sessionStore, Provider<BusRepository> settings,
      Provider<StringProvider> analytics, Provider<Router> router,
      Provider<ActivityProvider> tracker, Provider<ServicePromoRepository> network) {
    this.appConfig = appConfig;
    this.repository = repository;
    this.paymentFlow = paymentFlow;
    this.resources = resources;
    this.navigator = navigator;
    this.sessionStore = sessionStore;
    this.settings = settings;
    this.analytics = analytics;
    this.router = router;
    this.tracker = tracker;
    this.network = network;
  }

  public static BusPaymentPresenterFactory create(Provider<AppAnalytics> appConfig,
      Provider<RequestExecutor> repository, Provider<BusDataHolder> paymentFlow,
      Provider<ErrorReporter> resources, Provider<QrScanner> navigator,
      Provider<QrRepository> sessionStore, Provider<BusRepository> settings,
      Provider<StringProvider> analytics, Provider<Router> router,
      Provider<ActivityProvider> tracker, Provider<ServicePromoRepository> network) {
    return new BusPaymentPresenterFactory(appConfig, repository, paymentFlow, resources, navigator, sessionStore, settings, analytics, router, tracker, network);
  }

  /**
   * Argument order must match the presenter constructor. Every parameter type is distinct, so a
   * swap is a compile error rather than a silent mix-up.
   */
  public static BusPaymentIntroPresenter newPresenter(AppAnalytics appConfig,
      RequestExecutor repository, BusDataHolder paymentFlow, ErrorReporter resources,
      QrScanner navigator, QrRepository sessionStore, BusRepository settings,
      StringProvider analytics, Router router, ActivityProvider tracker, ServicePromoRepository network) {
    return new BusPaymentIntroPresenter(appConfig, repository, paymentFlow, resources, navigator, sessionStore, settings, analytics, router, tracker, network);
  }

  @Override
  public BusPaymentIntroPresenter get() {
    // Providers are resolved left to right on every call. A provider that creates objects gives
    // each presenter its own instance, and one that throws stops construction before the presenter
    // exists.
    return newPresenter(appConfig.get(), repository.get(), paymentFlow.get(), resources.get(), navigator.get(), sessionStore.get(), settings.get(), analytics.get(), router.get(), tracker.get(), network.get());
  }
}
