/*
 * Static setters that fill the api, event bus and connectivity fields of an
 * InitializableViewModel.Dependencies holder, one field per call, storing each value as given with
 * no null check, so a repeat call overwrites the earlier value.
 */
package kz.velreno.base;

import kz.velreno.api.result.RequestExecutor;
import kz.velreno.events.EventBus;
import kz.velreno.connectivity.ConnectivityChecker;

public final class BuilderInjector {
  public static void injectApi(InitializableViewModel.Dependencies dependencies, RequestExecutor instance) {
    dependencies.api = instance;
  }

  public static void injectEventBus(InitializableViewModel.Dependencies dependencies, EventBus instance) {
    dependencies.eventBus = instance;
  }

  public static void injectNetworkStatus(InitializableViewModel.Dependencies dependencies, ConnectivityChecker instance) {
    dependencies.networkStatus = instance;
  }

}
