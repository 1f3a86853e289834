/*
 * Assigns the given Router to a CreateBillActivity by writing its router field directly.
 */
package kz.velreno.ui.module.bills.createbill;

import kz.velreno.router.Router;

public final class CreateBillActivityMembersInjector {
    public static void injectRouter(CreateBillActivity instance, Router router) {
        instance.router = router;
    }
}
