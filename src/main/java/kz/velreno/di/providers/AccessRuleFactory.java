package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.access.AccessRule;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.UserProfileService;

/**
 * Supplies AccessRule via AppModule.provideSettingsStore. That method builds a new
 * RoleOwnershipRule from a RoleInteractor and a UserProfileService each time get() is called.
 */
public final class SettingsStoreFactory implements Factory<AccessRule> {
  private final AppModule module;

  private final Provider<RoleInteractor> sessionProvider;

  private final Provider<UserProfileService> queueProvider;

  public SettingsStoreFactory(AppModule appModule,
      Provider<RoleInteractor> sessionProvider,
      Provider<UserProfileService> queueProvider) {
    this.module = appModule;
    this.sessionProvider = sessionProvider;
    this.queueProvider = queueProvider;
  }

  public static SettingsStoreFactory create(AppModule appModule,
      Provider<RoleInteractor> sessionProvider,
      Provider<UserProfileService> queueProvider) {
    return new SettingsStoreFactory(appModule, sessionProvider, queueProvider);
  }

  /**
   * Static entry for callers that already hold both dependencies. It still rejects a null result
   * with NullPointerException.
   */
  public static AccessRule provideSettingsStore(AppModule appModule,
      RoleInteractor sessionStore,
      UserProfileService queueManager) {
    AccessRule provideSettingsStore =
        appModule.provideSettingsStore(sessionStore, queueManager);
    Preconditions.checkNotNull(provideSettingsStore,
        "Cannot return null from a non-@Nullable @Provides method");
    return provideSettingsStore;
  }

  @Override
  public AccessRule get() {
    return provideSettingsStore(module, sessionProvider.get(), queueProvider.get());
  }
}
