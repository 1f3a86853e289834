/*
 * Runs the logout call of a lazily resolved NotificationInteractor on the IO scheduler and sends a
 * signal to listeners, which receive it on the main thread. The subscription field stops a second
 * logout from starting while one is still running.
 */
package kz.velreno.repository

import dagger.Lazy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.processors.PublishProcessor
import kz.velreno.common.extensions.disposeSafely

class LogoutObserver(
  private val lazyNotificationInteractor: Lazy<NotificationInteractor?>
) {

  private val logoutProcessor: PublishProcessor<Any> = PublishProcessor.create()
  private var subscription: Disposable? = null

  private fun hasSubscription(): Boolean {
    return subscription != null
  }

  fun observeLogout(listener: Runnable): Disposable {
    return logoutProcessor.observeOn(AndroidSchedulers.mainThread()).onBackpressureBuffer().subscribe {
      listener.run()
    }
  }

  fun observeLogoutWith(listener: () -> Unit): Disposable {
    return logoutProcessor.observeOn(AndroidSchedulers.mainThread()).onBackpressureBuffer().subscribe {
      listener()
    }
  }

  fun subscribe() {
    // While a call is pending this returns early without notifying listeners. The field is cleared
    // when the call finishes or when unsubscribe runs.
    if (hasSubscription()) {
      return
    }
    val completable = lazyNotificationInteractor.get()?.logout()
    if (completable != null) {
      subscription = completable
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .subscribe { _, throwable ->
          throwable?.let {
            timber.log.Timber.e(it)
          }
          subscription = null
        }
    }
    // Listeners are notified even when the interactor or its logout result is null, but only those
    // subscribed at this moment receive the signal.
    logoutProcessor.onNext(Unit)
  }

  fun unsubscribe() {
    subscription?.let {
      it.disposeSafely()
    }
    subscription = null
  }
}
