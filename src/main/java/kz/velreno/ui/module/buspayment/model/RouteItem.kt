/*
 * Presents a bus map route as a bindable list item with an optional chosen price and a favourite
 * star. Equality, hashing and ordering all follow the wrapped map route, so two items over the
 * same route count as equal in sets and sort together.
 */
package kz.velreno.ui.module.buspayment.model

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import kz.velreno.R
import kz.velreno.common.extensions.onPropertyChanged
import kz.velreno.common.extensions.toHexString
import kz.velreno.data.entity.bus.BusMapRoute
import kz.velreno.data.entity.bus.BusRoute
import kz.velreno.ui.module.map.util.GeoPoint

class RouteItem(private val busMapRoute: BusMapRoute, private val defaultPrice: Int, val favourite: ObservableBoolean = ObservableBoolean(false)) : BaseObservable(), Comparable<RouteItem> {
    private val price = ObservableField<Int>()
    private val priceColor = ObservableInt(R.color.black)
    private val favouriteIcon = ObservableInt(R.drawable.ic_star_off)
    var isSelected = false
        private set

    init {
        // The listener is registered before the initial set so that a favourite route flips the
        // icon to the on star; ObservableBoolean only notifies when the value changes from its
        // false default.
        favourite.onPropertyChanged { updateFavouriteIcon() }
        favourite.set(busMapRoute.favourite)
        // generated data-binding field id
        price.onPropertyChanged { notifyPropertyChanged(110) }
    }

    fun getPrice(): Int? = price.get()

    override fun compareTo(other: RouteItem) = busMapRoute.compareTo(other.busMapRoute)

    override fun equals(other: Any?) = other is RouteItem && busMapRoute == other.busMapRoute

    override fun hashCode() = busMapRoute.hashCode()

    fun getBusRoute(): BusRoute = busMapRoute.busRoute

    /**
     * Selected items (those holding a price) get a transparent background, the rest a stroke
     * colour.
     */
    fun getBackgroundColor() = if (isSelected) R.color.transparent else R.color.stroke

    /**
     * A non-null price marks the item selected and whitens the price text; null unselects it and
     * restores black text, and both paths notify bindings.
     */
    fun setPrice(price: Int?) {
        if (price != null) {
            this.price.set(price)
            priceColor.set(R.color.white)
            isSelected = true
        } else {
            isSelected = false
            resetPrice()
        }
        // generated data-binding field id
        notifyPropertyChanged(84)
    }

    private fun resetPrice() {
        this.price.set(null)
        priceColor.set(R.color.black)
    }

    /**
     * Falls back to defaultPrice while no price is set, e.g. a null price with default 150 shows
     * 150.
     */
    val displayPrice: Int
        get() = price.get() ?: defaultPrice

    fun clearPrice() {
        setPrice(null)
    }

    fun getFavouriteIcon() = favouriteIcon

    fun getPriceColor() = priceColor


    private fun updateFavouriteIcon() {
        if (favourite.get()) favouriteIcon.set(R.drawable.ic_star_on) else favouriteIcon.set(R.drawable.ic_star_off)
    }

    override fun toString() = "RouteNumber = ${busMapRoute.busRoute.routeNumber} Color = ${price.get()?.toHexString()}"

    fun setRoutePolylines(outRoutePoints: List<GeoPoint>?, backRoutePoints: List<GeoPoint>?) {
        busMapRoute.setPolylines(outRoutePoints, backRoutePoints)
    }

    fun getBusMapRoute() = busMapRoute

    fun copy(): RouteItem {
        // The copy shares busMapRoute and the same favourite observable, so toggling the star on
        // either shows on both; setPrice also copies the selected state.
        val copy = RouteItem(busMapRoute, defaultPrice, favourite)
        copy.setPrice(getPrice())
        return copy
    }
}
