/*
 * Draws a section letter at the left margin of a RecyclerView for the first visible row of each
 * run of rows that share a letter. A letter whose row scrolls near the top is held below the
 * adapter's top offset and pushed up as its section's last row leaves. Rows without a position or
 * letter break a run, so the next lettered row draws its letter again.
 */
package kz.velreno.domain.parking

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kz.velreno.common.extensions.dpToPxF
import kz.velreno.common.extensions.spToPxF

class SectionDecoration(
    private val adapter: SectionAdapter,
    context: Context,
) : RecyclerView.ItemDecoration() {

    private val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val bounds = Rect()
    private val margin = context.dpToPxF(24)

    init {
        paint.color = android.graphics.Color.BLACK
        paint.textSize = context.spToPxF(20f)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        var lastLetter: Char? = null
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || !hasSection(position)) {
                lastLetter = null
                continue
            }

            val letter = adapter.getLetter(position)
            if (letter != lastLetter) {
                lastLetter = letter

                val letterText = letter.toString()
                // Centers the glyph horizontally on the 24 dp margin.
                val x = margin - measureWidth(letterText) / 2
                val y = getLetterY(parent, child, position).toFloat()

                c.drawText(letterText, x, y, paint)
            }
        }
    }

    private fun getLetterY(parent: RecyclerView, child: View, position: Int): Int {
        val letter = adapter.getLetter(position)
        val letterHeight = measureHeight(letter.toString())
        // This is the baseline that centers the letter on the row: the row top plus half the row
        // height plus half the glyph height.
        val y = child.y.toInt() + child.height / 2 + letterHeight / 2
        val minMargin = letterHeight / 2
        val center = child.height / 2 + minMargin

        // When the row has scrolled above center plus the top offset, the letter is held there. It
        // then finds the first child whose letter differs and stops at the center line of the
        // child before it, so the next section pushes it up.
        return Math.max(
            Math.max(center, y), center + adapter.getTopOffset()
        ).also { max ->
            if (max != y) {
                val childCount = parent.childCount
                for (i in 0 until childCount) {
                    val position = parent.getChildAdapterPosition(parent.getChildAt(i))
                    if (position != RecyclerView.NO_POSITION && adapter.getLetter(position) != letter) {
                        // At index 0 there is no earlier child, and the scan moves on.
                        parent.getChildAt(i - 1)?.let { bottomChild ->
                            val bottom = bottomChild.y.toInt() + bottomChild.height / 2 + minMargin
                            return Math.min(max, bottom)
                        }
                    }
                }
            }
        }
    }

    /**
     * Both measure methods write into the shared bounds rect.
     */
    private fun measureHeight(text: String): Int {
        paint.getTextBounds(text, 0, text.length, bounds)
        return bounds.height()
    }

    private fun measureWidth(text: String): Int {
        paint.getTextBounds(text, 0, text.length, bounds)
        return bounds.width()
    }

    private fun hasSection(position: Int): Boolean {
        if (position == RecyclerView.NO_POSITION) return false

        val letter = adapter.getLetter(position)
        return letter != null
    }
}
