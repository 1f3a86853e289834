/*
 * Turns a push message or a stored notification record into one notification object, then maps its
 * type to a deep link path. fromDataMap reads a raw string map and rejects it when required keys
 * are missing or not numeric. fromInfo builds from an already parsed record and copies its id and
 * role into the data map. toDeepLink writes the id into the data map it hands on.
 */
package kz.velreno.data.fcm

import kz.velreno.data.entity.notification.VelrenoNotificationInfo
import kz.velreno.ui.common.deeplink.DeepLink
import kz.velreno.util.params.ParamMap

class FcmNotification private constructor(
    val notificationId: Int,
    val roleId: Int?,
    val type: String,
    private val data: ParamMap?
) {

    companion object Factory {

        /**
         * Returns null when notificationId or type is missing, or when notificationId or
         * userRoleId is not a valid integer. For example, {"notificationId":"7","type":"CHAT"}
         * yields id 7 and a null roleId. The whole map, including these keys, becomes the data.
         */
        fun fromDataMap(dataMap: Map<String, String>): FcmNotification? {
            return try {
                FcmNotification(
                    notificationId = dataMap["notificationId"]?.toInt() ?: return null,
                    type = dataMap["type"] ?: return null,
                    roleId = dataMap["userRoleId"]?.toInt(),
                    data = ParamMap(dataMap)
                )
            } catch (e: NumberFormatException) {
                // Any number parse failure, including an optional userRoleId such as "abc", ends
                // here and drops the whole message.
                timber.log.Timber.e(e)
                return null
            }
        }

        fun fromInfo(info: VelrenoNotificationInfo): FcmNotification {
            val dataMap = info.data
            val id = info.id
            val type = info.type
            val roleId = info.roleId

            return FcmNotification(
                    notificationId = id,
                    type = type,
                    roleId = roleId,
                    data = dataMap?.let { ParamMap(it) }
            ).apply {
                data?.apply {
                    putInt("userRoleId", roleId)
                    putInt("notificationId", id)
                }
            }
        }

    }

    fun toDeepLink(): DeepLink {
        // For example, "TOPUP" and "WITHDRAWAL" both go to "finances". A type not listed falls
        // through to "UNDEFINED" rather than failing.
        val deepLinkPath = when (type) {
            "PROMO" -> "promo"
            "BILL_PENDING" -> "bills"
            "TOPUP", "WITHDRAWAL" -> "finances"
            "NEW_BILL", "BILL_CANCELLED"
                , "BILL_REJECTED", "BILL_PAYMENT" -> "billDetails"
            "LOAN" -> "loans"
            "NEW_BRANCH", "BRANCH" -> "branchDetails"
            "FAVOURITE_BRANCH" -> "branchDetails"
            "PARKING" -> "parking"
            "GAS_COUPONS" -> "gasCoupons"
            "SERVICE" -> "service"
            "NEW_BRANCHES" -> "newBranches"
            "PROFILE", "CUSTOM_PROFILE" -> "profile"
            "CUSTOM_BILLS" -> "bills"
            "CUSTOM_SERVICES" -> "serviceList"
            "CUSTOM_SETTINGS" -> "settings"
            "CUSTOM_HISTORY", "MONEY_TRANSFER" -> "history"
            "CHAT" -> "chatMessages"
            "ORDER" -> "order"
            "DEEP_LINK" -> "uri"
            else -> "UNDEFINED"
        }

        // Writes into this object's own data map, so the map also holds notificationId after the
        // call. Without data, a fresh map holds only that id.
        val deepLinkData = data?.apply {
            putInt("notificationId", notificationId)
        } ?: ParamMap().apply {
            putInt("notificationId", notificationId)
        }

        return DeepLink(deepLinkPath, roleId, deepLinkData)
    }

    /**
     * The labels read "VelrenoNotification" and "mData", not this class and field names.
     */
    override fun toString() = "VelrenoNotification{\n" +
            "id=$notificationId,\n " +
            "type='$type',\n " +
            "roleId=$roleId,\n " +
            "mData=$data\n" +
            "}"

}
