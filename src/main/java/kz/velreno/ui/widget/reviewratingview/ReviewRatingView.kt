/*
 * Builds a rating summary entirely in code. A left column shows a caption, the average score as
 * text and as stars. A right column has five rows, from five stars down to one, each with a
 * proportional bar and a count, then a total line. The constructor creates and arranges every
 * child once, and setData only changes texts and bar values, so it can be called repeatedly
 * without rebuilding the hierarchy. The binder function in this package forwards non-null data to
 * setData.
 */
package kz.velreno.ui.widget.reviewratingview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RatingBar
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import java.math.RoundingMode
import kz.velreno.R
import kz.velreno.data.entity.branch.BranchFeedbackOverview
import kz.velreno.ui.base.util.color
import kz.velreno.ui.base.util.createLinearLayoutParams
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.base.util.drawable
import kz.velreno.ui.base.util.setTextSizeSp
import kz.velreno.ui.base.util.setTint
import kz.velreno.ui.base.util.string

class ReviewRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Average score as text, at 48sp the largest text in the view; setData fills it with the
     * rating rounded to one decimal place.
     */
    private val averageRatingText = AppCompatTextView(context).apply { setTextSizeSp(48) }
    /**
     * Stars for the average, built with a context themed by SmallRatingBar; their count, step and
     * read-only mode are set where init adds them.
     */
    private val ratingBar = RatingBar(ContextThemeWrapper(context, R.style.SmallRatingBar), null, R.style.SmallRatingBar)
    /**
     * Count labels for each star level, five down to one; setData writes the raw count, so 12
     * shows as "12".
     */
    private val fiveStarCountText = AppCompatTextView(context).apply { setTextSizeSp(12) }
    private val fourStarCountText = AppCompatTextView(context).apply { setTextSizeSp(12) }
    private val threeStarCountText = AppCompatTextView(context).apply { setTextSizeSp(12) }
    private val twoStarCountText = AppCompatTextView(context).apply { setTextSizeSp(12) }
    private val oneStarCountText = AppCompatTextView(context).apply { setTextSizeSp(12) }
    /**
     * Line under the rows; setData fills it with a plural-aware phrase for the total number of
     * ratings.
     */
    private val totalRatingsText = AppCompatTextView(context).apply { setTextSizeSp(12) }
    /**
     * One bar per star level, using the platform horizontal progress style so progress is drawn as
     * a filled length; setData gives all five the same max, so their lengths compare as shares of
     * one total.
     */
    private val fiveStarBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
    private val fourStarBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
    private val threeStarBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
    private val twoStarBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
    private val oneStarBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
    /**
     * Width in pixels shared by all five bars; it is read only while init builds the rows, so
     * assigning it later does not resize bars already added.
     */
    private var barWidth = dpToPx(130)

    init {
        gravity = Gravity.CENTER
        orientation = HORIZONTAL

        // Left column; its width is 0 with weight 2, and the right column has weight 3, so free
        // width splits 2:3, for example 200 px and 300 px of a 500 px wide view.
        addView(
            LinearLayout(context).apply {
                gravity = Gravity.CENTER
                orientation = VERTICAL

                // Static caption above the average, from string resources, at 14sp.
                addView(
                    AppCompatTextView(context).apply {
                        text = string(R.string.label_rating)
                        setTextSizeSp(14)
                    },
                    createLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                )
                addView(
                    averageRatingText,
                    createLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                )
                addView(
                    ratingBar.apply {
                        // Indicator mode makes the stars display-only, so touches cannot change
                        // them. Five stars with a 0.1 step let 4.3 fill four stars and part of the
                        // fifth, instead of rounding to whole stars.
                        setIsIndicator(true)
                        max = 5
                        numStars = 5
                        stepSize = 0.1f
                    },
                    createLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                )
            },
            createLinearLayoutParams(dpToPx(0), ViewGroup.LayoutParams.WRAP_CONTENT, 2.0f)
        )

        // Right column with the five breakdown rows and then the total line; NO_GRAVITY keeps the
        // rows at the start edge instead of centred.
        addView(
            LinearLayout(context).apply {
                gravity = Gravity.NO_GRAVITY
                orientation = VERTICAL

                // Five-star row: grey star icon, digit, bar and count, vertically centred. The
                // other four rows repeat this structure and differ only in digit, bar drawable and
                // which bar and count fields they hold, so a layout change must be made in all
                // five.
                addView(
                    LinearLayout(context).apply {
                        orientation = HORIZONTAL
                        gravity = Gravity.CENTER_VERTICAL

                        // A 10 dp square icon tinted grey; adjustViewBounds keeps its aspect ratio
                        // inside that square.
                        addView(
                            AppCompatImageView(context).apply {
                                setImageResource(R.drawable.ic_star_off)
                                setTint(color(R.color.gray))
                                adjustViewBounds = true
                            },
                            createLinearLayoutParams(dpToPx(10), dpToPx(10))
                        )
                        // Level digit in grey, set 4 dp away from the icon.
                        addView(
                            AppCompatTextView(context).apply {
                                text = "5"
                                setTextSizeSp(12)
                                setTextColor(color(R.color.gray))
                            },
                            createLinearLayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                leftMargin = dpToPx(4)
                            }
                        )
                        // Green bar, barWidth wide and 5 dp tall, with 4 dp on each side to
                        // separate it from the digit and the count.
                        addView(
                            fiveStarBar.apply { progressDrawable = drawable(R.drawable.progress_green) },
                            createLinearLayoutParams(barWidth, dpToPx(5)).apply {
                                setMargins(dpToPx(4), dpToPx(0), dpToPx(4), dpToPx(0))
                            }
                        )
                        // setData fills this label with the five-star count.
                        addView(
                            fiveStarCountText,
                            createLinearLayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        )
                    },
                    createLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                )
                // Four-star row, laid out like the five-star row and also green.
                addView(
                    LinearLayout(context).apply {
                        orientation = HORIZONTAL
                        gravity = Gravity.CENTER_VERTICAL

                        addView(
                            AppCompatImageView(context).apply {
                                setImageResource(R.drawable.ic_star_off)
                                setTint(color(R.color.gray))
                                adjustViewBounds = true
                            },
                            createLinearLayoutParams(dpToPx(10), dpToPx(10))
                        )
                        addView(
                            AppCompatTextView(context).apply {
                                text = "4"
                                setTextSizeSp(12)
                                setTextColor(color(R.color.gray))
                            },
                            createLinearLayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                leftMargin = dpToPx(4)
                            }
                        )
                        addView(
                            fourStarBar.apply {
                                progressDrawable = drawable(R.drawable.progress_green)
                                // Turns off indeterminate mode so the bar draws its progress value
                                // rather than an animation.
                                isIndeterminate = false
                            },
                            createLinearLayoutParams(barWidth, dpToPx(5)).apply {
                                setMargins(dpToPx(4), dpToPx(0), dpToPx(4), dpToPx(0))
                            }
                        )
                        addView(
                            fourStarCountText,
                            createLinearLayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        )
                    },
                    createLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                )
                // Three-star row, same layout, with the orange progress drawable.
                addView(
                    LinearLayout(context).apply {
                        orientation = HORIZONTAL
                        gravity = Gravity.CENTER_VERTICAL

                        addView(
                            AppCompatImageView(context).apply {
                                setImageResource(R.drawable.ic_star_off)
                                setTint(color(R.color.gray))
                                adjustViewBounds = true
                            },
                            createLinearLayoutParams(dpToPx(10), dpToPx(10))
                        )
                        addView(
                            AppCompatTextView(context).apply {
                                text = "3"
                                setTextSizeSp(12)
                                setTextColor(color(R.color.gray))
                            },
                            createLinearLayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                leftMargin = dpToPx(4)
                            }
                        )
                        addView(
                            threeStarBar.apply {
                                progressDrawable = drawable(R.drawable.progress_orange)
                                isIndeterminate = false
                            },
                            createLinearLayoutParams(barWidth, dpToPx(5)).apply {
                                setMargins(dpToPx(4), dpToPx(0), dpToPx(4), dpToPx(0))
                            }
                        )
                        addView(
                            threeStarCountText,
                            createLinearLayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        )
                    },
                    createLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                )
                // Two-star row, same layout, with the red progress drawable.
                addView(
                    LinearLayout(context).apply {
                        orientation = HORIZONTAL
                        gravity = Gravity.CENTER_VERTICAL

                        addView(
                            AppCompatImageView(context).apply {
                                setImageResource(R.drawable.ic_star_off)
                                setTint(color(R.color.gray))
                                adjustViewBounds = true
                            },
                            createLinearLayoutParams(dpToPx(10), dpToPx(10))
                        )
                        addView(
                            AppCompatTextView(context).apply {
                                text = "2"
                                setTextSizeSp(12)
                                setTextColor(color(R.color.gray))
                            },
                            createLinearLayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                leftMargin = dpToPx(4)
                            }
                        )
                        addView(
                            twoStarBar.apply {
                                progressDrawable = drawable(R.drawable.progress_red)
                                isIndeterminate = false
                            },
                            createLinearLayoutParams(barWidth, dpToPx(5)).apply {
                                setMargins(dpToPx(4), dpToPx(0), dpToPx(4), dpToPx(0))
                            }
                        )
                        addView(
                            twoStarCountText,
                            createLinearLayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        )
                    },
                    createLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                )
                // One-star row, the last of the five, also red.
                addView(
                    LinearLayout(context).apply {
                        orientation = HORIZONTAL
                        gravity = Gravity.CENTER_VERTICAL

                        addView(
                            AppCompatImageView(context).apply {
                                setImageResource(R.drawable.ic_star_off)
                                setTint(color(R.color.gray))
                                adjustViewBounds = true
                            },
                            createLinearLayoutParams(dpToPx(10), dpToPx(10))
                        )
                        addView(
                            AppCompatTextView(context).apply {
                                text = "1"
                                setTextSizeSp(12)
                                setTextColor(color(R.color.gray))
                            },
                            createLinearLayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                leftMargin = dpToPx(4)
                            }
                        )
                        addView(
                            oneStarBar.apply {
                                progressDrawable = drawable(R.drawable.progress_red)
                                isIndeterminate = false
                            },
                            createLinearLayoutParams(barWidth, dpToPx(5)).apply {
                                setMargins(dpToPx(4), dpToPx(0), dpToPx(4), dpToPx(0))
                            }
                        )
                        addView(
                            oneStarCountText,
                            createLinearLayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        )
                    },
                    createLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                )
                // The layout-param gravity centres the total line horizontally in the column,
                // unlike the rows, which sit at the start.
                addView(
                    totalRatingsText,
                    createLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .apply {
                            gravity = Gravity.CENTER_HORIZONTAL
                        }
                )
            },
            createLinearLayoutParams(dpToPx(0), ViewGroup.LayoutParams.WRAP_CONTENT, 3.0f)
        )
    }

    /**
     * Writes one feedback overview into the prebuilt children. It sets only texts, the star value
     * and the bar ranges, so each call fully replaces what the previous call set.
     */
    fun setData(
        feedbackOverview: BranchFeedbackOverview
    ) {
        // Rounds half up to one decimal and uses plain notation so no exponent appears: 4.25 shows
        // as 4.3, 4.24 as 4.2 and 4 as 4.0.
        averageRatingText.text =
            feedbackOverview.rating.setScale(1, RoundingMode.HALF_UP).toPlainString()
        // The stars receive the unrounded value; the 0.1 step set in init rounds it to a tenth for
        // display.
        ratingBar.rating = feedbackOverview.rating.toFloat()
        fiveStarCountText.text = "${feedbackOverview.fiveStar}"
        fourStarCountText.text = "${feedbackOverview.fourStar}"
        threeStarCountText.text = "${feedbackOverview.threeStar}"
        twoStarCountText.text = "${feedbackOverview.twoStar}"
        oneStarCountText.text = "${feedbackOverview.oneStar}"
        // totalMark is the shared max for all five bars, so each bar fills its count divided by
        // totalMark: with totalMark 40 and fiveStar 10, the five-star bar fills a quarter, about
        // 32.5 dp of 130 dp. Max is set before progress because ProgressBar clamps progress to the
        // current max. With totalMark 0, every bar shows empty.
        feedbackOverview.totalMark.also { minMax ->
            fiveStarBar.max = minMax
            fiveStarBar.progress = feedbackOverview.fiveStar
            fourStarBar.max = minMax
            fourStarBar.progress = feedbackOverview.fourStar
            threeStarBar.max = minMax
            threeStarBar.progress = feedbackOverview.threeStar
            twoStarBar.max = minMax
            twoStarBar.progress = feedbackOverview.twoStar
            oneStarBar.max = minMax
            oneStarBar.progress = feedbackOverview.oneStar
            // totalMark is passed twice: once to choose the plural form and once as the number
            // formatted into the phrase.
            totalRatingsText.text = context.resources.getQuantityString(
                R.plurals.plural_ratings,
                minMax,
                minMax
            )
        }
    }

}
