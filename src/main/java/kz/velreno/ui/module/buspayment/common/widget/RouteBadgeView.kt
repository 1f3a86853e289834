/*
 * Builds a rounded colored pill for one route, showing its route number followed by a white cross
 * icon. All configuration happens once in init, and route remains a public property readable from
 * outside the view.
 */
package kz.velreno.ui.module.buspayment.common.widget

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import kz.velreno.R
import kz.velreno.ui.base.util.color
import kz.velreno.ui.base.util.createFrameLayoutParams
import kz.velreno.ui.base.util.createLinearLayoutParams
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.base.util.dpToPxF
import kz.velreno.ui.base.util.setPaddingHorizontalDp
import kz.velreno.ui.base.util.setTint
import kz.velreno.ui.module.buspayment.model.RouteItem
import kz.velreno.ui.widget.ShapeLayout

internal class RouteBadgeView(
    context: Context,
    val route: RouteItem
) : ShapeLayout(context) {

    init {
        // The badge color is taken from route.getPrice(). A null value makes requireNotNull throw
        // IllegalArgumentException, so construction fails for such a route.
        val routeColor = requireNotNull(route.getPrice()) { "Route color is undefined" }
        setPaddingHorizontalDp(8)
        setColor(routeColor)
        setRadius(dpToPxF(20))

        val contentRoot = LinearLayout(context).apply {
            gravity = Gravity.CENTER

            val routeNumberView = AppCompatTextView(context).apply {
                text = route.getBusRoute().routeNumber
                setTextColor(color(R.color.white))
            }
            addView(
                routeNumberView, createLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    rightMargin = dpToPx(8)
                }
            )

            addView(
                AppCompatImageView(context).apply {
                    setImageResource(R.drawable.ic_cross)
                    setTint(Color.WHITE)
                }, createLinearLayoutParams(dpToPx(9), dpToPx(9))
            )
        }
        // Matching the parent's height, together with the inner row's center gravity, keeps the
        // number and the cross vertically centered in the pill.
        addView(
            contentRoot,
            createFrameLayoutParams(WRAP_CONTENT, MATCH_PARENT)
        )
    }
}
