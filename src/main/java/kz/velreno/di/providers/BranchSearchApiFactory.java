/*
 * Resolves a BranchSearchApi lazily. The constructor and create only store the module and Retrofit
 * provider, and the Retrofit is fetched only when get runs.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.api.service.BranchSearchApi;
import retrofit2.Retrofit;

/**
 * Supplies the BranchSearchApi built by ApiModule.provideBranchSearchApi from a Retrofit taken from the
 * provider.
 */
public final class BranchSearchApiFactory implements Factory<BranchSearchApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public BranchSearchApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static BranchSearchApiFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new BranchSearchApiFactory(module, retrofitProvider);
  }

  public static BranchSearchApi provide(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideBranchSearchApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BranchSearchApi get() {
    // The Retrofit is requested anew on each call and forwarded to provide, which throws
    // NullPointerException if the module yields null instead of a BranchSearchApi.
    return provide(module, retrofitProvider.get());
  }
}
