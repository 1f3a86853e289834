/*
 * Static helpers that write dependencies straight into a BillDetailPresenter's fields, one method
 * per field, so this class must share the presenter's package. Each call overwrites the current
 * value without checks, null included. No method depends on another, so they can run in any order.
 */
package kz.velreno.bill.detail;

import kz.velreno.api.result.RequestExecutor;
import kz.velreno.permission.AppPermissions;
import kz.velreno.repository.BillInteractor;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.events.EventBus;

/**
 * Holds no state; every method takes the target presenter as its first argument.
 */
public final class BillDetailPresenterInjector {
  public static void injectRequestExecutor(BillDetailPresenter instance, RequestExecutor requestExecutor) {
    instance.requestExecutor = requestExecutor;
  }

  public static void injectAppPermissions(BillDetailPresenter instance,
      AppPermissions appPermissions) {
    instance.appPermissions = appPermissions;
  }

  public static void injectBillsInteractor(BillDetailPresenter instance,
      BillInteractor billsInteractor) {
    instance.billsInteractor = billsInteractor;
  }

  public static void injectEventBus(BillDetailPresenter instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectRes(BillDetailPresenter instance, StringProvider res) {
    instance.res = res;
  }

  public static void injectRoleInteractor(BillDetailPresenter instance,
      RoleInteractor roleInteractor) {
    instance.roleInteractor = roleInteractor;
  }
}
