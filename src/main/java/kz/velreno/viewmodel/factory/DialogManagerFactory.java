/*
 * Supplies DialogManager objects for Dagger by taking an ActivityProvider from the stored provider
 * and passing it to the DialogManager constructor through the static newInstance.
 */
package kz.velreno.viewmodel.factory;

import dagger.internal.Factory;
import javax.inject.Provider;

import kz.velreno.resources.activity.ActivityProvider;

/**
 * Dagger factory for DialogManager. Each get() returns a new DialogManager built from the
 * activityProviderProvider's current ActivityProvider.
 */
public final class DialogManagerFactory implements Factory<DialogManager> {
  private final Provider<ActivityProvider> activityProviderProvider;

  public DialogManagerFactory(Provider<ActivityProvider> activityProviderProvider) {
    this.activityProviderProvider = activityProviderProvider;
  }

  /**
   * Only wraps the provider: no ActivityProvider is requested until get() runs.
   */
  public static DialogManagerFactory create(Provider<ActivityProvider> activityProviderProvider) {
    return new DialogManagerFactory(activityProviderProvider);
  }

  public static DialogManager newInstance(ActivityProvider activityProvider) {
    return new DialogManager(activityProvider);
  }

  @Override
  public DialogManager get() {
    // The provider is asked again on every call, so separate DialogManagers may hold different
    // ActivityProvider objects.
    return newInstance(activityProviderProvider.get());
  }
}
