package kz.velreno.ui.widget.htmltextview

import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.text.Html
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Loads the images of an HTML text for [textView]: each <img> first takes no room, and once its picture is
 * loaded it is drawn at its own size (scaled down to the view's width) and the text is laid out again.
 */
class ViewImageGetter(private val textView: TextView) : Html.ImageGetter {

    override fun getDrawable(source: String?): Drawable {
        val holder = LevelListDrawable()
        if (source.isNullOrBlank()) return holder
        Glide.with(textView.context).load(source).into(object : CustomTarget<Drawable>() {
            private var shownLevel = 0

            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                val maxWidth = textView.width - textView.paddingLeft - textView.paddingRight
                var width = resource.intrinsicWidth
                var height = resource.intrinsicHeight
                if (maxWidth in 1 until width) {
                    height = height * maxWidth / width
                    width = maxWidth
                }
                shownLevel++
                holder.addLevel(shownLevel, shownLevel, resource)
                holder.setBounds(0, 0, width, height)
                holder.level = shownLevel
                textView.text = textView.text
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                holder.level = 0
                textView.invalidate()
            }
        })
        return holder
    }
}
