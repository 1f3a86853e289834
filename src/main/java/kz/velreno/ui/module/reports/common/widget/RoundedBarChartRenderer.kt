/*
 * Draws bar chart data sets like the stock bar renderer, but each bar and its border are drawn as
 * rounded rectangles. drawDataSet first paints an optional full-height shadow behind each visible
 * entry. It then fills the shared bar buffer for the data set, converts it to pixels and draws
 * every on-screen bar through drawRoundedBar. The animator's phases limit how many entries are
 * drawn and how tall the bars are.
 */
package kz.velreno.ui.module.reports.common.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.LOLLIPOP

import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import kotlin.math.ceil
import kotlin.math.min

class RoundedBarChartRenderer(
    chart: BarDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : BarChartRenderer(chart, animator, viewPortHandler) {

    /**
     * Scratch rectangle reused for every shadow bar, so none is allocated per entry; only left and
     * right come from the entry, and top and bottom are overwritten with the content edges.
     */
    private val bufferRect = RectF()

    // Corner radius is half the bar width; older APIs get plain rectangles.
    private fun drawRoundedBar(c: Canvas, x1: Float, y1: Float, x2: Float, y2: Float, paint: Paint = mRenderPaint) {
        // Half the width gives fully round ends: a bar from x 100 to 120 gets a 10 px radius.
        val cornerRadius = (x2 - x1) / 2
        // The drawRoundRect overload that takes four separate coordinates exists only from API 21.
        if (SDK_INT >= LOLLIPOP) {
            c.drawRoundRect(x1, y1, x2, y2, cornerRadius, cornerRadius, paint)
        } else {
            c.drawRect(x1, y1, x2, y2, paint)
        }
    }

    override fun drawDataSet(c: Canvas, dataSet: IBarDataSet, index: Int) {

        val trans: Transformer = mChart.getTransformer(dataSet.axisDependency)

        mBarBorderPaint.color = dataSet.barBorderColor
        mBarBorderPaint.strokeWidth = Utils.convertDpToPixel(dataSet.barBorderWidth)

        val drawBorder = dataSet.barBorderWidth > 0f

        val phaseX = mAnimator.phaseX
        val phaseY = mAnimator.phaseY

        // draw the bar shadow before the values
        if (mChart.isDrawBarShadowEnabled) {
            mShadowPaint.color = dataSet.barShadowColor
            val barData = mChart.barData
            val barWidth = barData.barWidth
            val barWidthHalf = barWidth / 2.0f

            var i = 0
            // Shadows follow the horizontal animation: with 10 entries and phaseX 0.35, ceil(3.5)
            // gives 4 shadowed entries, and min keeps the count within the data set.
            val count = min(ceil((dataSet.entryCount * phaseX).toDouble()).toInt(), dataSet.entryCount)
            while (i < count) {
                val e = dataSet.getEntryForIndex(i) as BarEntry
                val x = e.x
                bufferRect.left = x - barWidthHalf
                bufferRect.right = x + barWidthHalf
                trans.rectValueToPixel(bufferRect)
                if (!mViewPortHandler.isInBoundsLeft(bufferRect.right)) {
                    i++
                    continue
                }
                if (!mViewPortHandler.isInBoundsRight(bufferRect.left)) break
                bufferRect.top = mViewPortHandler.contentTop()
                bufferRect.bottom = mViewPortHandler.contentBottom()
                c.drawRect(bufferRect, mShadowPaint)
                i++
            }
        }

        // initialize the buffer
        val buffer = mBarBuffers[index]
        buffer.setPhases(phaseX, phaseY)
        buffer.setDataSet(index)
        buffer.setInverted(mChart.isInverted(dataSet.axisDependency))
        buffer.setBarWidth(mChart.barData.barWidth)

        buffer.feed(dataSet)
        trans.pointValuesToPixel(buffer.buffer)

        val isSingleColor = dataSet.colors.size == 1

        if (isSingleColor) {
            mRenderPaint.color = dataSet.color
        }

        var j = 0
        while (j < buffer.size()) {

            // The buffer holds four pixel values per bar (left, top, right, bottom), so j steps by
            // 4 and j / 4 is the entry's color index; bars lying wholly left of the viewport are
            // skipped.
            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2])) {
                j += 4
                continue
            }

            // Stops at the first bar whose left edge lies past the viewport, so no later bar is
            // drawn.
            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j])) break

            if (!isSingleColor) {
                // Set the color for the currently drawn value.
                mRenderPaint.color = dataSet.getColor(j / 4)
            }

            drawRoundedBar(c, buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3])

            // The border is drawn over the fill with the same rounded shape, and only when a
            // positive border width was set.
            if (drawBorder) {
                drawRoundedBar(c, buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3], mBarBorderPaint)
            }
            j += 4
        }
    }

}
