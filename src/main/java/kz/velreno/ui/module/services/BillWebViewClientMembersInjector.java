/*
 * Static setters that fill the six collaborator fields of a BillWebViewClient, each a plain
 * assignment with no null check.
 */
package kz.velreno.ui.module.services;

import kz.velreno.buildinfo.EnvironmentManager;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.repository.BillInteractor;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.bills.dialog.BillActions;
import kz.velreno.ui.common.deeplink.DeepLinkParser;

public final class BillWebViewClientMembersInjector {

  public static void injectRequestExecutor(BillWebViewClient instance,
      RequestExecutor requestExecutor) {
    // Runs the bill fetch and hands the result to its callback.
    instance.requestExecutor = requestExecutor;
  }

  public static void injectEnvironment(BillWebViewClient instance,
      EnvironmentManager environment) {
    // Its current environment's base URL decides which URLs are parsed as deep links.
    instance.environment = environment;
  }

  public static void injectDeepLinkParser(BillWebViewClient instance,
      DeepLinkParser deepLinkParser) {
    instance.deepLinkParser = deepLinkParser;
  }

  public static void injectBillActions(BillWebViewClient instance, BillActions billActions) {
    // Shows the dialog for a new bill.
    instance.billActions = billActions;
  }

  public static void injectBillInteractor(BillWebViewClient instance, BillInteractor billInteractor) {
    // Supplies fetchBillById for the billDetails link.
    instance.billInteractor = billInteractor;
  }

  /**
   * openBillDetails wraps each fetch in this value's ensureClientRole.
   */
  public static void injectRoleInteractor(BillWebViewClient instance, RoleInteractor roleInteractor) {
    instance.roleInteractor = roleInteractor;
  }
}
