package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kz.velreno.systemui.SystemUiController;

/**
 * Supplies SystemUiController via ActivityModule.provideSystemUi. It has no dependencies, so get()
 * only calls the module.
 */
public final class SecureStoreFactory implements Factory<SystemUiController> {
  private final ActivityModule module;

  public SecureStoreFactory(ActivityModule activityModule) {
    this.module = activityModule;
  }

  public static SecureStoreFactory create(ActivityModule activityModule) {
    return new SecureStoreFactory(activityModule);
  }

  public static SystemUiController provideSecureStore(ActivityModule activityModule) {
    SystemUiController provideSystemUi = activityModule.provideSystemUi();
    // A null result throws NullPointerException here.
    Preconditions.checkNotNull(provideSystemUi,
        "Cannot return null from a non-@Nullable @Provides method");
    return provideSystemUi;
  }

  @Override
  public SystemUiController get() {
    return provideSecureStore(module);
  }
}
