/*
 * Runs the action at most once per period. A trigger runs it immediately and sets ready to false
 * until a timer of periodMillis sets it back to true. Triggers that arrive in between are dropped,
 * not queued.
 */
package kz.velreno.util

import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kz.velreno.common.extensions.disposeSafely

class ThrottledAction(private val periodMillis: Long, private val action: () -> Unit) {

    private var ready: Boolean = true

    private var pending: Disposable? = null

    fun trigger() {
        if (ready) {
            ready = false
            pending = pending?.disposeSafely()
            pending = Completable.timer(periodMillis, TimeUnit.MILLISECONDS).subscribe {
                ready = true
            }
            action()
        }
    }
}
