package kz.velreno.bills.dialog;

import kz.velreno.repository.BillInteractor;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.events.EventBus;

/**
 * Assigns dependencies to BillActionsController fields from within this package. Each setter
 * overwrites the field without checks, and setStringProvider stores a StringProvider.
 */
public final class BillStateSetters {
  public static void setBillsInteractor(BillActionsController instance,
      BillInteractor billsInteractor) {
    instance.billsInteractor = billsInteractor;
  }

  public static void setEventBus(BillActionsController instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void setStringProvider(BillActionsController instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void setRoleInteractor(BillActionsController instance,
      RoleInteractor roleInteractor) {
    instance.roleInteractor = roleInteractor;
  }
}
