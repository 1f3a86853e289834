/*
 * Supplies SettingsRepository instances by resolving a ResponseParser provider and a SettingsApi
 * provider on each get(). The two values pass through newInstance to the SettingsRepository
 * constructor.
 */
package kz.velreno.repository;

import kz.velreno.api.result.ResponseParser;
import kz.velreno.api.service.SettingsApi;

/**
 * Builds SettingsRepository. Constructor order is ResponseParser, then SettingsApi.
 */
public final class ProfileSessionFactory implements dagger.internal.Factory<SettingsRepository> {
  private final javax.inject.Provider<ResponseParser> responseParserProvider;

  private final javax.inject.Provider<SettingsApi> settingsApiProvider;

  public ProfileSessionFactory(javax.inject.Provider<ResponseParser> responseParserProvider,
      javax.inject.Provider<SettingsApi> settingsApiProvider) {
    this.responseParserProvider = responseParserProvider;
    this.settingsApiProvider = settingsApiProvider;
  }

  public static ProfileSessionFactory create(javax.inject.Provider<ResponseParser> responseParserProvider,
      javax.inject.Provider<SettingsApi> settingsApiProvider) {
    return new ProfileSessionFactory(responseParserProvider, settingsApiProvider);
  }

  public static SettingsRepository newInstance(ResponseParser responseParser, SettingsApi settingsApi) {
    return new SettingsRepository(responseParser, settingsApi);
  }

  @Override
  public SettingsRepository get() {
    // Each call resolves both providers afresh and returns a new SettingsRepository. Because the
    // two parameter types differ, swapping them would not compile.
    return newInstance(responseParserProvider.get(), settingsApiProvider.get());
  }
}
