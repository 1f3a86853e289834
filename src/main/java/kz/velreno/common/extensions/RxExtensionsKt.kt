/*
 * RxJava 2 helpers for subscribing without handlers, disposing more than once without effect,
 * emitting to a Single only while it is live, running work off the main thread with results on it,
 * and sharing one upstream run among subscribers.
 */
@file:JvmName("RxExtensionsKt")

package kz.velreno.common.extensions

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

fun Completable.subscribeEmpty(): Disposable = DisposableObserver().let { subscribe(it); it }

/**
 * Success values are dropped, and a failure goes to the shared ErrorLoggingConsumer, which logs
 * it.
 */
fun Single<*>.subscribeLogErrors(): Disposable = subscribe(ErrorLoggingConsumer.instance)

/**
 * Always returns null so callers can write field = field?.disposeSafely() to clear the field.
 */
fun Disposable.disposeSafely(): Disposable? {
    if (!isDisposed) {
        dispose()
    }
    return null
}

fun <T : Any> onErrorSafely(emitter: SingleEmitter<T>, error: Throwable) {
    if (!emitter.isDisposed) {
        emitter.onError(error)
    }
}

fun <T : Any> onSuccessSafely(emitter: SingleEmitter<T>, item: T) {
    if (!emitter.isDisposed) {
        emitter.onSuccess(item)
    }
}

fun <T: Any> Single<T>.scheduleOnComputation(): Single<T> =
    subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())

fun <T : Any> Single<T>.subscribeOnIo(): Single<T> =
    subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

/**
 * replay caches every item, and autoConnect subscribes upstream once, on the first subscriber, so
 * later subscribers get the cached items and do not start a new run.
 */
fun <T> Observable<T>.shareAndReplay(): Observable<T> = replay().autoConnect()

fun <T> Single<T>.shareAndReplaySingle(): Observable<T> = toObservable().shareAndReplay()
