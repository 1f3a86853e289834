/*
 * Hooks ApiModule's related-branch API method into Dagger's Factory interface. get() takes a
 * Retrofit from the provider and forwards it, with the stored module, to the static
 * provideRelatedBranchApi. That method does the module call and the null check, so direct callers
 * get the same behaviour.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.api.service.RelatedBranchApi;
import retrofit2.Retrofit;

/**
 * Supplies RelatedBranchApi through ApiModule.provideRelatedBranchApi, using a Retrofit fetched on each
 * get(). Nothing is cached.
 */
public final class RelatedBranchApiFactory implements Factory<RelatedBranchApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Both references are kept unchecked for the factory's lifetime; a null shows up only when get()
   * uses it.
   */
  public RelatedBranchApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static RelatedBranchApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RelatedBranchApiFactory(module, retrofitProvider);
  }

  /**
   * A null from provideRelatedBranchApi throws NullPointerException.
   */
  public static RelatedBranchApi provideRelatedBranchApi(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideRelatedBranchApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RelatedBranchApi get() {
    return provideRelatedBranchApi(module, retrofitProvider.get());
  }
}
