/*
 * Builds a clickable vertical card entirely in code. A header RelativeLayout has a top row with
 * the date, a centered caption and a right caption, and a second row with the period title, count
 * and total amount. Below the header sit a down caret, a container of category rows and an up
 * caret. setStatsTotal fills the header, populateStats rebuilds the rows and picks a caret from
 * the expanded flag, and a click anywhere runs onClickCallback. The view only displays data;
 * whether it is expanded is decided by whoever calls populateStats.
 */
package kz.velreno.ui.module.reports.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import kz.velreno.R
import kz.velreno.ui.base.util.color
import kz.velreno.ui.base.util.createLinearLayoutParams
import kz.velreno.ui.base.util.createRelativeLayoutParams
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.base.util.setSelectableItemBackground
import kz.velreno.ui.base.util.setTextSizeSp
import kz.velreno.ui.base.util.setTint
import kz.velreno.ui.base.util.toggle
import kz.velreno.ui.base.util.toggleVisibility
import kz.velreno.charts.model.CategoryEntry
import kz.velreno.charts.model.PeriodStatSummary

class OrganizationReportView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private val caretDown: AppCompatImageView
    private val caretUp: AppCompatImageView
    private val centerLabel: AppCompatTextView
    val dateLabel: AppCompatTextView

    private val listContainer: LinearLayout

    /**
     * Converted once at construction. It is used on all four sides of each category row, but only
     * on the top and sides of the header.
     */
    private val margin = dpToPx(16)

    private val countLabel: AppCompatTextView
    private val startLabel: AppCompatTextView

    private val totalAmountLabel: AppCompatTextView
    private val trailingLabel: AppCompatTextView

    var onClickCallback: Runnable? = null

    init {
        dateLabel = AppCompatTextView(context).apply {
            // The second-row labels position themselves BELOW this id, so it must be set before
            // those rules are added and stay unique among the header's children.
            id = 1

            setTextSizeSp(16)
        }
        centerLabel = AppCompatTextView(context)
        trailingLabel = AppCompatTextView(context)

        countLabel = AppCompatTextView(context).apply {
            id = 2
            setTextSizeSp(20)
            // The count and amount max widths, 85 and 120 dp, match the count and sum columns of
            // each category row.
            maxWidth = dpToPx(85)
        }
        startLabel = AppCompatTextView(context).apply {
            setTextSizeSp(16)
        }
        totalAmountLabel = AppCompatTextView(context).apply {
            setTextSizeSp(20)
            maxWidth = dpToPx(120)
        }

        caretUp = AppCompatImageView(context).apply {
            setImageResource(R.drawable.ic_caret_up)
            setTint(color(R.color.silver))
        }
        caretDown = AppCompatImageView(context).apply {
            setImageResource(R.drawable.ic_caret_down)
            setTint(color(R.color.silver))
        }

        listContainer = LinearLayout(context).apply {
            orientation = VERTICAL
        }

        orientation = VERTICAL
        // The whole card is the click target, so it gets a selectable background for touch
        // feedback.
        setSelectableItemBackground()
        setOnClickListener(this)
        // Placement inside this RelativeLayout comes from the rules, not the add order: captions
        // go on the top row and values on the row below dateLabel.
        addView(RelativeLayout(context).apply {
            addView(centerLabel, createRelativeLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                addRule(RelativeLayout.CENTER_HORIZONTAL)
            })

            addView(dateLabel, createRelativeLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            })

            addView(trailingLabel, createRelativeLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            })

            addView(countLabel, createRelativeLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                addRule(RelativeLayout.BELOW, dateLabel.id)
                addRule(RelativeLayout.CENTER_HORIZONTAL)
            })
            addView(startLabel, createRelativeLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                addRule(RelativeLayout.BELOW, dateLabel.id)
                addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            })
            addView(totalAmountLabel, createRelativeLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                addRule(RelativeLayout.BELOW, dateLabel.id)
                addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            })
        }, createLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // There is no bottom margin, so caretDown sits directly under the header.
            setMargins(margin, margin, margin, 0)
        })
        addView(caretDown, createLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER_HORIZONTAL
        })
        addView(listContainer, createLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(caretUp, createLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER_HORIZONTAL
        })
    }

    fun populateStats(statsList: List<CategoryEntry>, expanded: Boolean) {
        // Clearing first keeps repeated calls from stacking rows.
        listContainer.removeAllViews()
        listContainer.toggle(expanded)
        // At most one caret shows. Expanded with entries shows the up caret below the list,
        // collapsed with entries shows the down caret above it, and an empty list shows neither.
        caretUp.toggle(expanded && statsList.isNotEmpty())
        caretDown.toggleVisibility(!expanded && statsList.isNotEmpty())
        // Rows are built even when collapsed. Each entry adds a 1 dp divider and then a row, so
        // three entries make six children with no divider after the last row.
        for (entry in statsList) {
            listContainer.addView(View(context).apply {
                setBackgroundColor(color(R.color.darkDividerColor))
            }, createLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(1)))
            listContainer.addView(RelativeLayout(context).apply {
                addView(AppCompatTextView(context).apply {
                    text = entry.name
                    setTextSizeSp(16)
                    maxWidth = dpToPx(120)
                }, createRelativeLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                })
                addView(AppCompatTextView(context).apply {
                    text = entry.count.toString()
                    setTextSizeSp(16)
                    maxWidth = dpToPx(85)
                }, createRelativeLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    addRule(RelativeLayout.CENTER_HORIZONTAL)
                })
                addView(AppCompatTextView(context).apply {
                    // A null sum leaves this column's text empty.
                    text = entry.sum?.format(true)
                    setTextSizeSp(16)
                    maxWidth = dpToPx(120)
                }, createRelativeLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                })
            }, createLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins(margin, margin, margin, margin)
            })
        }
    }

    override fun onClick(view: View?) {
        // Does nothing when onClickCallback is null.
        onClickCallback?.run()
    }

    fun setStatsTotal(statsTotal: PeriodStatSummary) {
        // Captions go on the top row with values below them: the countLabel text sits over the
        // count and the sumLabel text over the total. periodTitle takes the second row's left
        // slot, under the date.
        startLabel.text = statsTotal.periodTitle
        centerLabel.text = statsTotal.countLabel
        trailingLabel.text = statsTotal.sumLabel
        countLabel.text = statsTotal.count.toString()
        totalAmountLabel.text = statsTotal.sum.format(true)
    }
}
