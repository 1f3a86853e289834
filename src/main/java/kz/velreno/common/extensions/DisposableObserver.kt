/*
 * Completable observer that keeps its subscription for later disposal, logs errors through Timber
 * and ignores completion.
 */
package kz.velreno.common.extensions

class DisposableObserver : io.reactivex.CompletableObserver, io.reactivex.disposables.Disposable {
    private var disposable: io.reactivex.disposables.Disposable? = null

    override fun onError(error: Throwable) {
        timber.log.Timber.e(error)
    }

    override fun onSubscribe(disposable: io.reactivex.disposables.Disposable) {
        this.disposable = disposable
    }

    override fun dispose() {
        disposable?.dispose()
    }

    override fun isDisposed(): Boolean {
        // Reports false until onSubscribe has stored a subscription.
        return disposable?.isDisposed() ?: false
    }

    override fun onComplete() {

    }
}
