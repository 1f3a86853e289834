/*
 * A row on the ERC accounts list whose layout is chosen by its type string, with any unknown type
 * shown as the image row. load runs the optional callback, and create builds the add-account
 * button row.
 */
package kz.velreno.ui.module.erc.item

import kz.velreno.R
import kz.velreno.data.entity.erc.ErcAccount
import kz.velreno.ui.base.contract.Loadable
import kz.velreno.ui.widget.repeater.TypedItem

class ErcAccountItem(
    val account: ErcAccount? = null,
    private val callback: (() -> Unit)? = null,
    private val type: String
) : TypedItem, Loadable {

    companion object {
        fun create(callback: () -> Unit) = ErcAccountItem(callback = callback, type = "TYPE_ADD_BTN")
    }

    override fun getViewType(): Int = when (type) {
            "TYPE_ERC_IMG" -> R.layout.item_erc_img
            "TYPE_ERC_ACCOUNT" -> R.layout.item_erc_account
            "TYPE_ADD_BTN" -> R.layout.item_button
            else -> R.layout.item_erc_img
        }

    override fun load() {
        callback?.invoke()
    }

    /**
     * Returns the add-account string resource id.
     */
    override val retryCount: Int?
        get() = R.string.action_add_account

}
