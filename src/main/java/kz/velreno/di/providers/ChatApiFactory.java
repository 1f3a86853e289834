/*
 * Supplies a ChatApi by passing a Retrofit from the provider to ApiModule.provideChatApi; get
 * resolves the Retrofit and delegates to the static provide.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.chat.api.ChatApi;
import retrofit2.Retrofit;

public final class ChatApiFactory implements Factory<ChatApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ChatApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ChatApi provide(ApiModule instance, Retrofit retrofit) {
    // A null return from provideChatApi becomes a NullPointerException with the fixed message
    // instead of being handed to callers.
    return Preconditions.checkNotNull(instance.provideChatApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChatApiFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ChatApiFactory(module, retrofitProvider);
  }

  @Override
  public ChatApi get() {
    return provide(module, retrofitProvider.get());
  }
}
