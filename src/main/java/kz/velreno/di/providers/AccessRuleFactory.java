/*
 * Builds an AccessRule on demand by pulling a RoleInteractor and a UserProfileService from their
 * providers and handing both to AppModule. The static create method is interchangeable with the
 * constructor. The static provideAccessRule lets a caller that already holds both instances skip
 * the providers and still get the same null check.
 */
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

  private final Provider<RoleInteractor> roleInteractorProvider;

  private final Provider<UserProfileService> userProfileServiceProvider;

  public AccessRuleFactory(AppModule appModule,
      Provider<RoleInteractor> roleInteractorProvider,
      Provider<UserProfileService> userProfileServiceProvider) {
    this.module = appModule;
    this.roleInteractorProvider = roleInteractorProvider;
    this.userProfileServiceProvider = userProfileServiceProvider;
  }

  public static AccessRuleFactory create(AppModule appModule,
      Provider<RoleInteractor> roleInteractorProvider,
      Provider<UserProfileService> userProfileServiceProvider) {
    return new AccessRuleFactory(appModule, roleInteractorProvider, userProfileServiceProvider);
  }

  public static AccessRule provideAccessRule(AppModule appModule,
      RoleInteractor roleInteractor,
      UserProfileService userProfileService) {
    AccessRule provideAccessRule =
        appModule.provideAccessRule(roleInteractor, userProfileService);
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // get() never hands out a null rule.
    Preconditions.checkNotNull(provideAccessRule,
        "Cannot return null from a non-@Nullable @Provides method");
    return provideAccessRule;
  }

  @Override
  public AccessRule get() {
    // Java evaluates arguments left to right, so the RoleInteractor is fetched before the
    // UserProfileService; if the first provider throws, the second is never asked.
    return provideAccessRule(module, roleInteractorProvider.get(), userProfileServiceProvider.get());
  }
}
