/*
 * Supplies UserApi by passing a Retrofit from its provider to ApiModule.provideUserApi on every
 * get() and rejecting a null result.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.api.service.UserApi;
import retrofit2.Retrofit;

public final class UserApiFactory implements Factory<UserApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofit;

  public UserApiFactory(ApiModule apiModule, Provider<Retrofit> retrofitProvider) {
    this.module = apiModule;
    this.retrofit = retrofitProvider;
  }

  public static UserApiFactory create(ApiModule apiModule, Provider<Retrofit> retrofitProvider) {
    return new UserApiFactory(apiModule, retrofitProvider);
  }

  public static UserApi provideUserApi(ApiModule apiModule, Retrofit retrofit) {
    UserApi provideUserApi = apiModule.provideUserApi(retrofit);
    // A null from provideUserApi makes checkNotNull throw a NullPointerException carrying this
    // message.
    Preconditions.checkNotNull(provideUserApi,
        "Cannot return null from a non-@Nullable @Provides method");
    return provideUserApi;
  }

  @Override
  public UserApi get() {
    // The Retrofit lookup and the module call both happen here at call time; the constructor only
    // stores the provider.
    return provideUserApi(module, retrofit.get());
  }
}
