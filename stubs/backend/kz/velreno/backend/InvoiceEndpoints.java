/*
 * Bills live in Store.invoices and leave INVOICE_NEW for paid, rejected or canceled only once,
 * since settle and close both refuse any other starting status. A paid bill can then be lowered by
 * refunds until its refund deadline, and becomes refunded only when its amount reaches zero. The
 * payment key recorded in store.payments makes a repeated pay request for the same bill with the
 * same key return without charging again.
 */
package kz.velreno.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Bills (invoices): a merchant's branch bills a client (create), the client pays or rejects it, the merchant cancels
 * an unpaid one or refunds a paid one. Paying moves the money from the payer's account to the organization's and
 * credits the branch's bonus; every move is written to both histories. InvoiceApi calls these.
 */
public class InvoiceEndpoints implements Endpoints {

    /** How long after payment the merchant may refund. */
    static final Duration REFUND_PERIOD = Duration.ofDays(14);

    @Override
    public void register(Routes routes, Store store) {
        routes.get("v3/operations/invoices", this::list);
        routes.post("v3/operations/invoices", this::create);
        routes.get("v3/operations/invoices/{billId}", call -> {
            Store.Invoice invoice = call.store.invoice(call.pathInt("billId"));
            Store.Role role = call.role();
            if (!isBuyer(call, invoice) && !isSeller(role, invoice)) throw new ApiError(404, "Счёт не найден");
            return bill(call.store, invoice, role);
        });
        routes.post("v3/operations/invoices/{billId}/pay", this::pay);
        routes.post("v3/operations/invoices/{billId}/reject", this::reject);
        routes.post("v3/operations/invoices/{billId}/cancel", this::cancel);
        routes.post("v3/operations/invoices/{billId}/refund", this::refund);
    }

    /** The Bill entity, as the viewer's role sees it (null for none: history lines). */
    static Map<String, Object> bill(Store store, Store.Invoice invoice, Store.Role viewer) {
        Store.Organization org = store.organizations.get(invoice.organizationId);
        Store.Branch branch = store.branches.get(invoice.branchId);
        Store.User buyer = store.users.get(invoice.buyerId);
        Store.User author = store.users.get(invoice.authorId);
        boolean seller = viewer != null && isSeller(viewer, invoice);
        boolean refundable = invoice.status == Store.INVOICE_PAID && invoice.refundDeadline != null
                && invoice.refundDeadline.isAfter(store.now());
        return Json.obj(
                "id", invoice.id,
                "organizationId", invoice.organizationId,
                "branchId", invoice.branchId,
                "serviceId", null,
                "authorId", invoice.authorId,
                "authorName", org != null ? org.name : author == null ? null : name(author),
                "amount", Json.money(invoice.amount),
                "fiscalAmount", Json.money(invoice.amount),
                "bonusSpent", Json.money(invoice.bonusSpent),
                "bonusEarned", Json.money(invoice.bonusEarned),
                "serviceFeeAmount", Json.money(BigDecimal.ZERO),
                "discountAmount", Json.money(BigDecimal.ZERO),
                "discountId", invoice.discountId,
                "bonusPercent", branch == null ? 0 : branch.bonusPercent,
                "buyerId", invoice.buyerId,
                "buyerType", invoice.buyerType,
                "buyerDetails", buyer == null ? null : name(buyer),
                "status", invoice.status,
                "branchName", branch == null ? null : branch.name,
                "serviceName", null,
                "createdAt", Json.time(invoice.createdAt),
                "updatedAt", Json.time(invoice.updatedAt),
                "refundDeadline", Json.time(invoice.refundDeadline),
                "refundAvailable", seller && refundable,
                "details", null,
                "receiverComment", invoice.receiverComment,
                "senderComment", invoice.senderComment,
                "useGasCoupon", false,
                "gasCouponInvoice", null,
                "cancelEnabled", seller && invoice.status == Store.INVOICE_NEW);
    }

