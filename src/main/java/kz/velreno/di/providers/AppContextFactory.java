/*
 * Hands out the application Context obtained through AppModule, asking the module again on every
 * get() and rejecting a null result with a NullPointerException.
 */
package kz.velreno.di.providers;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppContextFactory implements Factory<Context> {
  private final AppModule module;

  public AppContextFactory(AppModule appModule) {
    this.module = appModule;
  }

  public static Context provideAppContext(AppModule appModule) {
    Context provideAppContext = appModule.provideAppContext();
    Preconditions.checkNotNull(provideAppContext,
        "Cannot return null from a non-@Nullable @Provides method");
    return provideAppContext;
  }

  public static AppContextFactory create(AppModule appModule) {
    return new AppContextFactory(appModule);
  }

  @Override
  public Context get() {
    // No providers are involved, so this call has no other dependencies to resolve first.
    return provideAppContext(module);
  }
}
