/*
 * Lets the user pick up to five routes from a list and shows each pick as a chip above it. Each
 * selected RouteItem gets a value through setPrice taken from selectionStack, which starts filled
 * with the resolved RouteColors colors; unselecting pushes that value back for reuse. allRoutes
 * mirrors the list given to setRoutes and selectedRoutes holds the picks in order. Changes made by
 * clicks or chip removal are reported through selectedRoutesBindingListener, while
 * setSelectedRoutes applies an outside selection without reporting it.
 */
package kz.velreno.ui.module.buspayment.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import java.util.ArrayDeque
import kotlin.LazyThreadSafetyMode
import kz.velreno.R
import kz.velreno.common.extensions.cloneList
import kz.velreno.common.extensions.findActivity
import kz.velreno.common.extensions.replaceElements
import kz.velreno.base.BaseActivity
import kz.velreno.app.ui.theme.createDivider
import kz.velreno.ui.base.util.color
import kz.velreno.ui.base.util.createLinearLayoutParams
import kz.velreno.ui.base.util.setPaddingSymmetricDp
import kz.velreno.ui.base.util.string
import kz.velreno.ui.module.buspayment.busmap.RouteColors
import kz.velreno.ui.module.buspayment.model.RouteItem
import kz.velreno.ui.widget.ChipLayout
import kz.velreno.ui.widget.repeater.Repeater

class BusRouteSelectionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ChipLayout.ChipsInteractionListener {

    val routeList: Repeater
    private val chipLayout: ChipLayout = ChipLayout(context)
    private val divider: View = createDivider(context)

    private val allRoutes = arrayListOf<RouteItem>()
    private val selectedRoutes = arrayListOf<RouteItem>()
    /**
     * Used as a stack: pop and push work at the head, so the first RouteColors entry is handed out
     * first and a released value is the next one reused.
     */
    private val selectionStack: ArrayDeque<Int> = ArrayDeque<Int>(MAX_SELECTED_ROUTES_SIZE)
    /**
     * Resolved on first use, which is only the over-limit message; the cast requires the host
     * activity to be a BaseActivity.
     */
    private val baseActivity by lazy(LazyThreadSafetyMode.NONE) { context.findActivity() as BaseActivity }

    private var routeLayoutRes: Int = 0

    var delegate: Delegate? = null
    var selectedRoutesBindingListener: (() -> Unit)? = null

    init {
        orientation = VERTICAL

        attrs?.let {
            val a = context.theme.obtainStyledAttributes(it, R.styleable.BusRouteSelectionView, 0, 0)
            try {
                routeLayoutRes = a.getResourceId(0, 0)
            } finally {
                a.recycle()
            }
        }

        // Thrown both when the attribute is missing and when no attrs are given, so the view can
        // only be built with the route layout set.
        if (routeLayoutRes == 0) {
            throw IllegalArgumentException("Attribute busRouteSelectionView_routeLayout is required")
        }

        routeList = Repeater(context, routeLayoutRes).apply {
            clipToPadding = false
            // The list takes this view's bottom padding and the view drops its own below, so with
            // clipToPadding off the list can draw its rows into that padding area.
            setPadding(paddingLeft, paddingTop, paddingRight, this@BusRouteSelectionView.paddingBottom)
            setViewModel(this@BusRouteSelectionView)
        }

        setPadding(paddingLeft, paddingTop, paddingRight, 0)

        chipLayout.setPaddingSymmetricDp(16, 4)
        addView(chipLayout, createLinearLayoutParams(MATCH_PARENT, WRAP_CONTENT))
        addView(divider)
        // Height 0 with weight 1 gives the list all the height left under the chips and divider.
        addView(routeList, createLinearLayoutParams(MATCH_PARENT, 0, 1f))

        chipLayout.onChipsInteractionListener = this

        selectionStack.addAll(RouteColors.colors.map { color(it) })
    }

    private fun addRouteChip(route: RouteItem, selectedPrice: Int? = null) {
        selectWithPrice(route, selectedPrice)
        addChipFor(route)
    }

    private fun selectWithPrice(route: RouteItem, price: Int?) {
        if (price == null) {
            // pop throws NoSuchElementException when no value is left, so selections made without
            // a price must not outnumber the colors.
            route.setPrice(selectionStack.pop())
        } else {
            // A given value is taken out of the pool so no later pop hands it to a second route.
            selectionStack.remove(price)
            route.setPrice(price)
        }
        selectedRoutes += route
    }

