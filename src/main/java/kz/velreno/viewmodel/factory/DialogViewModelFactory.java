package kz.velreno.viewmodel.factory;

import dagger.internal.Factory;
import javax.inject.Provider;

import kz.velreno.resources.activity.ActivityProvider;

/**
 * Dagger factory for DialogManager. Each get() returns a new DialogManager built from the
 * provider's current ActivityProvider.
 */
public final class DialogViewModelFactory implements Factory<DialogManager> {
  private final Provider<ActivityProvider> provider;

  public DialogViewModelFactory(Provider<ActivityProvider> provider) {
    this.provider = provider;
  }

  public static DialogViewModelFactory create(Provider<ActivityProvider> provider) {
    return new DialogViewModelFactory(provider);
  }

  public static DialogManager newInstance(ActivityProvider activityProvider) {
    return new DialogManager(activityProvider);
  }

  @Override
  public DialogManager get() {
    return newInstance(provider.get());
  }
}
