/*
 * Draws a filled oval that fills the view, with white initials taken from `name` centred on it.
 * Assigning `name` rebuilds the cached initials and their StaticLayout, picks the fill colour from
 * AvatarColors and requests a redraw. onDraw only paints the oval and the cached layout, so all
 * text work happens when the name is set, not on every frame.
 */
package kz.velreno.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import kz.velreno.common.extensions.extractDigits
import kz.velreno.cookie.EmailValidator
import kz.velreno.ui.avatar.AvatarColors
import kz.velreno.ui.base.util.spToPxF
import java.util.Locale
import kotlin.math.ceil

class InitialsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var name: String? = null
        set(value) {
            field = value
            // Initials must be rebuilt before invalidate so the next onDraw sees the new layout.
            updateInitials()
            // A null name leaves the previous fill colour in place.
            updateCircleColor()
            invalidate()
        }
    var textSizeSp: Int = 16
        set(value) {
            field = value
            textPaint.textSize = spToPxF(value)
        }

    // Internal view state
    private var initials: String? = null
    private var initialsLayout: StaticLayout? = null

    // Paints
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // Internal helpers
    private val circleRect = RectF(0f, 0f, 0f, 0f)

    init {
        circlePaint.style = Paint.Style.FILL

        textPaint.color = Color.WHITE
        textPaint.textSize = spToPxF(textSizeSp)
        textPaint.textAlign = Paint.Align.CENTER
    }

    private fun updateCircleColor() {
        name?.let {
            circlePaint.color = AvatarColors.colorFor(it)
        }
    }

    private fun updateInitials() {
        // Both fields are cleared first, so a null, blank or punctuation-only name draws an empty
        // circle.
        initials = null
        initialsLayout = null

        name?.let {
            if (it.isBlank()) {
                initials = null
                return
            }

            // Characters that are neither word characters nor whitespace are removed, e.g.
            // "O'Neil, Ann" becomes "ONeil Ann" and gives "OA".
            val name = it.replace("[^\\w\\s]+".toRegex(), "")
            if (name.isBlank()) {
                initials = null
            } else if (EmailValidator.isPhoneNumber(name.extractDigits())) {
                // A name whose digits form a phone number shows "+7" instead of letters.
                initials = "+7"
            } else {
                val initials = StringBuilder()
                initials.append(name[0])
                // Splitting on whitespace uses the first character of the last piece, e.g. "anna
                // maria ivanova" gives "AI". A trailing space gives a blank last piece ("Anna "
                // becomes ["Anna", ""]), so only "A" is kept.
                val pieces = name.split("\\s+".toRegex())
                if (pieces.size > 1) {
                    val lastPiece = pieces.last()
                    if (lastPiece.isNotBlank()) {
                        val lastChar = lastPiece[0]
                        initials.append(lastChar)
                    }
                }
                this.initials = initials.toString().uppercase(Locale.getDefault())
            }

            // Layout width is the measured text width rounded up, so the initials stay on one line.
            initials?.let { initials ->
                val boundsWidth = ceil(textPaint.measureText(initials)).toInt()
                // The paint's CENTER alignment draws each line around the layout's left edge,
                // which is why onDraw translates to the view's horizontal middle.
                initialsLayout = StaticLayout(
                    initials, textPaint,
                    boundsWidth,
                    Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false,
                )
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Draw circle
        val width = measuredWidth.toFloat()
        val height = measuredHeight.toFloat()
        // Left and top stay 0, so the oval covers the whole measured area and is only a circle
        // when width equals height.
        circleRect.right = width
        circleRect.bottom = height
        canvas.drawOval(circleRect, circlePaint)

        // Draw initials
        initialsLayout?.let {
            // Centres the text block vertically, e.g. height 40 and layout height 19 give a top of
            // 10.5.
            val textTop = (height - it.height) / 2f
            canvas.save()
            canvas.translate(width / 2f, textTop)
            it.draw(canvas)
            canvas.restore()
        }
    }

}
