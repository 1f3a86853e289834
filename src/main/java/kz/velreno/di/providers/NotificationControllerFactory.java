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
  private final AppModule module;

  private final Provider<EventBus> userProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<BadgeCounter> networkConfigProvider;

  private final Provider<StringProvider> cacheProvider;

  private final Provider<RoleInteractor> storageProvider;

  private final Provider<SessionManager> catalogProvider;

  /**
   * Module and providers are stored unchecked, so a null one fails only when get runs.
   */
  public NotificationControllerFactory(AppModule module, Provider<EventBus> userProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<BadgeCounter> networkConfigProvider, Provider<StringProvider> cacheProvider,
      Provider<RoleInteractor> storageProvider, Provider<SessionManager> catalogProvider) {
    this.module = module;
    this.userProvider = userProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.networkConfigProvider = networkConfigProvider;
    this.cacheProvider = cacheProvider;
    this.storageProvider = storageProvider;
    this.catalogProvider = catalogProvider;
  }

  public static NotificationControllerFactory create(AppModule module, Provider<EventBus> userProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<BadgeCounter> networkConfigProvider,
      Provider<StringProvider> cacheProvider, Provider<RoleInteractor> storageProvider,
      Provider<SessionManager> catalogProvider) {
    return new NotificationControllerFactory(module, userProvider, imageLoaderProvider, networkConfigProvider, cacheProvider, storageProvider, catalogProvider);
  }

  /**
   * Parameter order must match the module method. All six types differ, so a swapped argument
   * fails to compile.
   */
  public static NotificationController provide(AppModule instance, EventBus provider,
      ImageLoader loader, BadgeCounter manager, StringProvider provider1,
      RoleInteractor repository, SessionManager manager1) {
    // A null from the module throws NullPointerException with this message instead of reaching the
    // caller.
    return Preconditions.checkNotNull(instance.provideNotificationController(provider, loader, manager, provider1, repository, manager1), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NotificationController get() {
    // Providers are asked left to right in this order. If one throws, the later ones and the
    // module are never called. Each provider is matched by type, not field name.
    return provide(module, userProvider.get(), imageLoaderProvider.get(), networkConfigProvider.get(), cacheProvider.get(), storageProvider.get(), catalogProvider.get());
  }
}
