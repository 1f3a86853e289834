/*
 * Builds a BusStopDetailsViewModel from five providers, one of which yields a BusRoutePresenter.
 * get() resolves every provider on each call and forwards the values through newInstance in the
 * constructor's order, so each view model is new.
 */
package kz.velreno.ui.module.buspayment.stopdetails;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.velreno.api.result.RequestExecutor;
import kz.velreno.preferences.BusPrefs;
import kz.velreno.repository.BusRepository;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.ui.module.buspayment.routefavorites.BusRoutePresenter;

public final class PaymentSummaryFactory implements Factory<BusStopDetailsViewModel> {
  private final Provider<RequestExecutor> repository;

  private final Provider<BusRepository> session;

  private final Provider<StringProvider> analytics;

  private final Provider<BusPrefs> cardStore;

  /**
   * Resolved on each get(). When this provider is a PaymentDetailsFactory, every view model also
   * gets a freshly built BusRoutePresenter with its own four dependencies.
   */
  private final Provider<BusRoutePresenter> cardsRouter;

  public PaymentSummaryFactory(Provider<RequestExecutor> repository,
      Provider<BusRepository> session, Provider<StringProvider> analytics,
      Provider<BusPrefs> cardStore, Provider<BusRoutePresenter> cardsRouter) {
    this.repository = repository;
    this.session = session;
    this.analytics = analytics;
    this.cardStore = cardStore;
    this.cardsRouter = cardsRouter;
  }

  public static PaymentSummaryFactory create(Provider<RequestExecutor> repository,
      Provider<BusRepository> session, Provider<StringProvider> analytics,
      Provider<BusPrefs> cardStore, Provider<BusRoutePresenter> cardsRouter) {
    return new PaymentSummaryFactory(repository, session, analytics, cardStore, cardsRouter);
  }

  /**
   * Order here is analytics then cardStore, unlike PaymentDetailsFactory. The types differ, so a
   * mismatch fails at compile time.
   */
  public static BusStopDetailsViewModel newInstance(RequestExecutor repository,
      BusRepository session, StringProvider analytics, BusPrefs cardStore,
      BusRoutePresenter cardsRouter) {
    return new BusStopDetailsViewModel(repository, session, analytics, cardStore, cardsRouter);
  }

  @Override
  public BusStopDetailsViewModel get() {
    return newInstance(repository.get(), session.get(), analytics.get(), cardStore.get(), cardsRouter.get());
  }
}
