/*
 * A contract for a stream of SMS codes wrapped in ValueHolder, with start and stop controlling
 * when codes are retrieved.
 */
package kz.velreno.device.smsreader

import io.reactivex.Flowable
import kz.velreno.util.ValueHolder

interface SmsCodeSource {
    fun getCodes(): Flowable<ValueHolder<String>>

    fun start()

    fun stop()
}
