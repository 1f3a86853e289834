/*
 * Builds RegistrationViewModel instances for Dagger from thirteen dependency providers. The
 * constructor or create() only stores the providers; get() resolves each one and passes the
 * results in order to newInstance, which calls the view-model constructor. Each get() therefore
 * yields a new view model, and the providers passed in decide whether its dependencies are fresh
 * or shared.
 */
package kz.velreno.ui.module.registration;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.velreno.analytics.AppAnalytics;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.preferences.SessionManager;
import kz.velreno.repository.AuthRepository;
import kz.velreno.repository.DictionaryRepository;
import kz.velreno.repository.LogoutObserver;
import kz.velreno.repository.NotificationInteractor;
import kz.velreno.repository.RegistrationInteractor;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.StartupPresenter;
import kz.velreno.repository.UserProfileService;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.events.EventBus;

public final class RegistrationFactory implements Factory<RegistrationViewModel> {
  /**
   * Providers are held instead of resolved values, so nothing is created until get() runs; all
   * thirteen fields are final and set once by the constructor.
   */
  private final Provider<AppAnalytics> analytics;

  private final Provider<RequestExecutor> api;

  private final Provider<StartupPresenter> startupPresenter;

  private final Provider<AuthRepository> authRepository;

  private final Provider<DictionaryRepository> dictionaryRepository;

  private final Provider<EventBus> eventBus;

  private final Provider<LogoutObserver> logoutObserver;

  private final Provider<NotificationInteractor> notificationInteractor;

  private final Provider<SessionManager> sessionManager;

  private final Provider<RegistrationInteractor> registrationInteractor;

  private final Provider<StringProvider> stringProvider;

  private final Provider<RoleInteractor> roleInteractor;

  private final Provider<UserProfileService> userProfileService;

  /**
   * Plain assignment with no null check; a null provider would only fail when get() calls it.
   */
  public RegistrationFactory(Provider<AppAnalytics> analytics, Provider<RequestExecutor> api,
      Provider<StartupPresenter> startupPresenter, Provider<AuthRepository> authRepository,
      Provider<DictionaryRepository> dictionaryRepository, Provider<EventBus> eventBus,
      Provider<LogoutObserver> logoutObserver, Provider<NotificationInteractor> notificationInteractor,
      Provider<SessionManager> sessionManager, Provider<RegistrationInteractor> registrationInteractor,
      Provider<StringProvider> stringProvider, Provider<RoleInteractor> roleInteractor,
      Provider<UserProfileService> userProfileService) {
    this.analytics = analytics;
    this.api = api;
    this.startupPresenter = startupPresenter;
    this.authRepository = authRepository;
    this.dictionaryRepository = dictionaryRepository;
    this.eventBus = eventBus;
    this.logoutObserver = logoutObserver;
    this.notificationInteractor = notificationInteractor;
    this.sessionManager = sessionManager;
    this.registrationInteractor = registrationInteractor;
    this.stringProvider = stringProvider;
    this.roleInteractor = roleInteractor;
    this.userProfileService = userProfileService;
  }

  @Override
  public RegistrationViewModel get() {
    // Calls every provider on each invocation, in the same order as newInstance's parameter list,
    // which this argument list must keep matching.
    return newInstance(analytics.get(), api.get(), startupPresenter.get(), authRepository.get(), dictionaryRepository.get(), eventBus.get(), logoutObserver.get(), notificationInteractor.get(), sessionManager.get(), registrationInteractor.get(), stringProvider.get(), roleInteractor.get(), userProfileService.get());
  }

  /**
   * Static equivalent of the constructor, taking the same providers in the same order and
   * resolving none of them.
   */
  public static RegistrationFactory create(Provider<AppAnalytics> analytics,
      Provider<RequestExecutor> api, Provider<StartupPresenter> startupPresenter,
      Provider<AuthRepository> authRepository, Provider<DictionaryRepository> dictionaryRepository,
      Provider<EventBus> eventBus, Provider<LogoutObserver> logoutObserver,
      Provider<NotificationInteractor> notificationInteractor, Provider<SessionManager> sessionManager,
      Provider<RegistrationInteractor> registrationInteractor, Provider<StringProvider> stringProvider,
      Provider<RoleInteractor> roleInteractor, Provider<UserProfileService> userProfileService) {
    return new RegistrationFactory(analytics, api, startupPresenter, authRepository, dictionaryRepository, eventBus, logoutObserver, notificationInteractor, sessionManager, registrationInteractor, stringProvider, roleInteractor, userProfileService);
  }

  /**
   * Takes dependencies that are already built and bypasses the providers, so a caller holding
   * instances can build the view model directly.
   */
  public static RegistrationViewModel newInstance(AppAnalytics analytics, RequestExecutor api,
      StartupPresenter startupPresenter, AuthRepository authRepository,
      DictionaryRepository dictionaryRepository, EventBus eventBus, LogoutObserver logoutObserver,
      NotificationInteractor notificationInteractor, SessionManager sessionManager,
      RegistrationInteractor registrationInteractor, StringProvider stringProvider,
      RoleInteractor roleInteractor, UserProfileService userProfileService) {
    // Each call constructs a new view model; nothing is cached in this class.
    return new RegistrationViewModel(analytics, api, startupPresenter, authRepository, dictionaryRepository, eventBus, logoutObserver, notificationInteractor, sessionManager, registrationInteractor, stringProvider, roleInteractor, userProfileService);
  }
}
