/*
 * Wraps a Glide request builder in a fluent API that app code can use without touching Glide
 * types. Each option call replaces the stored builder with the one Glide returns and returns this
 * same request, so options must be chained before into, intoTarget or get start the load. Every
 * request logs failures through ErrorLogListener, and callers can add LoadCallback listeners on
 * top of it.
 */
package kz.velreno.data.provider.imageloader

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.util.concurrent.ExecutionException
import kz.velreno.common.extensions.getDrawable

abstract class BaseImageRequest<R>(
    private val appContext: Context,
    requestBuilder: RequestBuilder<R>
) {

    /**
     * Reassigned by every option, because Glide builder calls return a builder instead of changing
     * the one they are called on.
     */
    protected var requestBuilder: RequestBuilder<R> = requestBuilder

    init {
        // listener() replaces any listeners already set, so it runs first. Later callbacks use
        // addListener, which appends, so the error logging stays in place.
        this.requestBuilder = this.requestBuilder.listener(ErrorLogListener())
    }

    /**
     * Starts the load into the view and returns this request, not the view.
     */
    fun into(imageView: ImageView) = imageView.also {
        requestBuilder.into(imageView)
    }.let { this }

    fun intoTarget(target: ImageTarget<R>): BaseImageRequest<R> {
        requestBuilder.into(target)
        return this
    }

    fun centerCrop(): BaseImageRequest<R> {
        requestBuilder = requestBuilder.centerCrop()
        return this
    }

    fun fitCenter(): BaseImageRequest<R> {
        requestBuilder = requestBuilder.fitCenter()
        return this
    }

    fun dontAnimate(): BaseImageRequest<R> {
        requestBuilder = requestBuilder.dontAnimate()
        return this
    }

    /**
     * The resource id is resolved to a drawable with the application context when this is called,
     * not when the load fails.
     */
    fun setErrorDrawable(drawable: Int): BaseImageRequest<R> {
        requestBuilder = requestBuilder.error(getDrawable(appContext, drawable))
        return this
    }

    fun setPlaceholderDrawable(drawable: Int): BaseImageRequest<R> {
        requestBuilder = requestBuilder.placeholder(getDrawable(appContext, drawable))
        return this
    }

    /**
     * Wraps the lambda so it runs only on success; errors are ignored.
     */
    fun addSuccessCallback(callback: () -> Unit): BaseImageRequest<R> {
        val callbackRequestListener = SuccessCallbackListener(callback)
        addCallback(callbackRequestListener)
        return this
    }

    fun addCallback(callback: LoadCallback): BaseImageRequest<R> {
        val callbackRequestListener = CallbackRequestListener<R>(callback)
        requestBuilder = requestBuilder.addListener(callbackRequestListener)
        return this
    }

    /**
     * Subclasses block the calling thread until the resource is ready.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    abstract fun get(): R

    abstract fun thumbnail(url: String?): BaseImageRequest<R>

    class SuccessCallbackListener(private val callback: () -> Unit) : LoadCallback {

        override fun onSuccess() {
            callback.invoke()
        }

        override fun onError() { /* no-op */ }

    }

    class CallbackRequestListener<T>(private val callback: LoadCallback) : RequestListener<T> {

        override fun onLoadFailed(
            e: GlideException?,
            model: Any,
            target: Target<T>,
            isFirstResource: Boolean
        ): Boolean {
            callback.onError()
            // Returning false lets Glide go on to deliver the error to the target as usual.
            return false
        }

        override fun onResourceReady(
            resource: T?,
            model: Any,
            target: Target<T>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            callback.onSuccess()
            // False likewise lets the resource still reach the target.
            return false
        }

    }

    class ErrorLogListener<T> : RequestListener<T> {

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<T>?,
            isFirstResource: Boolean
        ): Boolean {
            // Glide may report a failure without an exception, so that case gets a fixed message.
            if (e != null) {
                timber.log.Timber.tag("Glide").e(e)
            } else {
                timber.log.Timber.tag("Glide").e("Unknown error")
            }
            return false
        }

        override fun onResourceReady(
            resource: T?,
            model: Any?,
            target: Target<T>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }

    }
}
