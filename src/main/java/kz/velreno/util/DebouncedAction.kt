/*
 * Delivers only the last submitted event once debounceMillis pass without a new one, on the
 * Android main thread. The subscription starts at construction; after cancel disposes it,
 * submitted events are no longer acted on.
 */
package kz.velreno.util

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.PublishProcessor
import kz.velreno.common.extensions.disposeSafely
import java.util.concurrent.TimeUnit

open class DebouncedAction<T>(
        debounceMillis: Int,
        action: (T) -> Unit
) {
    private val processor = PublishProcessor.create<T>()

    private val disposable = processor
            .debounce(debounceMillis.toLong(), TimeUnit.MILLISECONDS)
            .onBackpressureLatest()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ActionConsumer<T>(action))

    fun submit(event: T) {
        processor.onNext(event)
    }

    fun cancel() {
        disposable.disposeSafely()
    }
}
