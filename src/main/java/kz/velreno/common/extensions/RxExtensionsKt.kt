package kz.velreno.common.extensions

import io.reactivex.Completable
import kz.velreno.common.extensions.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Returns the subscribed observer itself as the Disposable.
 */
fun Completable.emptySubscribe(): Disposable = DisposableObserver().let { subscribe(it); it }

/**
 * Success values are dropped, and errors go to ErrorLoggingConsumer.
 */
fun Single<*>.emptySubscribe(): Disposable = subscribe(ErrorLoggingConsumer.instance)

/**
 * Always returns null so callers can write field = field?.safeDispose() to clear the field.
 */
fun Disposable.safeDispose(): Disposable? {
    if (!isDisposed) {
        dispose()
    }
    return null
}

/**
 * Skips delivery once the emitter is disposed.
 */
fun <T : Any> SingleEmitter<T>.safeOnError(error: Throwable) {
    if (!isDisposed) {
        onError(error)
    }
}

fun <T : Any> SingleEmitter<T>.safeOnSuccess(item: T) {
    if (!isDisposed) {
        onSuccess(item)
    }
}

/**
 * Upstream work runs on the computation pool, and results arrive on the Android main thread.
 */
fun <T: Any> Single<T>.scheduleOnComputation(): Single<T> =
    subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())

fun <T : Any> Single<T>.scheduleOnIO(): Single<T> =
    subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

/**
 * Connects upstream on the first subscriber and replays every item to later ones. It stays
 * connected when subscribers leave.
 */
fun <T> Observable<T>.shareAndReplay(): Observable<T> = replay().autoConnect()

fun <T> Single<T>.shareAndReplay(): Observable<T> = toObservable().shareAndReplay()
