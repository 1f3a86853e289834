/*
 * Fires an action once on the main thread after a delay; with repeat set, it schedules itself
 * again after each firing, keeping at most one Rx timer pending. The running flag makes start do
 * nothing while a timer is pending, and stop disposes that timer. firstRunDone is never reset, not
 * even by stop, so only the very first start uses the first-run delay.
 */
package kz.velreno.util

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import kz.velreno.common.extensions.disposeSafely
import timber.log.Timber

class RepeatingTimer(
    private val initialDelayMillis: Long,
    private val repeat: Boolean = false,
    private val intervalMillis: Long = initialDelayMillis,
    private val action: (TimerState) -> Unit
) {

    private var subscription: Disposable? = null

    private var running: Boolean = false

    private var firstRunDone: Boolean = false

    val isRunning: Boolean
        get() = running

    /**
     * Handle passed to the action; it stores no reference to the timer and exposes nothing.
     */
    class TimerState internal constructor(timer: RepeatingTimer)

    private val state = TimerState(this)

    fun start() {
        if (!running) {
            // The first run waits for intervalMillis, later runs for initialDelayMillis.
            val delay = if (!firstRunDone) intervalMillis else initialDelayMillis
            firstRunDone = true
            subscription =
                Completable.timer(delay, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    Action {
                        // Cleared before the action runs, so a start or stop called inside the
                        // action sees the timer as idle.
                        running = false
                        subscription = null
                        action(state)
                        if (repeat) {
                            // If the action already restarted the timer, running is true and this
                            // call does nothing.
                            start()
                        }
                    }, Consumer { error ->
                        Timber.e(error)
                        running = false
                        subscription = null
                    })
            running = true
        }
    }

    fun stop() {
        subscription = subscription?.disposeSafely()
        running = false
    }
}
