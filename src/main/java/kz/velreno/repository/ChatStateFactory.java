package kz.velreno.repository;

import kz.velreno.api.result.ResponseParser;
import kz.velreno.api.service.BranchApi;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.core.common.image.ImageLoader;

/**
 * Builds OrganizationRepository. apiProvider holds kz.velreno.core.common.image.ImageLoader, a
 * different type from the data-layer ImageLoader that ImageRepositoryFactory takes.
 */
public final class ChatStateFactory implements dagger.internal.Factory<OrganizationRepository> {
  private final javax.inject.Provider<ImageLoader> apiProvider;

  private final javax.inject.Provider<LogoutObserver> settingsProvider;

  private final javax.inject.Provider<BranchApi> cacheProvider;

  private final javax.inject.Provider<StringProvider> analyticsProvider;

  private final javax.inject.Provider<ResponseParser> storeProvider;

  public ChatStateFactory(javax.inject.Provider<ImageLoader> apiProvider,
      javax.inject.Provider<LogoutObserver> settingsProvider, javax.inject.Provider<BranchApi> cacheProvider,
      javax.inject.Provider<StringProvider> analyticsProvider, javax.inject.Provider<ResponseParser> storeProvider) {
    this.apiProvider = apiProvider;
    this.settingsProvider = settingsProvider;
    this.cacheProvider = cacheProvider;
    this.analyticsProvider = analyticsProvider;
    this.storeProvider = storeProvider;
  }

  public static ChatStateFactory create(javax.inject.Provider<ImageLoader> apiProvider,
      javax.inject.Provider<LogoutObserver> settingsProvider, javax.inject.Provider<BranchApi> cacheProvider,
      javax.inject.Provider<StringProvider> analyticsProvider, javax.inject.Provider<ResponseParser> storeProvider) {
    return new ChatStateFactory(apiProvider, settingsProvider, cacheProvider, analyticsProvider, storeProvider);
  }

  public static OrganizationRepository newInstance(ImageLoader api, LogoutObserver settings,
      BranchApi cache, StringProvider analytics, ResponseParser store) {
    return new OrganizationRepository(api, settings, cache, analytics, store);
  }

  @Override
  public OrganizationRepository get() {
    // Providers are asked in constructor order, and each call returns a new repository.
    return newInstance(apiProvider.get(), settingsProvider.get(), cacheProvider.get(), analyticsProvider.get(), storeProvider.get());
  }
}
