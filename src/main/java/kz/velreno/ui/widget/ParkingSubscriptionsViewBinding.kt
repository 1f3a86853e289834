/*
 * Data binding adapter that hands the `subscriptions` list directly to
 * ParkingSubscriptionsView.setSubscriptions.
 */
package kz.velreno.ui.widget

import androidx.databinding.BindingAdapter
import kz.velreno.data.entity.parking.ParkingSubscription

@BindingAdapter("subscriptions")
fun ParkingSubscriptionsView.bindSubscriptions(subscriptions: List<ParkingSubscription>) {
    setSubscriptions(subscriptions)
}
