package kz.velreno;

import javax.inject.Provider;

import kz.velreno.preferences.PinPrefs;

/**
 * Each get() builds a new AppLifecycle from whatever PinPrefs sourceProvider returns at that
 * moment.
 */
public final class RepositoryFactory implements dagger.internal.Factory<AppLifecycle> {
  private final Provider<PinPrefs> sourceProvider;

  public RepositoryFactory(Provider<PinPrefs> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static RepositoryFactory create(Provider<PinPrefs> sourceProvider) {
    return new RepositoryFactory(sourceProvider);
  }

  public static AppLifecycle newInstance(PinPrefs source) {
    return new AppLifecycle(source);
  }

  @Override
  public AppLifecycle get() {
    return newInstance(sourceProvider.get());
  }
}
