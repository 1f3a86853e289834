/*
 * Draws one selected member as a rounded pill holding an avatar and the member's name, cut to a
 * third of the screen width. The avatar is not a child view: the chip measures, lays out and draws
 * it itself. expand and collapse run one animator forward or back. Its progress value fades in a
 * second tint and an accent circle over the avatar, with a close icon that turns from 45 degrees
 * to upright.
 */
package kz.velreno.ui.module.chat.common.widget.creategroup

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextUtils
import android.view.View
import kotlin.math.ceil
import kz.velreno.R
import kz.velreno.common.extensions.getDrawable
import kz.velreno.cookie.ScreenMetrics
import kz.velreno.ui.base.util.color
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.base.util.dpToPxF
import kz.velreno.ui.base.util.exactlyMeasureSpec
import kz.velreno.contacts.item.ContactItemViewModel
import kz.velreno.ui.widget.AvatarView

class MemberChip(
    context: Context,
    private val member: ContactItemViewModel
) : View(context) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * The contact must be non-null, because both the name and the avatar are read from it.
     */
    private val entity = member.contact

    private val screenMetrics = ScreenMetrics.get(context)

    private val avatar = AvatarView(context)

    private val cornerRadius = dpToPxF(24f)
    private val edgeInset = dpToPxF(8f)
    private val sideInset = edgeInset
    private val closeSize = dpToPxF(16f)
    /**
     * Added to the text and avatar widths to give the chip width in onMeasure.
     */
    private val textStart = sideInset + closeSize

    private val bounds = RectF()

    private val accentColor = color(R.color.magenta)

    private val iconSize = dpToPx(10)
    private val iconInset = dpToPxF(11f)

    private val avatarSize = dpToPx(32)
    private val avatarRadius = (avatarSize / 2).toFloat()

    private val progressAnimator = ValueAnimator()

    private val closeIcon = getDrawable(context, R.drawable.ic_cross_white)!!

    private val textLayout: StaticLayout
    private val textWidth: Int

    private var progress = 0f
    private var expanded = false

    init {
        // Sets the size on the shared paint each time a chip is built, before that paint is used
        // to shorten and lay out the name.
        TextPaintHolder.getTextPaint().textSize = dpToPxF(14f)
        paint.style = Paint.Style.FILL
        paint.color = 0xFFDDE4EF.toInt()

        val width = screenMetrics.width.toFloat() / 3
        val text = TextUtils.ellipsize(
            entity!!.displayName,
            TextPaintHolder.getTextPaint(),
            width,
            TextUtils.TruncateAt.END
        )
        // The name is already cut to a third of the screen width, so it stays on one line whenever
        // that is under the 1000px layout width.
        textLayout = StaticLayout(
            text,
            TextPaintHolder.getTextPaint(),
            1000,
            Layout.Alignment.ALIGN_NORMAL,
            1f,
            0f,
            false
        )
        // Width of the first line, rounded up. It is 0 for an empty layout.
        textWidth = if (textLayout.lineCount > 0) ceil(textLayout.getLineWidth(0)).toInt() else 0
        avatar.entity = entity
        avatar.setInitialsViewTextSize(14)

        // progress runs from 0 to 1 over 150ms, and each frame stores the new value and redraws.
        progressAnimator.setValues(PropertyValuesHolder.ofFloat("progress", 0f, 1f))
        progressAnimator.duration = 150
        progressAnimator.addUpdateListener { animation ->
            progress = animation.animatedValue as Float
            invalidate()
        }
    }

    val uiModel: ContactItemViewModel
        get() = member

    val isExpanded: Boolean
        get() = expanded

    fun expand() {
        if (expanded) return
        progressAnimator.start()
        expanded = true
    }

    fun collapse() {
        if (!expanded) return
        // reverse plays back from the current value toward 0, so collapsing during an expand turns
        // around smoothly.
        progressAnimator.reverse()
        expanded = false
    }

    override fun onDraw(canvas: Canvas) {
        // A progress of 0.5 gives alpha 127 and a 22.5 degree turn of the close icon. At 0 the
        // overlay is skipped.
        val alpha = (progress * 255).toInt()

        canvas.save()

        bounds.set(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())

        // Color and alpha are reset on every draw because the overlay reuses this paint.
        paint.color = 0xFFDDE4EF.toInt()
        paint.alpha = 255
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint)

        if (alpha > 0) {
            paint.color = 0xFFEFDDDD.toInt()
            paint.alpha = alpha
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint)
        }

        avatar.draw(canvas)

        if (alpha > 0) {
            paint.color = accentColor
            paint.alpha = alpha
            canvas.drawCircle(avatarRadius, avatarRadius, avatarRadius, paint)

            canvas.save()

            val rotation = 45 * (1f - progress)

            // Turns around the avatar's center, so the icon spins in place.
            canvas.rotate(rotation, avatarRadius, avatarRadius)
            canvas.translate(iconInset, iconInset)

            closeIcon.setBounds(0, 0, iconSize, iconSize)
            closeIcon.alpha = alpha
            closeIcon.draw(canvas)

            canvas.restore()
        }

        // The text starts past the avatar and side inset, edgeInset down from the top.
        canvas.translate(sideInset + avatarSize, edgeInset)
        textLayout.draw(canvas)

        canvas.restore()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The avatar is kept at the top-left corner as a 32dp square.
        avatar.layout(0, 0, avatarSize, avatarSize)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // At density 1, an 80px name gives 80 + 24 + 32 = 136 wide. The height comes straight from
        // the spec, which the parent sends as exactly 32dp.
        setMeasuredDimension((textWidth + textStart + avatarSize).toInt(), height)
        avatar.measure(exactlyMeasureSpec(avatarSize), exactlyMeasureSpec(avatarSize))
    }
}
