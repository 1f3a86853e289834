/*
 * Describes one row of a parking list screen. A type string chosen at construction picks the row's
 * layout in getViewType. The nullable zone, subscription, vehicle and subtitle fields carry
 * whatever that row binds. The same object also serves as a Tab, with a fixed font, text size,
 * padding and label.
 */
package kz.velreno.ui.module.parking.timer

import android.graphics.Rect

import kz.velreno.R
import kz.velreno.data.entity.parking.ParkingSubscription
import kz.velreno.data.entity.parking.ParkingVehicle
import kz.velreno.data.entity.parking.ParkingZone
import kz.velreno.ui.base.contract.Tab
import kz.velreno.ui.widget.repeater.TypedItem

class ParkingListItem(

    val zone: ParkingZone? = null,

    val subscription: ParkingSubscription? = null,

    val subscriptions: List<ParkingSubscription>? = null,

    val vehicles: List<ParkingVehicle>? = null,

    val subtitle: String? = null,

    label: String? = null,

    private val type: String

) : TypedItem,
    Tab {

    /**
     * Builds three of the six recognised row types; the subscription, subscription-label and
     * my-subscription rows are made through the constructor directly.
     */
    companion object ParkingListItemFactory {

        fun createSelectVehicle(zone: ParkingZone, vehicles: List<ParkingVehicle>) =
            ParkingListItem(zone = zone, vehicles = vehicles, type = "TYPE_PARKING_SELECT_VEHICLE")

        fun createInfo(zone: ParkingZone) =
            ParkingListItem(zone = zone, type = "TYPE_PARKING_INFO")

        fun createBarrier() = ParkingListItem(type = "TYPE_PARKING_BARRIER")
    }

    override fun getViewType(): Int {

        // An unrecognised type string falls back to the select-vehicle layout rather than failing.
        return when (type) {

            "TYPE_PARKING_SELECT_VEHICLE" -> {

                R.layout.item_parking_select_vehicle
            }

            "TYPE_PARKING_INFO" -> {

                R.layout.item_parking_info
            }

            "TYPE_PARKING_BARRIER" -> {

                R.layout.item_parking_barrier
            }

            "TYPE_PARKING_SUBSCRIPTIONS" -> {

                R.layout.item_parking_subscriptions
            }

            "TYPE_PARKING_SUBSCRIPTIONS_LABEL" -> {

                R.layout.item_text_label
            }

            "TYPE_PARKING_MY_SUBSCRIPTION" -> {

                R.layout.item_parking_my_subscription
            }

            else -> R.layout.item_parking_select_vehicle
        }
    }

    override val fontResId get() = R.string.font_medium

    override val textSize get() = 24

    /**
     * Insets of 16 on the left, top and right with none at the bottom; each item holds one
     * instance, and bounds returns it.
     */
    private val padding = Rect(16, 16, 16, 0)

    override val bounds get() = padding

    /**
     * A null label becomes an empty string.
     */
    override val label: CharSequence = label.orEmpty()
}
