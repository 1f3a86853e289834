/*
 * Dagger factory for ChatContactsRepository: create wraps four providers, and get pulls one value
 * from each and passes them to newInstance, which calls the repository constructor directly.
 */
package kz.velreno.chat.api;

import dagger.internal.Factory;
import javax.inject.Provider;
import kz.velreno.api.result.ResponseParser;
import kz.velreno.preferences.SessionManager;
import kz.velreno.repository.RoleInteractor;

public final class ChatContactsRepositoryFactory implements Factory<ChatContactsRepository> {
  private final Provider<ChatApi> chatApi;

  private final Provider<SessionManager> sessionManager;

  private final Provider<ResponseParser> responseParser;

  private final Provider<RoleInteractor> roleInteractor;

  public ChatContactsRepositoryFactory(Provider<ChatApi> chatApi,
      Provider<SessionManager> sessionManager, Provider<ResponseParser> responseParser,
      Provider<RoleInteractor> roleInteractor) {
    this.chatApi = chatApi;
    this.sessionManager = sessionManager;
    this.responseParser = responseParser;
    this.roleInteractor = roleInteractor;
  }

  @Override
  public ChatContactsRepository get() {
    // Each call builds a new repository; whether the dependencies are shared depends on what the
    // providers return.
    return newInstance(chatApi.get(), sessionManager.get(), responseParser.get(), roleInteractor.get());
  }

  public static ChatContactsRepositoryFactory create(Provider<ChatApi> chatApi,
      Provider<SessionManager> sessionManager, Provider<ResponseParser> responseParser,
      Provider<RoleInteractor> roleInteractor) {
    return new ChatContactsRepositoryFactory(chatApi, sessionManager, responseParser, roleInteractor);
  }

  /**
   * Lets callers holding already-resolved dependencies build the repository without providers;
   * arguments go to the constructor in the same order.
   */
  public static ChatContactsRepository newInstance(ChatApi chatApi, SessionManager sessionManager,
      ResponseParser responseParser, RoleInteractor roleInteractor) {
    return new ChatContactsRepository(chatApi, sessionManager, responseParser, roleInteractor);
  }
}
