package kz.velreno.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

/**
 * QR codes and clients: what a scanned code stands for (v3/operations/qr: a branch to pay, or a user), paying a branch
 * by its code (v3/operations/payments, a bill made and paid at once), and finding a client by phone, IIN/BIN, code or
 * role (v3/profile/clients/{value}). QrApi, PaymentApi and BranchSearchApi call these.
 */
public class QrEndpoints implements Endpoints {

    static final String USER_QR_PREFIX = "velreno-user-";

    @Override
    public void register(Routes routes, Store store) {
        routes.post("v3/operations/qr", this::scan);
        routes.post("v3/operations/payments", this::payByQr);
        routes.get("v3/profile/clients/{value}", this::findClient);
    }

    /** QrRequest: QrResult, type 1 with a BranchPayment or type 2 with a UserSearchResult. */
    private Object scan(Call call) {
        call.user();
        String qr = call.required("qr");
        Store.Branch branch = call.store.findBranchByQr(qr);
        if (branch != null) {
            if (branch.statusId != 1) throw new ApiError(400, "Филиал не принимает оплату");
            Map<String, Object> payment = UserEndpoints.branch(branch);
            payment.put("orderId", 0);
            payment.put("amount", null);
            payment.put("canChangeAmount", true);
            payment.put("serviceFeePercent", 0);
            return Json.obj("type", 1, "data", payment);
        }
        if (qr.startsWith(USER_QR_PREFIX)) {
            try {
                Store.User user = call.store.users.get(Integer.parseInt(qr.substring(USER_QR_PREFIX.length())));
                if (user != null) return Json.obj("type", 2, "data", client(user));
            } catch (NumberFormatException ignored) {
                // not one of ours
            }
        }
        for (java.util.function.BiFunction<Call, String, Object> reader : call.store.qrReaders) {
            Object result = reader.apply(call, qr);
            if (result != null) return result;
        }
        throw new ApiError(404, "QR-код не распознан");
    }

    /** QrPaymentRequest under X-Velreno-Payment-UUID: a bill from the branch for the sum, paid at once; answers the Bill. */
    private Object payByQr(Call call) {
        String uuid = call.paymentUuid();
        Store store = call.store;
        if (store.payments.containsKey(uuid)) {
            return InvoiceEndpoints.bill(store, store.invoice((Integer) store.payments.get(uuid)), call.role());
        }
        Store.User user = call.user();
        Store.Branch branch = store.findBranchByQr(call.required("qr"));
        if (branch == null) throw new ApiError(404, "QR-код не распознан");
        BigDecimal amount = call.amount("sum");
        if (amount == null || amount.signum() <= 0) throw new ApiError(400, "Сумма должна быть больше нуля");
        Store.Organization org = store.organizations.get(branch.organizationId);
        Store.Invoice invoice = new Store.Invoice();
        invoice.id = store.newId();
        invoice.organizationId = org.id;
        invoice.branchId = branch.id;
        invoice.authorId = org.ownerUserId == null ? user.id : org.ownerUserId;
        invoice.buyerId = user.id;
        invoice.amount = amount.setScale(2, RoundingMode.HALF_UP);
        invoice.receiverComment = call.str("receiverComment");
        invoice.createdAt = invoice.updatedAt = store.now();
        InvoiceEndpoints.settle(store, invoice, call.account(), call.bool("useBonus"));
        store.invoices.put(invoice.id, invoice);
        store.payments.put(uuid, invoice.id);
        return InvoiceEndpoints.bill(store, invoice, call.role());
    }

    /** UserSearchResult of the client the value names (type PHONE, BIN, CODE or USER_ROLE_ID); 400 when none. */
    private Object findClient(Call call) {
        call.user();
        String value = call.path("value");
        String type = call.query("type");
        Store store = call.store;
        Store.User found = null;
        if ("PHONE".equals(type)) {
            found = store.findUserByPhone(value);
        } else if ("BIN".equals(type)) {
            found = store.findUserByIinBin(value);
            if (found == null) {
                for (Store.User u : store.users.values()) if (Store.digits(value).equals(u.iin)) found = u;
            }
        } else if ("CODE".equals(type)) {
            try {
                found = store.users.get(Integer.parseInt(value));
            } catch (NumberFormatException ignored) {
                // no such code
            }
        } else if ("USER_ROLE_ID".equals(type)) {
            try {
                Store.Role role = store.findRole(Integer.parseInt(value));
                if (role != null) found = store.users.get(role.userId);
            } catch (NumberFormatException ignored) {
                // no such role
            }
        } else {
            throw new ApiError(400, "Неверный тип поиска");
        }
        if (found == null || found.password == null) throw new ApiError(400, "Клиент не найден");
        return client(found);
    }

    /** UserSearchResult. */
    static Map<String, Object> client(Store.User user) {
        return Json.obj(
                "userId", user.id,
                "userRoleId", user.roles.isEmpty() ? null : user.roles.get(0).id,
                "firstname", user.firstName,
                "lastname", user.lastName,
                "phoneNumber", user.phone,
                "avatarUrl", null,
                "avatarThumbUrl", null);
    }
}
