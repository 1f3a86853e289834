/*
 * Empty-state placeholder that centres an optional image above a message in a vertical column.
 * Layout attributes may replace the default message, its text size and the image. The image stays
 * GONE until a resource id arrives from the attributes or from setImage.
 */
package kz.velreno.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import kz.velreno.R
import kz.velreno.ui.base.util.color
import kz.velreno.ui.base.util.createLinearLayoutParams
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.base.util.setTextSizeSp
import kz.velreno.ui.base.util.string

class NoDataView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Hidden until an image is supplied, so the text alone is centred.
     */
    val imageView = AppCompatImageView(context).also {
        it.maxWidth = it.dpToPx(100)
        it.visibility = View.GONE
    }
    val textView = AppCompatTextView(context).also {
        it.gravity = Gravity.CENTER
        it.text = it.string(R.string.message_no_data)
        it.setTextSizeSp(20)
        it.setTextColor(it.color(R.color.gray))
    }

    /**
     * Attribute values read once in init; indexes 0, 1 and 2 are image, text and size.
     */
    private var text: String? = null
    private var textSize = 0f
    @DrawableRes
    private var imageResId = 0

    init {
        if (attrs != null) {
            val styleable = R.styleable.NoDataView
            val typedArray = context.theme.obtainStyledAttributes(attrs, styleable, 0, 0)
            try {
                text = typedArray.getString(1)
                // getDimension returns pixels, which is why the size is applied with
                // COMPLEX_UNIT_PX below; 0 keeps the 20sp default.
                textSize = typedArray.getDimension(2, textSize)
                imageResId = typedArray.getResourceId(0, imageResId)
            } finally {
                typedArray.recycle()
            }
        }

        gravity = Gravity.CENTER
        orientation = VERTICAL

        if (imageResId != 0) {
            imageView.visibility = View.VISIBLE
            imageView.setImageResource(imageResId)
        }
        // A missing text attribute leaves the default no-data message.
        text?.run { textView.text = this }
        if (textSize != 0f) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }

        // -2 is WRAP_CONTENT. The image gets a fixed 80dp height and a 12dp gap above the text.
        addView(imageView, createLinearLayoutParams(-2, dpToPx(80)).also { it.bottomMargin = dpToPx(12) })
        addView(textView, createLinearLayoutParams(-2, -2).also { it.leftMargin = dpToPx(24); it.rightMargin = dpToPx(24) })
    }

    /**
     * Also reveals an image that was hidden because no attribute supplied one.
     */
    fun setImage(resId: Int) {
        imageView.visibility = View.VISIBLE
        imageView.setImageResource(resId)
    }

    fun setText(text: String) {
        textView.text = text
    }
}
