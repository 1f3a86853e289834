package kz.velreno.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The balance of the role's account (v3/balance) and its history (v3/balance-history). BalanceApi calls these. */
public class BalanceEndpoints implements Endpoints {

    @Override
    public void register(Routes routes, Store store) {
        routes.get("v3/balance", call -> balance(call.account()));
        routes.get("v3/balance-history", call -> {
            Store.Account account = call.account();
            List<Object> items = new ArrayList<>();
            for (Store.HistoryEntry entry : account.history) items.add(historyItem(call.store, entry));
            return Json.page(items, call.queryInt("page", 1), call.queryInt("pageSize", 15));
        });
    }

    /** The Balance entity. */
    static Map<String, Object> balance(Store.Account account) {
        return Json.obj(
                "mainAccountId", account.id,
                "loanAccountId", account.loanAccountId,
                "bonusAccountId", account.bonusAccountId,
                "mainAccountBalance", Json.money(account.main),
                "loanAccountBalance", Json.money(account.loan),
                "bonusAccountBalance", Json.money(account.bonus));
    }

    /** The HistoryItem entity; a bill's operation goes by the bill's id (the app opens the bill by it). */
    static Map<String, Object> historyItem(Store store, Store.HistoryEntry entry) {
        Store.Branch branch = entry.branchId == null ? null : store.branches.get(entry.branchId);
        Store.Invoice invoice = entry.invoiceId == null ? null : store.invoices.get(entry.invoiceId);
        return Json.obj(
                "id", entry.invoiceId == null ? entry.id : entry.invoiceId,
                "date", Json.time(entry.date),
                "sum", Json.money(entry.amount),
                "tengeAmount", Json.money(entry.amount).toPlainString(),
                "details", entry.details,
                "typer", entry.type,
                "paymentMethod", entry.paymentMethod,
                "bankCommission", null,
                "withdrawalCommission", entry.commission == null ? null : Json.money(entry.commission).toPlainString(),
                "bank", null,
                "iban", entry.iban,
                "bankCard", entry.bankCard,
                "balanceBeforeCommission", null,
                "branch", branch == null ? null : UserEndpoints.branch(branch),
                "invoice", invoice == null ? null : InvoiceEndpoints.bill(store, invoice, null),
                "moneyTransfer", entry.moneyTransfer,
                "gasCouponGift", null,
                "transferCommission", null);
    }
}
