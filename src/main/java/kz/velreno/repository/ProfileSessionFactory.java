package kz.velreno.repository;

import kz.velreno.api.result.ResponseParser;
import kz.velreno.api.service.SettingsApi;

/**
 * Builds SettingsRepository. Constructor order is ResponseParser, then SettingsApi, whatever the
 * store and mapper names suggest.
 */
public final class ProfileSessionFactory implements h.b.c_2<SettingsRepository> {
  private final k.a.a<ResponseParser> storeProvider;

  private final k.a.a<SettingsApi> mapperProvider;

  public ProfileSessionFactory(k.a.a<ResponseParser> storeProvider,
      k.a.a<SettingsApi> mapperProvider) {
    this.storeProvider = storeProvider;
    this.mapperProvider = mapperProvider;
  }

  public static ProfileSessionFactory create(k.a.a<ResponseParser> storeProvider,
      k.a.a<SettingsApi> mapperProvider) {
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
