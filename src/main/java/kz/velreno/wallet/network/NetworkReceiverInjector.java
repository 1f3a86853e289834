package kz.velreno.wallet.network;

import kz.velreno.events.EventBus;
import kz.velreno.connectivity.ConnectivityChecker;

import okhttp3.OkHttpClient;

/**
 * Assigns the package-private fields of NetworkStateReceiver directly. eventBus and networkChecker
 * must be set before they are used.
 */
public final class NetworkReceiverInjector {
  public static void injectSecondaryRepo(NetworkStateReceiver instance, OkHttpClient secondaryRepo) {
    instance.secondaryRepo = secondaryRepo;
  }

  public static void injectEventBus(NetworkStateReceiver instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectNetworkChecker(NetworkStateReceiver instance,
      ConnectivityChecker networkChecker) {
    instance.networkChecker = networkChecker;
  }

  public static void injectPrimaryRepo(NetworkStateReceiver instance, OkHttpClient primaryRepo) {
    instance.primaryRepo = primaryRepo;
  }
}
