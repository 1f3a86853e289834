package kz.velreno.data.provider.imageloader

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Every callback has an empty body, so subclasses override only what they need. R must match the
 * request it is passed to.
 */
open class ImageTarget<R> : CustomTarget<R>() {

    override fun onDestroy() {
        // Implement this in a subclass if you need to
    }

    override fun onLoadCleared(drawable: Drawable?) {
        // Implement this in a subclass if you need to
    }

    override fun onLoadStarted(drawable: Drawable?) {
        // Implement this in a subclass if you need to
    }

    override fun onLoadFailed(drawable: Drawable?) {
        // Implement this in a subclass if you need to
    }

    override fun onStart() {
        // Implement this in a subclass if you need to
    }

    override fun onStop() {
        // Implement this in a subclass if you need to
    }

    override fun onResourceReady(resource: R & Any, transition: Transition<in R>?) {
        // Implement this in a subclass if you need to
    }

}
