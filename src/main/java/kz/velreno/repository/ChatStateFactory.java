package kz.velreno.repository;

import kz.velreno.api.result.ResponseParser;
import kz.velreno.api.service.BranchApi;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.app.media.loader.ImageLoader;

/**
 * Builds OrganizationRepository. apiProvider holds kz.velreno.app.media.loader.ImageLoader, a
 * different type from the data-layer ImageLoader that ImageRepositoryFactory takes.
 */
public final class ChatStateFactory implements h.b.c_2<OrganizationRepository> {
  private final k.a.a<ImageLoader> apiProvider;

  private final k.a.a<LogoutInteractor> settingsProvider;

  private final k.a.a<BranchApi> cacheProvider;

  private final k.a.a<StringProvider> analyticsProvider;

  private final k.a.a<ResponseParser> storeProvider;

  public ChatStateFactory(k.a.a<ImageLoader> apiProvider,
      k.a.a<LogoutInteractor> settingsProvider, k.a.a<BranchApi> cacheProvider,
      k.a.a<StringProvider> analyticsProvider, k.a.a<ResponseParser> storeProvider) {
    this.apiProvider = apiProvider;
    this.settingsProvider = settingsProvider;
    this.cacheProvider = cacheProvider;
    this.analyticsProvider = analyticsProvider;
    this.storeProvider = storeProvider;
  }

  public static ChatStateFactory create(k.a.a<ImageLoader> apiProvider,
      k.a.a<LogoutInteractor> settingsProvider, k.a.a<BranchApi> cacheProvider,
      k.a.a<StringProvider> analyticsProvider, k.a.a<ResponseParser> storeProvider) {
    return new ChatStateFactory(apiProvider, settingsProvider, cacheProvider, analyticsProvider, storeProvider);
  }

  public static OrganizationRepository newInstance(ImageLoader api, LogoutInteractor settings,
      BranchApi cache, StringProvider analytics, ResponseParser store) {
    return new OrganizationRepository(api, settings, cache, analytics, store);
  }

  @Override
  public OrganizationRepository get() {
    // Providers are asked in constructor order, and each call returns a new repository.
    return newInstance(apiProvider.get(), settingsProvider.get(), cacheProvider.get(), analyticsProvider.get(), storeProvider.get());
  }
}
