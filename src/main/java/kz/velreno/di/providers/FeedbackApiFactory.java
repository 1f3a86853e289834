/*
 * Creates a FeedbackApi for each get() by asking the Retrofit provider for an instance and handing
 * it to ApiModule, which turns it into the service.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.api.service.FeedbackApi;
import retrofit2.Retrofit;

public final class FeedbackApiFactory implements Factory<FeedbackApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofit;

  public FeedbackApiFactory(ApiModule apiModule, Provider<Retrofit> retrofitProvider) {
    this.module = apiModule;
    this.retrofit = retrofitProvider;
  }

  public static FeedbackApiFactory create(ApiModule apiModule, Provider<Retrofit> retrofitProvider) {
    return new FeedbackApiFactory(apiModule, retrofitProvider);
  }

  public static FeedbackApi provideFeedbackApi(ApiModule apiModule, Retrofit retrofit) {
    FeedbackApi provideFeedbackApi = apiModule.provideFeedbackApi(retrofit);
    // A null from the module method is rejected with a NullPointerException carrying this message.
    Preconditions.checkNotNull(provideFeedbackApi,
        "Cannot return null from a non-@Nullable @Provides method");
    return provideFeedbackApi;
  }

  @Override
  public FeedbackApi get() {
    // Both the Retrofit lookup and the module call repeat on every invocation; no earlier
    // FeedbackApi is reused.
    return provideFeedbackApi(module, retrofit.get());
  }
}
