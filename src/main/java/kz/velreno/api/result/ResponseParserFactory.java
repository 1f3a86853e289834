/*
 * Dagger factory for ResponseParser. create() wraps a Gson provider, and get() reads it once per
 * call and passes the result to newInstance, which builds the parser.
 */
package kz.velreno.api.result;

import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new ResponseParser around whatever Gson the provider returns on each get().
 */
public final class ResponseParserFactory implements Factory<ResponseParser> {
  private final Provider<Gson> gsonProvider;

  public ResponseParserFactory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ResponseParser get() {
    return newInstance(gsonProvider.get());
  }

  public static ResponseParserFactory create(Provider<Gson> gsonProvider) {
    return new ResponseParserFactory(gsonProvider);
  }

  /**
   * Lets code that already holds a Gson build a parser the same way get() does.
   */
  public static ResponseParser newInstance(Gson gson) {
    return new ResponseParser(gson);
  }
}
