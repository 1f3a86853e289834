package kz.velreno.backend;

import java.math.BigDecimal;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Education payments (v3/bilim/..., BilimApi): schools and kindergartens (providers) offer services with a monthly
 * fee. A user subscribes a pupil (full name and IIN) to a service; the provider then bills the subscription each
 * month (an incoming bill). Paying a bill, or paying any sum for the subscription, takes it from the balance and
 * enters the subscription's history; a bill can be declined instead, and a subscription deleted.
 */
public class BilimEndpoints implements Endpoints {

    static final String PAID = "PAID";
    static final String CANCELED = "CANCELED";

    record Provider(int id, String title, String description) {
    }

    record Service(int id, int providerId, String name, BigDecimal defaultSum) {
    }

    static class Subscription {
        int id;
        int userId;
        Service service;
        String fullName;
        String iin;
        /** Months the provider has billed, as "yyyy-MM". */
        final List<String> billedMonths = new ArrayList<>();
    }

    static class Bill {
        long id;
        Subscription subscription;
        Instant date;
        BigDecimal amount;
        /** Null while unpaid. */
        String status;
    }

    static class Payment {
        int id;
        Subscription subscription;
        Instant date;
        BigDecimal amount;
        String status;
    }

    private final Map<Integer, Provider> providers = new LinkedHashMap<>();
    private final Map<Integer, Service> services = new LinkedHashMap<>();
    private final Map<Integer, Subscription> subscriptions = new LinkedHashMap<>();
    private final Map<Long, Bill> bills = new LinkedHashMap<>();
    private final List<Payment> payments = new ArrayList<>();

    public BilimEndpoints() {
        providers.put(1, new Provider(1, "Школа-гимназия №25", "Оплата питания и кружков"));
        providers.put(2, new Provider(2, "Детский сад «Балапан»", "Ежемесячная оплата за детский сад"));
        services.put(11, new Service(11, 1, "Горячее питание", new BigDecimal("12000.00")));
        services.put(12, new Service(12, 1, "Кружок робототехники", new BigDecimal("8000.00")));
        services.put(21, new Service(21, 2, "Пребывание в детском саду", new BigDecimal("25000.00")));
    }

    @Override
    public void register(Routes routes, Store store) {
        routes.get("v3/bilim/providers", call -> {
            Store.User user = call.user();
            List<Object> out = new ArrayList<>();
            for (Provider p : providers.values()) {
                boolean debt = false;
                for (Subscription s : subscriptionsOf(call, user, p.id)) debt |= hasDebt(call, s);
                out.add(Json.obj("id", p.id, "title", p.title, "description", p.description,
                        "imageUrl", null, "hasDebt", debt));
            }
            return out;
        });
        routes.get("v3/bilim/{id}/services", call -> {
            call.user();
            Provider provider = provider(call);
            List<Object> out = new ArrayList<>();
            for (Service s : services.values()) {
                if (s.providerId == provider.id) {
                    out.add(Json.obj("id", s.id, "providerName", provider.title, "serviceName", s.name,
                            "defaultSum", Json.money(s.defaultSum)));
                }
            }
            return out;
        });
        routes.get("v3/bilim/{id}/subscriptions", call -> {
            Store.User user = call.user();
            Provider provider = provider(call);
            List<Object> out = new ArrayList<>();
            for (Subscription s : subscriptionsOf(call, user, provider.id)) {
                out.add(Json.obj("id", s.id, "serviceId", s.service.id, "serviceName", s.service.name,
                        "defaultSum", Json.money(s.service.defaultSum), "hasDebt", hasDebt(call, s),
                        "iin", s.iin, "fio", s.fullName));
            }
            return out;
        });
        routes.post("v3/bilim/{id}/subscription", this::subscribe);
        routes.delete("v3/bilim/{id}/subscriptions/{subId}", call -> {
            Subscription s = subscription(call);
            subscriptions.remove(s.id);
            return true;
        });
        routes.get("v3/bilim/{id}/subscriptions/{subId}/incoming-bills", call -> {
            Subscription s = subscription(call);
            bill(call.store, s);
            List<Object> out = new ArrayList<>();
            for (Bill b : bills.values()) {
                if (b.subscription == s && b.status == null) {
                    out.add(Json.obj("invoiceId", b.id, "date", Json.time(b.date), "sum", Json.money(b.amount)));
                }
            }
            return out;
        });
        routes.get("v3/bilim/{id}/subscriptions/{subId}/history", call -> {
            Subscription s = subscription(call);
            List<Object> out = new ArrayList<>();
            for (int i = payments.size() - 1; i >= 0; i--) {
                Payment p = payments.get(i);
                if (p.subscription == s) {
                    out.add(Json.obj("invoiceId", p.id, "date", Json.time(p.date), "sum", Json.money(p.amount), "status", p.status));
                }
            }
            return out;
        });
        routes.get("v3/bilim/{id}/subscriptions/{subId}/{invoiceId}", call -> {
            Subscription s = subscription(call);
            int id = call.pathInt("invoiceId");
            for (Payment p : payments) {
                if (p.id == id && p.subscription == s) {
                    return Json.obj("providerName", providers.get(s.service.providerId).title, "iin", s.iin,
                            "fio", s.fullName, "serviceName", s.service.name, "date", Json.time(p.date),
                            "sum", Json.money(p.amount));
                }
            }
            throw new ApiError(404, "Платёж не найден");
        });
        routes.get("v3/bilim/{id}/invoices/{invoiceId}/cancel", call -> {
            Store.User user = call.user();
            Bill bill = bills.get((long) call.pathInt("invoiceId"));
            if (bill == null || bill.subscription.userId != user.id || bill.subscription.service.providerId != call.pathInt("id")) {
                throw new ApiError(404, "Счёт не найден");
            }
            if (bill.status != null) throw new ApiError(400, "Счёт уже закрыт");
            bill.status = CANCELED;
            return true;
        });
        routes.post("v3/bilim/{id}/subscriptions/{subId}/pay", this::pay);
    }

