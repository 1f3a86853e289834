/*
 * Builds a BusRoutePresenter from a request executor, the bus repository, BusPrefs and a string
 * provider. get() resolves the four providers on every call and passes them through newInstance,
 * so each call yields a new presenter. As a Factory<BusRoutePresenter>, it can serve as the
 * Provider<BusRoutePresenter> that PaymentSummaryFactory takes.
 */
package kz.velreno.ui.module.buspayment.routefavorites;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.velreno.api.result.RequestExecutor;
import kz.velreno.preferences.BusPrefs;
import kz.velreno.repository.BusRepository;
import kz.velreno.core.settings.StringProvider;

public final class PaymentDetailsFactory implements Factory<BusRoutePresenter> {

  private final Provider<RequestExecutor> repository;

  private final Provider<BusRepository> session;

  private final Provider<BusPrefs> cardStore;

  private final Provider<StringProvider> analytics;

  public PaymentDetailsFactory(Provider<RequestExecutor> repository,
      Provider<BusRepository> session, Provider<BusPrefs> cardStore,
      Provider<StringProvider> analytics) {
    this.repository = repository;
    this.session = session;
    this.cardStore = cardStore;
    this.analytics = analytics;
  }

  public static PaymentDetailsFactory create(Provider<RequestExecutor> repository,
      Provider<BusRepository> session, Provider<BusPrefs> cardStore,
      Provider<StringProvider> analytics) {
    return new PaymentDetailsFactory(repository, session, cardStore, analytics);
  }

  /**
   * Parameter order here is cardStore before analytics, the reverse of PaymentSummaryFactory, so
   * take care when copying argument lists between the two.
   */
  public static BusRoutePresenter newInstance(RequestExecutor repository, BusRepository session,
      BusPrefs cardStore, StringProvider analytics) {
    return new BusRoutePresenter(repository, session, cardStore, analytics);
  }

  @Override
  public BusRoutePresenter get() {
    return newInstance(repository.get(), session.get(), cardStore.get(), analytics.get());
  }
}
