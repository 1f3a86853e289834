package kz.velreno.data.provider.imageloader

import android.graphics.drawable.Drawable
import com.bumptech.glide.q.l.c_2

/**
 * Every callback has an empty body, so subclasses override only what they need. R must match the
 * request it is passed to.
 */
open class ImageTarget<R> : c_2<R>() {

    override fun e() {
        // Implement this in a subclass if you need to
    }

    override fun f(drawable: Drawable?) {
        // Implement this in a subclass if you need to
    }

    override fun h(drawable: Drawable?) {
        // Implement this in a subclass if you need to
    }

    override fun j(drawable: Drawable?) {
        // Implement this in a subclass if you need to
    }

    override fun onStart() {
        // Implement this in a subclass if you need to
    }

    override fun onStop() {
        // Implement this in a subclass if you need to
    }

}