    /** BilimSubscriptionRequest: a pupil's full name and 12-digit IIN on a service of the provider. */
    private Object subscribe(Call call) {
        Store.User user = call.user();
        Provider provider = provider(call);
        Integer serviceId = call.integer("serviceId");
        Service service = serviceId == null ? null : services.get(serviceId);
        if (service == null || service.providerId != provider.id) throw new ApiError(400, "Услуга не найдена");
        String fullName = call.required("fio");
        String iin = Store.digits(call.required("iin"));
        if (iin.length() != 12) throw new ApiError(400, "ИИН должен состоять из 12 цифр");
        for (Subscription s : subscriptions.values()) {
            if (s.userId == user.id && s.service == service && s.iin.equals(iin)) throw new ApiError(400, "Подписка уже оформлена");
        }
        Subscription s = new Subscription();
        s.id = call.store.newId();
        s.userId = user.id;
        s.service = service;
        s.fullName = fullName;
        s.iin = iin;
        subscriptions.put(s.id, s);
        bill(call.store, s);
        return true;
    }

    /** BilimPaymentRequest under X-Velreno-Payment-UUID: pays the bill named, or the sum given for the subscription. */
    private Object pay(Call call) {
        String uuid = call.paymentUuid();
        Store store = call.store;
        if (store.payments.containsKey(uuid)) return true;
        Subscription s = subscription(call);
        BigDecimal amount = call.amount("sum");
        Bill bill = null;
        String invoiceId = call.str("invoiceId");
        if (invoiceId != null) {
            bill = bills.get(Long.parseLong(invoiceId));
            if (bill == null || bill.subscription != s) throw new ApiError(404, "Счёт не найден");
            if (bill.status != null) throw new ApiError(400, "Счёт уже закрыт");
            if (amount == null) amount = bill.amount;
            if (amount.compareTo(bill.amount) < 0) throw new ApiError(400, "Сумма меньше суммы счёта");
        }
        ServicePayments.pay(store, call.account(), amount, call.bool("useBonus"), s.service.name + ", " + s.fullName);
        if (bill != null) bill.status = PAID;
        Payment payment = new Payment();
        payment.id = store.newId();
        payment.subscription = s;
        payment.date = store.now();
        payment.amount = amount.setScale(2, java.math.RoundingMode.HALF_UP);
        payment.status = PAID;
        payments.add(payment);
        store.payments.put(uuid, payment.id);
        return true;
    }

    /** The provider bills the subscription once for each month of the server's clock since it was made. */
    private void bill(Store store, Subscription s) {
        String month = java.time.YearMonth.from(store.now().atZone(Json.SERVER_ZONE)).toString();
        if (s.billedMonths.contains(month)) return;
        s.billedMonths.add(month);
        Bill bill = new Bill();
        bill.id = store.newId();
        bill.subscription = s;
        bill.date = store.now();
        bill.amount = s.service.defaultSum;
        bills.put(bill.id, bill);
    }

    private boolean hasDebt(Call call, Subscription s) {
        bill(call.store, s);
        for (Bill b : bills.values()) if (b.subscription == s && b.status == null) return true;
        return false;
    }

    private List<Subscription> subscriptionsOf(Call call, Store.User user, int providerId) {
        List<Subscription> out = new ArrayList<>();
        for (Subscription s : subscriptions.values()) {
            if (s.userId == user.id && s.service.providerId == providerId) out.add(s);
        }
        return out;
    }

    private Provider provider(Call call) {
        Provider provider = providers.get(call.pathInt("id"));
        if (provider == null) throw new ApiError(404, "Организация не найдена");
        return provider;
    }

    private Subscription subscription(Call call) {
        Store.User user = call.user();
        Subscription s = subscriptions.get(call.pathInt("subId"));
        if (s == null || s.userId != user.id || s.service.providerId != call.pathInt("id")) throw new ApiError(404, "Подписка не найдена");
        return s;
    }
}
