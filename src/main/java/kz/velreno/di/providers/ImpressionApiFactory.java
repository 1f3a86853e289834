/*
 * Supplies ImpressionApi by running ApiModule.provideImpressionApi on a Retrofit fetched from its
 * provider each time get() is called.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.api.service.ImpressionApi;
import retrofit2.Retrofit;

public final class ImpressionApiFactory implements Factory<ImpressionApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofit;

  public ImpressionApiFactory(ApiModule apiModule, Provider<Retrofit> retrofitProvider) {
    this.module = apiModule;
    this.retrofit = retrofitProvider;
  }

  public static ImpressionApiFactory create(ApiModule apiModule, Provider<Retrofit> retrofitProvider) {
    return new ImpressionApiFactory(apiModule, retrofitProvider);
  }

  public static ImpressionApi provideImpressionApi(ApiModule apiModule, Retrofit retrofit) {
    ImpressionApi provideImpressionApi = apiModule.provideImpressionApi(retrofit);
    // A null service from the module causes a NullPointerException carrying this message.
    Preconditions.checkNotNull(provideImpressionApi,
        "Cannot return null from a non-@Nullable @Provides method");
    return provideImpressionApi;
  }

  @Override
  public ImpressionApi get() {
    // The provider is queried here rather than in the constructor, so building the factory does
    // not create a Retrofit.
    return provideImpressionApi(module, retrofit.get());
  }
}
