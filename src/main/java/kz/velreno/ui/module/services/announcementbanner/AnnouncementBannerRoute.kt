/*
 * Defines the activity's navigation graph with one child route that shows
 * AnnouncementBannerController; the route is named announcement to match the replaceRoot call.
 */
package kz.velreno.ui.module.services.announcementbanner

import kz.velreno.router.graph.NavigationGraph
import kz.velreno.router.graph.route.NestedControllerRoute

fun createAnnouncementRoute(): NavigationGraph {
    return NavigationGraph {
        addChild(
            NestedControllerRoute.Builder("announcement").apply {
                controller(AnnouncementBannerController::class.java)
            }
        )
    }
}
