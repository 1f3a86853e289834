/*
 * Builds the intent that opens AnnouncementBannerActivity, with the banner stored under the
 * EXTRA_BANNER key that the activity reads back.
 */
package kz.velreno.ui.module.services.announcementbanner

import android.content.Intent
import kz.velreno.data.entity.misc.Banner
import kz.velreno.navigation.BaseView

fun BaseView.getAnnouncementBannerIntent(banner: Banner): Intent {
    return Intent(getActivity(), AnnouncementBannerActivity::class.java).apply {
        putExtra("EXTRA_BANNER", banner)
    }
}
