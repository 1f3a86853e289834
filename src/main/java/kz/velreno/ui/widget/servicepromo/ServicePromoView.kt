/*
 * Shows a service promotion banner in either a top or a left layout, both inflated from one layout
 * resource. setPromo writes the same two titles and description into both banners, then chooses
 * which banner is visible from the promo's placement string.
 */
package kz.velreno.ui.widget.servicepromo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import kz.velreno.R
import kz.velreno.ViewIds
import kz.velreno.common.extensions.equalsIgnoreCase
import kz.velreno.data.entity.services.ServicePromo

class ServicePromoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.widget_service_promo_view, this, true)
    }

    /**
     * Both banners are filled whatever the placement, so either one can be shown with the same
     * text; a null promo changes nothing.
     */
    fun setPromo(promo: ServicePromo?) {
        if (promo != null) {
            val title1 = promo.bannerTitle1
            val title2 = promo.bannerTitle2
            val description = promo.bannerDescription
            findViewById<TextView>(ViewIds.topBannerTitle1).text = title1
            findViewById<TextView>(ViewIds.topBannerTitle2).text = title2
            findViewById<TextView>(ViewIds.topBannerDescription).text = description
            findViewById<TextView>(ViewIds.leftBannerTitle1).text = title1
            findViewById<TextView>(ViewIds.leftBannerTitle2).text = title2
            findViewById<TextView>(ViewIds.leftBannerDescription).text = description
            // Placement is matched without regard to case, and any value other than LEFT or TOP
            // leaves both banners' visibility as it was.
            if (promo.bannerPlacement.equalsIgnoreCase("LEFT")) {
                findViewById<LinearLayout>(ViewIds.leftBanner).visibility = View.VISIBLE
                findViewById<LinearLayout>(ViewIds.topBanner).visibility = View.GONE
            } else if (promo.bannerPlacement.equalsIgnoreCase("TOP")) {
                findViewById<LinearLayout>(ViewIds.topBanner).visibility = View.VISIBLE
                findViewById<LinearLayout>(ViewIds.leftBanner).visibility = View.GONE
            }
        }
    }
}
