/*
 * SingleObserver that only logs: success at debug level with the value, and failure at error level
 * with the throwable text, each prefixed by the tag.
 */
package kz.velreno.util

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import timber.log.Timber

class LoggingSingleObserver<T : Any>(private val tag: String) : SingleObserver<T> {

    override fun onSubscribe(d: Disposable) {
        // Do nothing.
    }

    override fun onSuccess(t: T) {
        Timber.d("$tag item: $t")
    }

    override fun onError(error: Throwable) {
        Timber.e("$tag error: $error")
    }
}
