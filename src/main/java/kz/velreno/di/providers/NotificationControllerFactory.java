/*
 * Builds a NotificationController from six dependencies and the AppModule. The constructor and
 * create only record the providers. get resolves all six at call time and passes them to the
 * static provide, which invokes provideNotificationController and rejects a null result. Because
 * resolution happens on each call, the controller receives whatever the providers return at that
 * moment.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.preferences.SessionManager;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.data.provider.imageloader.ImageLoader;
import kz.velreno.events.EventBus;
import kz.velreno.badge.BadgeCounter;
import kz.velreno.notification.NotificationController;

/**
 * Supplies NotificationController from AppModule.provideNotificationController, which takes six dependencies,
 * each read from its own Provider on every get call.
 */
public final class NotificationControllerFactory implements Factory<NotificationController> {
  /**
   * Module held for the factory's lifetime; every get uses this same instance.
   */
  private final AppModule module;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  /**
   * Provider for the BadgeCounter argument; get queries it only after the event bus and image
   * loader providers have returned.
   */
  private final Provider<BadgeCounter> badgeCounterProvider;

  private final Provider<StringProvider> stringProviderProvider;

  private final Provider<RoleInteractor> roleInteractorProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Assigns fields only and touches no provider, so construction does not trigger dependency
   * creation.
   */
  public NotificationControllerFactory(AppModule module, Provider<EventBus> eventBusProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<BadgeCounter> badgeCounterProvider, Provider<StringProvider> stringProviderProvider,
      Provider<RoleInteractor> roleInteractorProvider, Provider<SessionManager> sessionManagerProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.badgeCounterProvider = badgeCounterProvider;
    this.stringProviderProvider = stringProviderProvider;
    this.roleInteractorProvider = roleInteractorProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  /**
   * Static equivalent of the constructor, with the same parameter order.
   */
  public static NotificationControllerFactory create(AppModule module, Provider<EventBus> eventBusProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<BadgeCounter> badgeCounterProvider,
      Provider<StringProvider> stringProviderProvider, Provider<RoleInteractor> roleInteractorProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new NotificationControllerFactory(module, eventBusProvider, imageLoaderProvider, badgeCounterProvider, stringProviderProvider, roleInteractorProvider, sessionManagerProvider);
  }

  /**
   * Lets callers that already hold the six objects skip the providers. checkNotNull passes a
   * non-null controller through and otherwise throws NullPointerException with the fixed message.
   */
  public static NotificationController provide(AppModule instance, EventBus eventBus,
      ImageLoader imageLoader, BadgeCounter badgeCounter, StringProvider stringProvider,
      RoleInteractor roleInteractor, SessionManager sessionManager) {
    return Preconditions.checkNotNull(instance.provideNotificationController(eventBus, imageLoader, badgeCounter, stringProvider, roleInteractor, sessionManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Nothing is kept between calls, so two calls run every provider and the module twice.
   */
  @Override
  public NotificationController get() {
    // Providers are asked left to right in this order. If one throws, the later ones and the
    // module are never called.
    return provide(module, eventBusProvider.get(), imageLoaderProvider.get(), badgeCounterProvider.get(), stringProviderProvider.get(), roleInteractorProvider.get(), sessionManagerProvider.get());
  }
}
