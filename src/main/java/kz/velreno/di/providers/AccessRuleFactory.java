package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.access.AccessRule;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.UserProfileService;

/**
 * Supplies AccessRule via AppModule.provideAccessRule. That method builds a new
 * RoleOwnershipRule from a RoleInteractor and a UserProfileService each time get() is called.
 */
public final class AccessRuleFactory implements Factory<AccessRule> {
  private final AppModule module;

  private final Provider<RoleInteractor> sessionProvider;

  private final Provider<UserProfileService> queueProvider;

  public AccessRuleFactory(AppModule appModule,
      Provider<RoleInteractor> sessionProvider,
      Provider<UserProfileService> queueProvider) {
    this.module = appModule;
    this.sessionProvider = sessionProvider;
    this.queueProvider = queueProvider;
  }

  public static AccessRuleFactory create(AppModule appModule,
      Provider<RoleInteractor> sessionProvider,
      Provider<UserProfileService> queueProvider) {
    return new AccessRuleFactory(appModule, sessionProvider, queueProvider);
  }

  /**
   * Static entry for callers that already hold both dependencies. It still rejects a null result
   * with NullPointerException.
   */
  public static AccessRule provideAccessRule(AppModule appModule,
      RoleInteractor sessionStore,
      UserProfileService queueManager) {
    AccessRule provideAccessRule =
        appModule.provideAccessRule(sessionStore, queueManager);
    Preconditions.checkNotNull(provideAccessRule,
        "Cannot return null from a non-@Nullable @Provides method");
    return provideAccessRule;
  }

  @Override
  public AccessRule get() {
    return provideAccessRule(module, sessionProvider.get(), queueProvider.get());
  }
}
