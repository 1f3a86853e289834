/*
 * Builds a fixed table from integer role codes to permission sets once, when the class is loaded,
 * and answers lookups from it. The static initializer builds seven sets by chaining grant calls
 * and stores each one under its code. After that the table is only read, through forRole. Codes
 * with no entry, meaning anything outside 1 to 7, yield null, which PermissionChecker reports as
 * denied.
 */
package kz.velreno.permission;

import android.util.SparseArray;

class PermissionRegistry {

  /**
   * SparseArray keeps its keys sorted and finds them by binary search, so the out-of-order puts
   * below still resolve correctly, and each lookup costs O(log n) over seven entries.
   */
  private static final SparseArray<PermissionSet> rolePermissions = new SparseArray<>();

  static {
    // All writes happen in this initializer, which the JVM runs once before any forRole call can
    // proceed. Names are matched as exact, case-sensitive strings, so callers must spell each one
    // exactly as it is granted here, including the camel-case canTransferMoney granted to two of
    // the sets.
    PermissionSet generalUser =
        new PermissionSet(1)
            .grant("VIEW_WALLET")
            .grant("VIEW_SERVICES")
            .grant("VIEW_FAVORITES")
            .grant("VIEW_BALANCE")
            .grant("TOP_UP")
            .grant("WITHDRAWAL")
            .grant("SHOW_QR_CODE")
            .grant("VIEW_LOANS")
            .grant("INVITE_FRIEND")
            .grant("VIEW_CARDS")
            .grant("VIEW_BANK_ACCOUNT")
            .grant("CREATE_ORGANIZATION")
            .grant("VIEW_FINANCIAL_SETTINGS")
            .grant("VIEW_NEW_BILLS")
            .grant("VIEW_BALANCE_HISTORY")
            .grant("VIEW_REPORTS")
            .grant("VIEW_INCOMING_BILLS")
            .grant("PAY_BILL")
            .grant("VIEW_VELRENO_MART")
            .grant("SCAN_QR_CODE_FOR_PAYMENT");


    // Granting the same name twice only overwrites its map entry with true, so neither the listing
    // order nor duplicates change any check.
    PermissionSet administrator =
        new PermissionSet(2)
            .grant("VIEW_WALLET")
            .grant("VIEW_SERVICES")
            .grant("VIEW_QR_SCANNER_TAB")
            .grant("VIEW_BALANCE")
            .grant("TOP_UP")
            .grant("WITHDRAWAL")
            .grant("SHOW_QR_CODE")
            .grant("EDIT_ORG_INFO")
            .grant("VIEW_LOANS")
            .grant("VIEW_FINANCIAL_SETTINGS")
            .grant("VIEW_BANK_ACCOUNT")
            .grant("VIEW_BALANCE_HISTORY")
            .grant("VIEW_OLD_BILLS")
            .grant("VIEW_INCOMING_BILLS")
            .grant("VIEW_OUTGOING_BILLS")
            .grant("PAY_BILL")
            .grant("canTransferMoney")
            .grant("MANAGE_ORGANIZATION")
            .grant("MANAGE_EMPLOYEES")
            .grant("MANAGE_BRANCHES")
            .grant("VIEW_DISCOUNTS")
            .grant("CREATE_BRANCH")
            .grant("ADD_EMPLOYEE")
            .grant("ADD_BRANCH_ADMIN")
            .grant("ADD_ACCOUNTANT")
            .grant("ADD_CONTROLLER");

    // Roles 5 and 7 hold the smallest sets, and any name not listed in a set checks false. For
    // example, VIEW_BALANCE asked for role 5 finds no entry and is denied.
    PermissionSet billsViewer =
        new PermissionSet(5)
            .grant("VIEW_WALLET")
            .grant("VIEW_OLD_BILLS")
            .grant("VIEW_OUTGOING_BILLS");

    PermissionSet walletViewer =
        new PermissionSet(7)
            .grant("VIEW_WALLET");

    PermissionSet hrManager =
        new PermissionSet(3)
            .grant("VIEW_WALLET")
            .grant("VIEW_OLD_BILLS")
            .grant("VIEW_OUTGOING_BILLS")
            .grant("MANAGE_ORGANIZATION")
            .grant("MANAGE_EMPLOYEES")
            .grant("VIEW_DISCOUNTS")
            .grant("ADD_EMPLOYEE");

    PermissionSet owner =
        new PermissionSet(4)
            .grant("VIEW_WALLET")
            .grant("VIEW_QR_SCANNER_TAB")
            .grant("VIEW_BANK_ACCOUNT")
            .grant("VIEW_BALANCE")
            .grant("TOP_UP")
            .grant("WITHDRAWAL")
            .grant("SHOW_QR_CODE")
            .grant("EDIT_ORG_INFO")
            .grant("VIEW_FINANCIAL_SETTINGS")
            .grant("VIEW_BALANCE_HISTORY")
            .grant("VIEW_OLD_BILLS")
            .grant("VIEW_INCOMING_BILLS")
            .grant("VIEW_OUTGOING_BILLS")
            .grant("PAY_BILL")
            .grant("MANAGE_ORGANIZATION")
            .grant("MANAGE_EMPLOYEES")
            .grant("MANAGE_BRANCHES")
            .grant("VIEW_DISCOUNTS")
            .grant("CREATE_BRANCH")
            .grant("ADD_EMPLOYEE")
            .grant("ADD_BRANCH_ADMIN")
            .grant("ADD_CONTROLLER");

    PermissionSet cashier =
        new PermissionSet(6)
            .grant("VIEW_WALLET")
            .grant("VIEW_SERVICES")
            .grant("VIEW_QR_SCANNER_TAB")
            .grant("VIEW_BANK_ACCOUNT")
            .grant("VIEW_BALANCE")
            .grant("TOP_UP")
            .grant("WITHDRAWAL")
            .grant("SHOW_QR_CODE")
            .grant("EDIT_ORG_INFO")
            .grant("VIEW_LOANS")
            .grant("VIEW_BALANCE_HISTORY")
            .grant("VIEW_OLD_BILLS")
            .grant("VIEW_INCOMING_BILLS")
            .grant("VIEW_OUTGOING_BILLS")
            .grant("PAY_BILL")
            .grant("canTransferMoney")
            .grant("VIEW_FINANCIAL_SETTINGS")
            .grant("MANAGE_ORGANIZATION")
            .grant("MANAGE_EMPLOYEES")
            .grant("MANAGE_BRANCHES")
            .grant("VIEW_DISCOUNTS")
            .grant("CREATE_BRANCH")
            .grant("ADD_EMPLOYEE")
            .grant("ADD_BRANCH_ADMIN")
            .grant("ADD_ACCOUNTANT")
            .grant("ADD_OWNER")
            .grant("ADD_CONTROLLER");

    // The role a set answers for comes only from the key given to put here; for example,
    // forRole(3) returns the hrManager set.
    rolePermissions.put(1, generalUser);
    rolePermissions.put(2, administrator);
    rolePermissions.put(5, billsViewer);
    rolePermissions.put(3, hrManager);
    rolePermissions.put(4, owner);
    rolePermissions.put(6, cashier);
    rolePermissions.put(7, walletViewer);
  }

  /**
   * SparseArray.get returns null for a missing key, so forRole(0) or forRole(8) gives null rather
   * than throwing.
   */
  static PermissionSet forRole(int role) {
    return rolePermissions.get(role);
  }
}
