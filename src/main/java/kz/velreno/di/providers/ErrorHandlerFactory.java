/*
 * Turns ActivityModule.provideErrorHandler into a Factory. Its only state is the module and the
 * Notifier provider, both set once in the constructor. get() combines them through the static
 * provideErrorHandler, so callers that already hold a Notifier can build an ErrorHandler without
 * the factory.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.ui.base.error.ErrorHandler;
import kz.velreno.snackbar.Notifier;

/**
 * Supplies ErrorHandler through ActivityModule.provideErrorHandler, passing a Notifier
 * freshly taken from notifierProvider on each get().
 */
public final class ErrorHandlerFactory implements Factory<ErrorHandler> {
  private final ActivityModule module;

  private final Provider<Notifier> notifierProvider;

  public ErrorHandlerFactory(ActivityModule module, Provider<Notifier> notifierProvider) {
    this.module = module;
    this.notifierProvider = notifierProvider;
  }

  public static ErrorHandlerFactory create(ActivityModule module, Provider<Notifier> notifierProvider) {
    return new ErrorHandlerFactory(module, notifierProvider);
  }

  public static ErrorHandler provideErrorHandler(ActivityModule instance, Notifier notifier) {
    // A null return from the module becomes a NullPointerException with the fixed message.
    return Preconditions.checkNotNull(instance.provideErrorHandler(notifier), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ErrorHandler get() {
    return provideErrorHandler(module, notifierProvider.get());
  }
}