    /** Query all=1 takes every status, else only unpaid; in=1 takes the bills to the user, out=1 those of the role's organization. */
    private Object list(Call call) {
        Store.Role role = call.role();
        boolean all = call.queryInt("all", 1) == 1;
        boolean in = call.queryInt("in", 1) == 1;
        boolean out = call.queryInt("out", 1) == 1;
        List<Object> bills = new ArrayList<>();
        List<Store.Invoice> newestFirst = new ArrayList<>(call.store.invoices.values());
        java.util.Collections.reverse(newestFirst);
        for (Store.Invoice invoice : newestFirst) {
            if (!all && invoice.status != Store.INVOICE_NEW) continue;
            if ((in && isBuyer(call, invoice)) || (out && isSeller(role, invoice))) {
                bills.add(bill(call.store, invoice, role));
            }
        }
        return Json.page(bills, call.queryInt("page", 1), call.queryInt("pageSize", 15));
    }

    /** CreateBillRequest, from a role of the branch's organization to the buyer a client search found. */
    private Object create(Call call) {
        Store.Role role = call.role();
        if (role.organizationId == null) throw new ApiError(403, "Выставлять счета может только организация");
        Integer branchId = call.integer("branchId");
        Store.Branch branch = branchId == null ? null : call.store.branches.get(branchId);
        if (branch == null || branch.organizationId != role.organizationId) throw new ApiError(400, "Филиал не найден");
        if (role.branchId != null && !role.branchId.equals(branchId)) throw new ApiError(403, "Это не ваш филиал");
        BigDecimal amount = call.amount("sum");
        if (amount == null || amount.signum() <= 0) throw new ApiError(400, "Сумма должна быть больше нуля");
        Integer buyerId = call.integer("buyerId");
        Store.User buyer = buyerId == null ? null : call.store.users.get(buyerId);
        if (buyer == null) throw new ApiError(400, "Клиент не найден");
        if (buyer.id == role.userId) throw new ApiError(400, "Нельзя выставить счёт самому себе");

        Store.Invoice invoice = new Store.Invoice();
        invoice.id = call.store.newId();
        invoice.organizationId = role.organizationId;
        invoice.branchId = branch.id;
        invoice.authorId = role.userId;
        invoice.buyerId = buyer.id;
        invoice.buyerType = call.integer("buyerType");
        Integer discountId = call.integer("discountId");
        invoice.discountId = discountId == null || discountId == 0 ? null : discountId;
        invoice.amount = amount.setScale(2, RoundingMode.HALF_UP);
        invoice.senderComment = call.str("senderComment");
        invoice.createdAt = invoice.updatedAt = call.store.now();
        call.store.invoices.put(invoice.id, invoice);
        return bill(call.store, invoice, role);
    }

    /** PayBillRequest under X-Velreno-Payment-UUID: once per key; bonuses first when useBonus, then the main balance. */
    private Object pay(Call call) {
        String uuid = call.paymentUuid();
        Store store = call.store;
        Store.Invoice invoice = store.invoice(call.pathInt("billId"));
        if (store.payments.containsKey(uuid)) {
            if (!Integer.valueOf(invoice.id).equals(store.payments.get(uuid))) throw new ApiError(409, "Ключ платежа уже использован");
            return null;
        }
        if (!isBuyer(call, invoice)) throw new ApiError(403, "Счёт выставлен не вам");
        settle(store, invoice, call.account(), call.bool("useBonus"));
        store.payments.put(uuid, invoice.id);
        return null;
    }

    /**
     * Pays an unpaid invoice from the payer's account: bonuses first when useBonus, the rest from the main balance
     * (refused with 400 when short); the organization is credited, the branch's bonus percent is earned, and both
     * histories get a line.
     */
    public static void settle(Store store, Store.Invoice invoice, Store.Account payer, boolean useBonus) {
        if (invoice.status != Store.INVOICE_NEW) throw new ApiError(400, "Счёт уже закрыт");
        Store.Organization org = store.organizations.get(invoice.organizationId);
        Store.Account seller = store.accounts.get(org.accountId);
        Store.Branch branch = store.branches.get(invoice.branchId);

        BigDecimal bonus = useBonus ? payer.bonus.min(invoice.amount) : BigDecimal.ZERO;
        BigDecimal fromMain = invoice.amount.subtract(bonus);
        if (fromMain.signum() > 0) store.debit(payer, fromMain);
        payer.bonus = payer.bonus.subtract(bonus);
        store.credit(seller, invoice.amount);
        BigDecimal earned = invoice.amount.multiply(BigDecimal.valueOf(branch.bonusPercent))
                .divide(BigDecimal.valueOf(100), 2, RoundingMode.DOWN);
        payer.bonus = payer.bonus.add(earned);

        invoice.status = Store.INVOICE_PAID;
        invoice.bonusSpent = bonus;
        invoice.bonusEarned = earned;
        invoice.paidFromAccountId = payer.id;
        invoice.updatedAt = store.now();
        invoice.refundDeadline = store.now().plus(REFUND_PERIOD);
        Store.HistoryEntry out = store.record(payer, Store.HISTORY_BILL, invoice.amount, "Оплата счёта №" + invoice.id);
        out.branchId = branch.id;
        out.invoiceId = invoice.id;
        Store.HistoryEntry in = store.record(seller, Store.HISTORY_PAYMENT, invoice.amount, "Оплата счёта №" + invoice.id);
        in.branchId = branch.id;
        in.invoiceId = invoice.id;
    }

