/*
 * The register of three personal accounts is built in the constructor, and users' bindings sit in
 * instance lists, so this state lasts as long as this endpoint object and is not tied to a Store.
 * Every sum is worked out on request: a metered service accrues its tariff times a fixed 100
 * units, a fixed one its fixSum, both rounded to 2 places. The month's invoice exists only while
 * the server clock's month is missing from paidMonths. A payment records the month, moves readings
 * forward and stores its answer under the payment key, so a repeat with that key returns the first
 * answer.
 */
package kz.velreno.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Utility bills (v3/comm/{id}/..., ErcApi): {id} is the provider (6 the city settlement centre, 18 the single
 * payment document). The provider's register holds the personal accounts it bills: each has an address and its
 * services; every month of the server's clock it forms one invoice per account, with the fixed sums and, for metered
 * services, the readings. A user binds accounts by number, renames and unbinds them; paying an invoice takes the
 * sums the user gives from the balance, takes the invoice off the list and puts a payment into the account's history;
 * the invoice's PDF can be had for its month.
 */
public class ErcEndpoints implements Endpoints {

    /** One service of a personal account: "group/name", fixed monthly sum, and for metered ones tariff and readings. */
    static class Service {
        final int id;
        final String name;
        final String measure;
        final BigDecimal tariff;
        final BigDecimal fixSum;
        BigDecimal reading;

        Service(int id, String name, String measure, BigDecimal tariff, BigDecimal fixSum, BigDecimal reading) {
            this.id = id;
            this.name = name;
            this.measure = measure;
            this.tariff = tariff;
            this.fixSum = fixSum;
            this.reading = reading;
        }

        boolean metered() {
            return tariff != null;
        }
    }

    /** A personal account in the provider's register. */
    static class RegisterAccount {
        final int provider;
        final int number;
        final String address;
        final List<Service> services = new ArrayList<>();
        /** The months already paid, and the payments made. */
        final List<YearMonth> paidMonths = new ArrayList<>();
        final List<Map<String, Object>> payments = new ArrayList<>();

        RegisterAccount(int provider, int number, String address) {
            this.provider = provider;
            this.number = number;
            this.address = address;
        }
    }

    /** An account a user has bound, under the name the user gave it. */
    static class Binding {
        final int userId;
        final RegisterAccount account;
        String name;

        Binding(int userId, RegisterAccount account, String name) {
            this.userId = userId;
            this.account = account;
            this.name = name;
        }
    }

    private final Map<String, RegisterAccount> register = new LinkedHashMap<>();
    private final List<Binding> bindings = new ArrayList<>();

    public ErcEndpoints() {
        RegisterAccount flat = add(6, 100001, "г. Алматы, ул. Абая, д. 10, кв. 5");
        flat.services.add(new Service(1, "Коммунальные услуги/Электроэнергия", "кВт·ч", new BigDecimal("22.50"), BigDecimal.ZERO, new BigDecimal("1200")));
        flat.services.add(new Service(2, "Коммунальные услуги/Холодная вода", "м³", new BigDecimal("95.00"), BigDecimal.ZERO, new BigDecimal("340")));
        flat.services.add(new Service(3, "Коммунальные услуги/Вывоз мусора", null, null, new BigDecimal("450.00"), null));
        flat.services.add(new Service(4, "Обслуживание/Лифт", null, null, new BigDecimal("300.00"), null));
        RegisterAccount house = add(6, 100002, "г. Алматы, ул. Сатпаева, д. 3");
        house.services.add(new Service(5, "Коммунальные услуги/Газ", "м³", new BigDecimal("48.00"), BigDecimal.ZERO, new BigDecimal("5100")));
        house.services.add(new Service(6, "Коммунальные услуги/Отопление", null, null, new BigDecimal("7800.00"), null));
        RegisterAccount epd = add(18, 200001, "г. Астана, пр. Республики, д. 7, кв. 12");
        epd.services.add(new Service(7, "ЕПД/Содержание жилья", null, null, new BigDecimal("2500.00"), null));
        epd.services.add(new Service(8, "ЕПД/Горячая вода", "м³", new BigDecimal("180.00"), BigDecimal.ZERO, new BigDecimal("210")));
    }

    private RegisterAccount add(int provider, int number, String address) {
        RegisterAccount account = new RegisterAccount(provider, number, address);
        register.put(provider + "/" + number, account);
        return account;
    }

