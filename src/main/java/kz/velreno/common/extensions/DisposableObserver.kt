package kz.velreno.common.extensions

class DisposableObserver : j.c.c_2, j.c.y.c_2 {
    private var disposable: j.c.y.c_2? = null

    override fun a(error: Throwable) {
        timber.log.Timber.e(error)
    }

    override fun b(disposable: j.c.y.c_2) {
        this.disposable = disposable
    }

    /**
     * Does nothing if no disposable has been received yet.
     */
    override fun dispose() {
        disposable?.dispose()
    }

    /**
     * Reports false until a disposable has been received.
     */
    override fun e(): Boolean {
        return disposable?.e() ?: false
    }

    override fun onComplete() {

    }
}
