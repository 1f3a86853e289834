/*
 * Row model for a bilim subscription list whose private type string picks the layout; the factory
 * builds only the add button, which runs its callback when load is called.
 */
package kz.velreno.ui.module.bilim.base.item

import kz.velreno.R
import kz.velreno.data.entity.bilim.BilimSubscription
import kz.velreno.ui.base.contract.Loadable
import kz.velreno.ui.widget.repeater.TypedItem

class BilimSubscriptionItem(
    val subscription: BilimSubscription? = null,
    private val type: String,
    private val callback: (() -> Unit)? = null,
) : TypedItem, Loadable {

    /**
     * Any type string besides the two constants falls back to item_bilim_provider_img.
     */
    override fun getViewType(): Int = when (type) {
            TYPE_BILIM_SUBSCRIPTION_ADD_BTN -> R.layout.item_button
            TYPE_BILIM_SUBSCRIPTIONS -> R.layout.item_bilim_subscription
            else -> R.layout.item_bilim_provider_img
        }

    override fun load() {
        callback?.invoke()
    }

    /**
     * Returns the action_add_payment string id whatever the type.
     */
    override val retryCount: Int?
        get() = R.string.action_add_payment

    companion object Factory {
        const val TYPE_BILIM_SUBSCRIPTIONS = "TYPE_BILIM_SUBSCRIPTIONS"
        const val TYPE_BILIM_SUBSCRIPTION_ADD_BTN = "TYPE_BILIM_SUBSCRIPTION_ADD_BTN"

        fun createAddButton(callback: () -> Unit): BilimSubscriptionItem {
            return BilimSubscriptionItem(
                type = TYPE_BILIM_SUBSCRIPTION_ADD_BTN,
                callback = callback
            )
        }
    }
}
