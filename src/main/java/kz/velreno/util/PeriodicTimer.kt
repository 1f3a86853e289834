/*
 * Runs an action on the main thread, first after initialDelay and then every period milliseconds,
 * through an Rx interval. The running flag makes a second start do nothing, restart stops and then
 * starts again, and stop disposes the subscription. The action receives the timer, so it can stop
 * or restart it.
 */
package kz.velreno.util

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import kz.velreno.common.extensions.disposeSafely
import timber.log.Timber

class PeriodicTimer(
    private val period: Long,
    private val initialDelay: Long = period,
    private val action: (PeriodicTimer) -> Unit
) {

    private var subscription: Disposable? = null

    private var running: Boolean = false

    fun restart() {
        if (running) {
            stop()
        }
        start()
    }

    fun start(): PeriodicTimer {
        if (!running) {
            subscription = Flowable.interval(
                initialDelay,
                period,
                TimeUnit.MILLISECONDS
            ).observeOn(AndroidSchedulers.mainThread()).subscribe(
                Consumer { this.action(this) },
                Consumer { error: Throwable? ->
                    Timber.e(error)
                    // An error ends the interval, so the state is reset to let a later start
                    // subscribe again.
                    running = false
                    subscription = null
                }
            )
            running = true
        }
        // Returns the timer itself so that start can be chained onto the constructor call.
        return this
    }

    fun stop() {
        subscription = subscription?.disposeSafely()
        running = false
    }
}
