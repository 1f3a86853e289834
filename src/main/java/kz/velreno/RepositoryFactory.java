package kz.velreno;

import k.a.a;

import kz.velreno.preferences.PinPrefs;

/**
 * Each get() builds a new AppLifecycle from whatever PinPrefs sourceProvider returns at that
 * moment.
 */
public final class RepositoryFactory implements h.b.c_2<AppLifecycle> {
  private final a<PinPrefs> sourceProvider;

  public RepositoryFactory(a<PinPrefs> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static RepositoryFactory create(a<PinPrefs> sourceProvider) {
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