    private fun addChipFor(route: RouteItem) {
        val chip = RouteBadgeView(context, route)
        chipLayout.addChip(chip)
    }

    private fun unselectRoute(route: RouteItem) {
        route.getPrice()?.let { selectionStack.push(it) }
        route.clearPrice()
        selectedRoutes.remove(route)
    }

    private fun removeChipFor(route: RouteItem) {
        // Matches by bus route id rather than by equality; the cast holds because every chip added
        // here is a RouteBadgeView.
        chipLayout.removeChipWhere {
            (it as RouteBadgeView).route.getBusRoute().id == route.getBusRoute().id
        }
    }

    private fun deselectRoute(route: RouteItem) {
        unselectRoute(route)
        removeChipFor(route)
    }

    private fun notifyBindingListener() {
        selectedRoutesBindingListener?.invoke()
    }

    private fun isSelectionChanged(value: List<RouteItem>?): Boolean {
        // Example: selected [A, B] and value [A] gives true from the size check; selected [A] and
        // value [A, C] with C absent from allRoutes gives false, since unknown items are ignored
        // and every selected item is still listed.
        if (value == null && selectedRoutes.isEmpty()) return false
        if (value != null && selectedRoutes.size > value.size) return true

        return value.orEmpty().any { it in allRoutes && it !in selectedRoutes }
            .or(selectedRoutes.any { it !in value.orEmpty() })
    }

    override fun onAllChipsCleared() {
        // Only the selection state is reset here; chipLayout.clearAll is skipped.
        clearSelection(updateInput = false)
        notifyBindingListener()
    }

    override fun onChipRemoved(chip: View) {
        val routeChip = chip as RouteBadgeView
        // The chip itself is not removed again here; only its route is unselected.
        unselectRoute(routeChip.route)
        notifyBindingListener()
    }

    fun clearSelection(updateInput: Boolean = true) {
        // Unselecting from the last pick backward pushes the first pick's value last, so it ends
        // on top and is handed out by the next pop.
        while (selectedRoutes.isNotEmpty()) {
            unselectRoute(selectedRoutes.last())
        }

        if (updateInput) {
            chipLayout.clearAll()
        }
    }

    fun getSelectedRoutes(): List<RouteItem> {
        return selectedRoutes.cloneList()
    }

    fun onRouteClicked(route: RouteItem) {
        when {
            // Checked first so a selected route can still be deselected at the limit of five; a
            // sixth pick only shows a message.
            route.isSelected -> {
                deselectRoute(route)
                notifyBindingListener()
            }
            selectedRoutes.size < MAX_SELECTED_ROUTES_SIZE -> {
                addRouteChip(route)
                notifyBindingListener()
            }
            else -> baseActivity.showMessage(
                string(
                    R.string.error_max_selected_routes_exceeded,
                    MAX_SELECTED_ROUTES_SIZE.toString()
                )
            )
        }
    }

    fun onIconClick(route: RouteItem) {
        delegate?.onRouteFavoriteClick(route)
    }

    fun setRoutes(items: List<RouteItem>?) {
        allRoutes.replaceElements(items)
        routeList.setItems(items)

        // Swaps each selected entry for the equal instance in the new list, so selectedRoutes
        // refers to the objects now shown; entries with no match stay as they were.
        for (i in 0 until selectedRoutes.size) {
            val selected = selectedRoutes[i]
            allRoutes.firstOrNull { it == selected }?.let {
                selectedRoutes[i] = it
            }
        }
    }

    fun setSelectedRoutes(items: List<RouteItem>?) {
        // Rebuilds only on a real change; items with no equal entry in allRoutes are skipped, and
        // each kept item reuses its own price, or the next stacked value when that is null.
        if (isSelectionChanged(items)) {
            clearSelection()
            items?.forEach { item ->
                allRoutes.firstOrNull { it == item }?.let { matchItem ->
                    addRouteChip(matchItem, item.getPrice())
                }
            }
        }
    }

    interface Delegate {
        fun onRouteFavoriteClick(route: RouteItem)
    }

    private companion object {
        const val MAX_SELECTED_ROUTES_SIZE = 5
    }
}
