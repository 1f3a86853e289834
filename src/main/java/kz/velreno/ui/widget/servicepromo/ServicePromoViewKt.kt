/*
 * Data binding adapter that passes the promoModel attribute, null included, to
 * ServicePromoView.setPromo.
 */
@file:JvmName("ServicePromoViewKt")

package kz.velreno.ui.widget.servicepromo

import androidx.databinding.BindingAdapter
import kz.velreno.data.entity.services.ServicePromo

@BindingAdapter("promoModel")
fun bindPromo(servicePromoView: ServicePromoView, promo: ServicePromo?) {
    servicePromoView.setPromo(promo)
}
