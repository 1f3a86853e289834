/*
 * Broadcast receiver that remembers the last connectivity state and acts only when that state
 * changes. On reconnect it evicts the pooled connections of both HTTP clients on an I/O thread,
 * then posts a connected event on the main thread. On loss it posts a disconnected event at once.
 * The remembered state is seeded from the checker at construction, so a first broadcast that
 * matches it does nothing.
 */
package kz.velreno.wallet.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kz.velreno.common.extensions.RxExtensionsKt;
import kz.velreno.di.component.AppInjector;
import kz.velreno.events.EventBus;
import kz.velreno.events.model.NetworkConnectedEvent;
import kz.velreno.events.model.NetworkDisconnectedEvent;
import kz.velreno.connectivity.ConnectivityChecker;

import okhttp3.OkHttpClient;

public class NetworkStateReceiver extends BroadcastReceiver {

  EventBus eventBus;
  ConnectivityChecker networkChecker;
  OkHttpClient primaryHttpClient;
  OkHttpClient secondaryHttpClient;

  private Disposable subscription;
  private boolean connected;

  public NetworkStateReceiver(AppInjector component) {
    component.injectPresenter(this);
    connected = networkChecker.isConnected();
  }

  private void syncData() {
    // A reconnect that arrives while an earlier eviction is still running disposes that eviction,
    // so only the latest one posts an event.
    if (subscription != null) {
      RxExtensionsKt.disposeSafely(subscription);
    }

    subscription =
        Completable
            .fromAction(() -> {
              // Evicting closes idle sockets opened on the previous network, so later requests
              // open fresh connections.
              primaryHttpClient.connectionPool().evictAll();
              secondaryHttpClient.connectionPool().evictAll();
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                () -> {
                  eventBus.post(new NetworkConnectedEvent());
                  // The subscription is cleared on both success and error, so the next syncData
                  // call has no finished subscription to dispose.
                  subscription = null;
                },
                e -> subscription = null
            );
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    boolean connected = networkChecker.isConnected();

    // Only react when the connectivity state actually changes
    if (connected != this.connected) {
      if (connected) {
        timber.log.Timber.d("NETWORK CONNECTED");
        syncData();
      } else {
        timber.log.Timber.d("NETWORK CONNECTION LOST");
        eventBus.post(new NetworkDisconnectedEvent());
      }

      // The stored state is updated only after the event is dispatched, so a repeated broadcast
      // with the same state is ignored.
      this.connected = connected;
    }
  }
}
