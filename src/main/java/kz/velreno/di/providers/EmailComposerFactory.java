/*
 * Adapts ActivityModule's email composer method to Dagger's Factory interface. get() forwards to
 * the static provideEmailComposer, which calls the module each time and keeps nothing.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kz.velreno.platform.email.EmailComposer;

/**
 * Supplies EmailComposer from ActivityModule.provideEmailComposer, which takes no arguments.
 */
public final class EmailComposerFactory implements Factory<EmailComposer> {
  private final ActivityModule module;

  public EmailComposerFactory(ActivityModule module) {
    this.module = module;
  }

  public static EmailComposerFactory create(ActivityModule module) {
    return new EmailComposerFactory(module);
  }

  public static EmailComposer provideEmailComposer(ActivityModule instance) {
    // Throws NullPointerException with the fixed message when the module returns null instead of
    // an EmailComposer.
    return Preconditions.checkNotNull(instance.provideEmailComposer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EmailComposer get() {
    return provideEmailComposer(module);
  }
}
