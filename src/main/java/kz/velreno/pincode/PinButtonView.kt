/*
 * A keypad key that shows either centered white text or an image on a borderless ripple
 * background. setText and setImage store the new content, remove any existing children and rebuild
 * through refreshContent, so the frame holds at most one child after either call. Text takes
 * priority: once buttonText is non-null, a later setImage stores the drawable but the button still
 * shows the text.
 */
package kz.velreno.pincode

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import kz.velreno.ui.base.util.createFrameLayoutParams
import kz.velreno.ui.base.util.setPaddingSymmetricDp
import kz.velreno.ui.base.util.setSelectableItemBackgroundBorderless
import kz.velreno.ui.base.util.setTextSizeSp

class PinButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Null means no label, and refreshContent falls through to the image.
     */
    var buttonText: String? = null

    /**
     * Zero means no image, and refreshContent then adds nothing.
     */
    @DrawableRes
    var buttonImage: Int = 0

    /** Если в кнопке есть текст, выводим его на экран. В противном случае выводим изображение, если оно задано. */
    fun refreshContent() {
        // This adds a new child without removing the old ones, so callers must clear the children
        // first, as setText and setImage do.
        buttonText.also {
            if (it != null) {
                addView(AppCompatTextView(context).apply {
                    setSelectableItemBackgroundBorderless()
                    setPaddingSymmetricDp(16, 16)

                    setTextSizeSp(24)
                    setTextColor(Color.WHITE)

                    setText(it)
                }, createFrameLayoutParams(
                        width = WRAP_CONTENT,
                        height = WRAP_CONTENT
                ).apply { gravity = Gravity.CENTER })
                // Returning here skips the image branch, which is why text wins when both are set.
                return
            }
        }

        if (buttonImage != 0) {
            addView(AppCompatImageView(context).apply {
                setSelectableItemBackgroundBorderless()
                setPaddingSymmetricDp(16, 16)

                setImageResource(buttonImage)
            }, createFrameLayoutParams(
                    width = WRAP_CONTENT,
                    height = WRAP_CONTENT
            ).apply { gravity = Gravity.CENTER })
        }
    }

    fun setText(text: String) {
        buttonText = text
        removeAllViews()
        refreshContent()
    }

    fun setImage(@DrawableRes imageRes: Int) {
        buttonImage = imageRes
        removeAllViews()
        refreshContent()
    }

}
