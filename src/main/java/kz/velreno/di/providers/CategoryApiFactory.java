/*
 * Yields a CategoryApi by calling ApiModule.provideCategoryApi with a Retrofit obtained from the
 * provider at get time. The static provide performs the module call and the null check, so get
 * only looks up the dependency and delegates.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.api.service.CategoryApi;
import retrofit2.Retrofit;

/**
 * Supplies CategoryApi through ApiModule.provideCategoryApi, using a Retrofit taken from the provider.
 */
public final class CategoryApiFactory implements Factory<CategoryApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CategoryApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static CategoryApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CategoryApiFactory(module, retrofitProvider);
  }

  public static CategoryApi provide(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideCategoryApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CategoryApi get() {
    // No result is kept here, so two get calls run the module method twice.
    return provide(module, retrofitProvider.get());
  }
}
