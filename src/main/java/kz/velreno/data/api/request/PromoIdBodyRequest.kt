/*
 * Mutable body whose promoId stays null until set and is sent as promo_id.
 */
package kz.velreno.data.api.request

import com.google.gson.annotations.SerializedName

class PromoIdBodyRequest{

    @SerializedName("promo_id")
    var promoId: Int? = null
}