    @Override
    public void register(Routes routes, Store store) {
        routes.get("v3/comm/{id}/accounts", call -> {
            Store.User user = call.user();
            int provider = call.pathInt("id");
            List<Object> out = new ArrayList<>();
            for (Binding b : bindings) {
                if (b.userId == user.id && b.account.provider == provider) out.add(account(b.account, b.name));
            }
            return out;
        });
        routes.get("v3/comm/{id}/account/{account-number}", call -> {
            call.user();
            RegisterAccount account = registered(call, call.pathInt("account-number"));
            return account(account, null);
        });
        routes.post("v3/comm/{id}/account", this::bind);
        routes.add("PATCH", "v3/comm/{id}/account", call -> {
            Binding binding = binding(call);
            binding.name = name(call, binding.account.number);
            return null;
        });
        routes.delete("v3/comm/{id}/account", call -> {
            bindings.remove(binding(call));
            return null;
        });
        routes.get("v3/comm/{id}/invoice/{account-number}", call -> {
            call.user();
            RegisterAccount account = registered(call, call.pathInt("account-number"));
            YearMonth month = YearMonth.from(call.store.now().atZone(Json.SERVER_ZONE));
            List<Object> out = new ArrayList<>();
            if (!account.paidMonths.contains(month)) out.add(invoice(account, nameFor(call, account), month));
            return out;
        });
        routes.get("v3/comm/{id}/payments/{account-number}", call -> {
            call.user();
            RegisterAccount account = registered(call, call.pathInt("account-number"));
            List<Object> out = new ArrayList<>();
            for (int i = account.payments.size() - 1; i >= 0; i--) out.add(account.payments.get(i));
            return out;
        });
        routes.post("v3/comm/{id}/invoice/pay", this::pay);
        routes.post("v3/comm/{id}/invoice/pdf", call -> {
            call.user();
            Integer number = call.integer("ercAccountNumber");
            Integer monthValue = call.integer("month");
            Integer year = call.integer("year");
            if (number == null || monthValue == null || year == null || monthValue < 1 || monthValue > 12) {
                throw new ApiError(400, "Неверный период");
            }
            RegisterAccount account = registered(call, number);
            YearMonth month = YearMonth.of(year, monthValue);
            if (month.isAfter(YearMonth.from(call.store.now().atZone(Json.SERVER_ZONE)))) throw new ApiError(404, "Счёт за этот месяц не сформирован");
            List<String> lines = new ArrayList<>();
            lines.add("Invoice " + invoiceId(account, month) + " for " + month);
            lines.add("Account " + account.number);
            BigDecimal total = BigDecimal.ZERO;
            for (Service service : account.services) {
                BigDecimal sum = accrued(service);
                total = total.add(sum);
                lines.add("Service " + service.id + ": " + sum.toPlainString() + " KZT");
            }
            lines.add("Total: " + total.setScale(2, RoundingMode.HALF_UP).toPlainString() + " KZT");
            return Reply.pdf(ServicePayments.pdf(lines.toArray(new String[0])));
        });
    }

    private Object bind(Call call) {
        Store.User user = call.user();
        Integer number = call.integer("accountNumber");
        if (number == null) throw new ApiError(400, "Укажите лицевой счёт");
        RegisterAccount account = registered(call, number);
        for (Binding b : bindings) {
            if (b.userId == user.id && b.account == account) throw new ApiError(400, "Лицевой счёт уже добавлен");
        }
        bindings.add(new Binding(user.id, account, name(call, number)));
        return null;
    }

    /** ErcPaymentRequest under X-Velreno-Payment-UUID: the rows' paySum are paid, once per key, for this month's invoice. */
    private Object pay(Call call) {
        String uuid = call.paymentUuid();
        Store store = call.store;
        if (store.payments.containsKey(uuid)) return store.payments.get(uuid);
        Integer number = call.integer("accountNumber");
        if (number == null) throw new ApiError(400, "Укажите лицевой счёт");
        RegisterAccount account = registered(call, number);
        YearMonth month = YearMonth.from(store.now().atZone(Json.SERVER_ZONE));
        String invoiceId = invoiceId(account, month);
        if (!invoiceId.equals(call.str("invoiceId"))) throw new ApiError(404, "Счёт не найден");
        if (account.paidMonths.contains(month)) throw new ApiError(400, "Счёт уже оплачен");
        if (!call.json().has("paymentDetailDTOS") || !call.json().get("paymentDetailDTOS").isJsonArray()) {
            throw new ApiError(400, "Нет услуг к оплате");
        }
        BigDecimal total = BigDecimal.ZERO;
        List<Object> rows = new ArrayList<>();
        Map<Service, BigDecimal> newReadings = new LinkedHashMap<>();
        for (com.google.gson.JsonElement element : call.json().getAsJsonArray("paymentDetailDTOS")) {
            com.google.gson.JsonObject row = element.getAsJsonObject();
            Service service = service(account, row.get("serviceId").getAsInt());
            BigDecimal sum = decimal(row, "paySum");
            if (sum.signum() < 0) throw new ApiError(400, "Неверная сумма");
            if (service.metered()) {
                BigDecimal reading = decimal(row, "lastCounts");
                if (reading.compareTo(service.reading) < 0) throw new ApiError(400, "Показания меньше предыдущих");
                newReadings.put(service, reading);
            }
            total = total.add(sum);
            rows.add(Json.obj("serviceId", service.id, "serviceName", service.name,
                    "accrued", Json.money(accrued(service)), "sum", Json.money(sum)));
        }
        if (total.signum() <= 0) throw new ApiError(400, "Сумма должна быть больше нуля");
        ServicePayments.pay(store, call.account(), total, call.bool("useBonus"), "Коммунальные услуги, л/с " + account.number);
        for (Map.Entry<Service, BigDecimal> e : newReadings.entrySet()) e.getKey().reading = e.getValue();
        account.paidMonths.add(month);
        account.payments.add(Json.obj(
                "invoiceId", invoiceId,
                "accountNumber", account.number,
                "accountName", nameFor(call, account),
                "address", account.address,
                "dateFormed", Json.time(month.atDay(1).atStartOfDay(Json.SERVER_ZONE).toInstant()),
                "total", Json.money(total),
                "invoiceRowDTOS", rows));
        Map<String, Object> answer = Json.obj(
                "invoiceId", Long.parseLong(invoiceId),
                "paymentId", (long) store.newId(),
                "payResDate", Json.time(store.now()),
                "paymentStatus", "PAID",
                "amount", Json.money(total));
        store.payments.put(uuid, answer);
        return answer;
    }

