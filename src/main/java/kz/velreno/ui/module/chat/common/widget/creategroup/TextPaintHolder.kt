/*
 * Single anti-aliased TextPaint shared by all chips for measuring and drawing.
 */
package kz.velreno.ui.module.chat.common.widget.creategroup

import android.graphics.Paint
import android.text.TextPaint

object TextPaintHolder {
    private val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    fun getTextPaint() = paint
}
