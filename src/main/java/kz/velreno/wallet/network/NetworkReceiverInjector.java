/*
 * Static setters that fill the package-private dependency fields of NetworkStateReceiver. The
 * receiver reads each of these fields without a null check, and it reads networkChecker inside its
 * own constructor, so every field must be assigned before it is used.
 */
package kz.velreno.wallet.network;

import kz.velreno.events.EventBus;
import kz.velreno.connectivity.ConnectivityChecker;

import okhttp3.OkHttpClient;

public final class NetworkReceiverInjector {
  public static void injectSecondaryHttpClient(NetworkStateReceiver instance, OkHttpClient secondaryHttpClient) {
    instance.secondaryHttpClient = secondaryHttpClient;
  }

  public static void injectEventBus(NetworkStateReceiver instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectNetworkChecker(NetworkStateReceiver instance,
      ConnectivityChecker networkChecker) {
    instance.networkChecker = networkChecker;
  }

  public static void injectPrimaryHttpClient(NetworkStateReceiver instance, OkHttpClient primaryHttpClient) {
    instance.primaryHttpClient = primaryHttpClient;
  }
}
