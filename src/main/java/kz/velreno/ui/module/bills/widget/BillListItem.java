/*
 * Describes one adapter row: its Bill, which is null for section-info and spacer rows, and its
 * section code 2, 3 or 4.
 */
package kz.velreno.ui.module.bills.widget;

import kz.velreno.data.entity.payment.Bill;

class BillListItem {

    Bill bill;
    int viewType;

    BillListItem(Bill bill, int viewType) {
        this.bill = bill;
        this.viewType = viewType;
    }

    BillListItem(int viewType) {
        this.viewType = viewType;
    }

}
