/*
 * Routes events posted from anywhere to subscribers by event class, over one shared
 * PublishProcessor. A subscriber only receives events posted after it subscribes; events are
 * buffered if it falls behind and are delivered on the Android main thread. The four subscribe
 * methods differ only in handler form: Consumer, Kotlin lambda, Runnable or no-argument lambda,
 * and the last two ignore the event value. Each returns a Disposable that the caller disposes to
 * stop delivery.
 */
package kz.velreno.events

import io.reactivex.functions.Consumer
import io.reactivex.processors.PublishProcessor
import io.reactivex.disposables.Disposable
import kotlin.reflect.KClass

class EventBus {

    /**
     * Typed as Any so one processor carries every event; ofType then filters each subscriber's
     * stream by instance check, so subclasses of eventClass match too.
     */
    private val bus: PublishProcessor<Any> = PublishProcessor.create<Any>()

    fun <T> subscribe(eventClass: Class<T>, handler: Consumer<T>): Disposable {
        return bus
            .ofType(eventClass)
            .onBackpressureBuffer()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(handler)
    }

    fun <T : Any> subscribeFunction(eventClass: KClass<T>, handler: (T) -> Unit): Disposable {
        return bus
            .ofType(eventClass.java)
            .onBackpressureBuffer()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(LambdaConsumer(handler))
    }

    fun <T : Any> subscribeRunnable(eventClass: Class<T>, handler: Runnable): Disposable {
        return bus
            .ofType(eventClass)
            .onBackpressureBuffer()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(RunnableHandler(handler))
    }

    fun <T : Any> subscribeAction(eventClass: KClass<T>, handler: () -> Unit): Disposable {
        return bus
            .ofType(eventClass.java)
            .onBackpressureBuffer()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(ActionHandler(handler))
    }

    fun post(event: Any) {
        bus.onNext(event)
    }


    private class ActionHandler<T>(private val handler: () -> Unit) : Consumer<T> {
        override fun accept(t: T) {
            handler.invoke()
        }
    }

    private class RunnableHandler<T>(private val handler: Runnable) : Consumer<T> {
        override fun accept(t: T) {
            handler.run()
        }
    }
}
