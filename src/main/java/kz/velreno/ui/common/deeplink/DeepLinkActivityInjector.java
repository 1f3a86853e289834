/*
 * Static setters that write the deep-link parser and handler straight into a given
 * DeepLinkActivity's fields, without checks.
 */
package kz.velreno.ui.common.deeplink;

public final class DeepLinkActivityInjector {
  public static void injectDeepLinkParser(DeepLinkActivity instance,
      DeepLinkParser deepLinkParser) {
    instance.deepLinkParser = deepLinkParser;
  }

  public static void injectGlobalDeepLinkHandler(DeepLinkActivity instance,
      DeepLinkHandler globalDeepLinkHandler) {
    instance.globalDeepLinkHandler = globalDeepLinkHandler;
  }
}
