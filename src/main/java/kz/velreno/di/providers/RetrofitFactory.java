/*
 * Builds the Retrofit instance through ApiModule from three inputs: an OkHttpClient, a Gson and an
 * EnvironmentManager. get() resolves all three from their providers and passes them, with the
 * module, to the static provideRetrofit, which null-checks the result. Nothing is cached here, so
 * each get() repeats the three lookups and the module call.
 */
package kz.velreno.di.providers;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.buildinfo.EnvironmentManager;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<EnvironmentManager> environmentManagerProvider;

  public RetrofitFactory(ApiModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<EnvironmentManager> environmentManagerProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.environmentManagerProvider = environmentManagerProvider;
  }

  public static RetrofitFactory create(ApiModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider,
      Provider<EnvironmentManager> environmentManagerProvider) {
    return new RetrofitFactory(module, okHttpClientProvider, gsonProvider, environmentManagerProvider);
  }

  public static Retrofit provideRetrofit(ApiModule instance, OkHttpClient okHttpClient, Gson gson,
      EnvironmentManager environmentManager) {
    // A null from the module throws NullPointerException with the fixed message; otherwise the
    // module's Retrofit is returned as is.
    return Preconditions.checkNotNull(instance.provideRetrofit(okHttpClient, gson, environmentManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Retrofit get() {
    // Arguments resolve left to right: OkHttpClient, then Gson, then EnvironmentManager. A
    // provider that throws stops the lookups after it.
    return provideRetrofit(module, okHttpClientProvider.get(), gsonProvider.get(), environmentManagerProvider.get());
  }
}