    private Object reject(Call call) {
        Store.Invoice invoice = call.store.invoice(call.pathInt("billId"));
        if (!isBuyer(call, invoice)) throw new ApiError(403, "Счёт выставлен не вам");
        close(call.store, invoice, Store.INVOICE_REJECTED_BY_CLIENT);
        return null;
    }

    private Object cancel(Call call) {
        Store.Invoice invoice = call.store.invoice(call.pathInt("billId"));
        if (!isSeller(call.role(), invoice)) throw new ApiError(403, "Это не ваш счёт");
        close(call.store, invoice, Store.INVOICE_CANCELED_BY_AUTHOR);
        return null;
    }

    /** RefundRequest: the whole sum back, or the bill brought down to newAmount and the difference back. */
    private Object refund(Call call) {
        Store store = call.store;
        Store.Role role = call.role();
        Store.Invoice invoice = store.invoice(call.pathInt("billId"));
        if (!isSeller(role, invoice)) throw new ApiError(403, "Это не ваш счёт");
        if (!role.canRefundInvoice && !role.canEditInvoice) throw new ApiError(403, "Нет права на возврат");
        if (invoice.status != Store.INVOICE_PAID) throw new ApiError(400, "Счёт не оплачен");
        if (!invoice.refundDeadline.isAfter(store.now())) throw new ApiError(400, "Срок возврата истёк");
        BigDecimal back;
        if (call.bool("fullRefund")) {
            back = invoice.amount;
        } else {
            BigDecimal newAmount = call.amount("newAmount");
            if (newAmount == null || newAmount.signum() < 0 || newAmount.compareTo(invoice.amount) >= 0) {
                throw new ApiError(400, "Новая сумма должна быть меньше суммы счёта");
            }
            back = invoice.amount.subtract(newAmount);
        }
        Store.Account seller = store.accounts.get(store.organizations.get(invoice.organizationId).accountId);
        Store.Account payer = store.accounts.get(invoice.paidFromAccountId);
        store.debit(seller, back);
        store.credit(payer, back);
        invoice.amount = invoice.amount.subtract(back);
        if (invoice.amount.signum() == 0) invoice.status = Store.INVOICE_REFUNDED_BY_AUTHOR;
        invoice.updatedAt = store.now();
        Store.HistoryEntry out = store.record(seller, Store.HISTORY_BILL, back, "Возврат по счёту №" + invoice.id);
        out.invoiceId = invoice.id;
        Store.HistoryEntry in = store.record(payer, Store.HISTORY_PAYMENT, back, "Возврат по счёту №" + invoice.id);
        in.invoiceId = invoice.id;
        return null;
    }

    private static void close(Store store, Store.Invoice invoice, int status) {
        if (invoice.status != Store.INVOICE_NEW) throw new ApiError(400, "Счёт уже закрыт");
        invoice.status = status;
        invoice.updatedAt = store.now();
    }

    private static boolean isBuyer(Call call, Store.Invoice invoice) {
        return call.user().id == invoice.buyerId;
    }

    private static boolean isSeller(Store.Role role, Store.Invoice invoice) {
        return role.organizationId != null && role.organizationId == invoice.organizationId;
    }

    static String name(Store.User user) {
        String name = ((user.lastName == null ? "" : user.lastName) + " " + (user.firstName == null ? "" : user.firstName)).trim();
        return name.isEmpty() ? user.phone : name;
    }
}
