/*
 * Gives a ParkingActivity its dependencies by writing its fields directly, one static method per
 * field. No method reads a field that another one sets, so they can run in any order.
 */
package kz.velreno.ui.module.parking;

import kz.velreno.preferences.MainScreenPrefs;
import kz.velreno.repository.ParkingRepository;
import kz.velreno.router.Router;
import kz.velreno.ui.common.deeplink.DeepLinkNavigator;

public final class ParkingActivityInjector {
    public static void injectDeeplinkHandler(ParkingActivity instance, DeepLinkNavigator deepLinkNavigator) {
        instance.activityDeepLinkHandler = deepLinkNavigator;
    }

    /**
     * The ParkingRepository is stored in the field named parkingInteractor. The field's type, not
     * its name, tells what it holds.
     */
    public static void injectParkingInteractor(ParkingActivity instance, ParkingRepository parkingRepository) {
        instance.parkingInteractor = parkingRepository;
    }

    public static void injectRouter(ParkingActivity instance, Router router) {
        instance.router = router;
    }

    public static void injectMainScreenPrefs(ParkingActivity instance, MainScreenPrefs mainScreenPrefs) {
        instance.mainScreenPrefs = mainScreenPrefs;
    }
}