    /** The ErcInvoice entity for the month: the services with their sums to pay and readings. */
    private static Map<String, Object> invoice(RegisterAccount account, String name, YearMonth month) {
        List<Object> services = new ArrayList<>();
        for (Service s : account.services) {
            BigDecimal accrued = accrued(s);
            services.add(Json.obj(
                    "serviceId", s.id,
                    "serviceName", s.name,
                    "measure", s.measure,
                    "counterService", s.metered(),
                    "debtInfo", "Задолженность на 1 " + month.getMonthValue() + "." + month.getYear() + ": 0",
                    "tariff", Json.money(s.tariff),
                    "avgCount", Json.money(s.metered() ? monthlyUse(s) : BigDecimal.ZERO),
                    "fixCount", Json.money(s.metered() ? monthlyUse(s) : BigDecimal.ZERO),
                    "lastCount", Json.money(s.metered() ? s.reading.add(monthlyUse(s)) : null),
                    "prevCount", Json.money(s.metered() ? s.reading : null),
                    "avgPaySum", Json.money(accrued),
                    "fixSum", Json.money(accrued),
                    "paySum", Json.money(accrued),
                    "acceptPay", true));
        }
        return Json.obj(
                "invoiceId", invoiceId(account, month),
                "accountName", name,
                "accountNumber", account.number,
                "address", account.address,
                "dateFormed", Json.time(month.atDay(1).atStartOfDay(Json.SERVER_ZONE).toInstant()),
                "hasPdf", true,
                "invoiceRowDTOS", services);
    }

    /** A month's use of a metered service, the norm the provider bills when no reading is given: 100 units. */
    private static BigDecimal monthlyUse(Service service) {
        return new BigDecimal("100");
    }

    private static BigDecimal accrued(Service service) {
        BigDecimal sum = service.metered() ? service.tariff.multiply(monthlyUse(service)) : service.fixSum;
        return sum.setScale(2, RoundingMode.HALF_UP);
    }

    private static String invoiceId(RegisterAccount account, YearMonth month) {
        return String.valueOf(account.number * 1000000L + month.getYear() * 100L + month.getMonthValue());
    }

    private static Map<String, Object> account(RegisterAccount account, String name) {
        return Json.obj("accountName", name, "accountNumber", account.number, "address", account.address);
    }

    private RegisterAccount registered(Call call, int number) {
        RegisterAccount account = register.get(call.pathInt("id") + "/" + number);
        if (account == null) throw new ApiError(404, "Лицевой счёт " + number + " не найден");
        return account;
    }

    private Binding binding(Call call) {
        Store.User user = call.user();
        Integer number = call.integer("accountNumber");
        RegisterAccount account = number == null ? null : registered(call, number);
        for (Binding b : bindings) {
            if (b.userId == user.id && b.account == account) return b;
        }
        throw new ApiError(404, "Лицевой счёт не добавлен");
    }

    private String nameFor(Call call, RegisterAccount account) {
        Store.User user = call.user();
        for (Binding b : bindings) {
            if (b.userId == user.id && b.account == account) return b.name;
        }
        return String.valueOf(account.number);
    }

    private static String name(Call call, int number) {
        String name = call.str("accountName");
        return name == null || name.trim().isEmpty() ? String.valueOf(number) : name.trim();
    }

    private static Service service(RegisterAccount account, int id) {
        for (Service s : account.services) if (s.id == id) return s;
        throw new ApiError(400, "Услуга " + id + " не найдена");
    }

    private static BigDecimal decimal(com.google.gson.JsonObject row, String field) {
        try {
            return row.has(field) && !row.get(field).isJsonNull() ? new BigDecimal(row.get(field).getAsString()) : BigDecimal.ZERO;
        } catch (NumberFormatException e) {
            throw new ApiError(400, "Неверное значение " + field);
        }
    }
}
