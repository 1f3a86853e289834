/*
 * Forwards a top-up method to its view through a top-level function that Java sees as
 * TopupMethodViewBinder.bind.
 */
@file:JvmName("TopupMethodViewBinder")

package kz.velreno.ui.widget.topupmethodview

import kz.velreno.data.entity.banking.TopupMethod

fun bind(topupMethodView: TopupMethodView, topupMethod: TopupMethod?) {
    topupMethodView.setTopupMethod(topupMethod)
}
