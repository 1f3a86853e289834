/*
 * One members-injection entry point, for an existing BillActionsController.
 */
package kz.velreno.di.component.data;

import kz.velreno.bills.dialog.BillActionsController;

public interface ScreenInjector {

    void injectScreen(BillActionsController screen);
}
