package kz.velreno.data.entity.erc

import com.google.gson.annotations.SerializedName

/**
 * An ERC personal account as the accounts list and the account lookup return it. The binding of
 * the account row reads accountName and address as fields.
 */
data class ErcAccount(
    @JvmField var accountName: String,
    @SerializedName("accountNumber") val number: Int,
    @JvmField val address: String?,
)
