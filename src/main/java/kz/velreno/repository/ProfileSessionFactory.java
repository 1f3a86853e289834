package kz.velreno.repository;

import kz.velreno.api.result.ResponseParser;
import kz.velreno.api.service.SettingsApi;

/**
 * Builds SettingsRepository. Constructor order is ResponseParser, then SettingsApi, whatever the
 * store and mapper names suggest.
 */
public final class ProfileSessionFactory implements dagger.internal.Factory<SettingsRepository> {
  private final javax.inject.Provider<ResponseParser> storeProvider;

  private final javax.inject.Provider<SettingsApi> mapperProvider;

  public ProfileSessionFactory(javax.inject.Provider<ResponseParser> storeProvider,
      javax.inject.Provider<SettingsApi> mapperProvider) {
    this.storeProvider = storeProvider;
    this.mapperProvider = mapperProvider;
  }

  public static ProfileSessionFactory create(javax.inject.Provider<ResponseParser> storeProvider,
      javax.inject.Provider<SettingsApi> mapperProvider) {
    return new ProfileSessionFactory(storeProvider, mapperProvider);
  }

  public static SettingsRepository newInstance(ResponseParser store, SettingsApi mapper) {
    return new SettingsRepository(store, mapper);
  }

  @Override
  public SettingsRepository get() {
    // Each call returns a new SettingsRepository.
    return newInstance(storeProvider.get(), mapperProvider.get());
  }
}
