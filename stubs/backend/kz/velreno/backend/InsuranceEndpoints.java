/*
 * Keeps all state in memory: the constructor seeds a fixed register of three drivers and two
 * vehicles, and a policy enters the policies map only when price() succeeds. A policy's status
 * goes from NEW to PAID only through the two card-form posts. Each of those posts accepts a
 * three-digit CVC and any number Store.validPan passes. A bad card or a failed lookup on the
 * Freedom sale page sends the user to the failure page for id 0.
 */
package kz.velreno.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Compulsory motor insurance (v3/insurance/*, v3/freedom-finance/*, v3/insurance-halyk/*; InsuranceApi): two insurers.
 * Drivers are found by IIN and vehicles by registration number in the insurers' register; a policy is priced from its
 * drivers, vehicles and months, made unpaid, and paid on the insurer's payment page (pay/insurance/{id}, standing in
 * for the insurer's, a card form; Freedom's sale page pay/freedom/{user} takes the driver, the vehicle and the card at
 * once). Paid and unpaid policies make the user's history.
 */
public class InsuranceEndpoints implements Endpoints {

    static final int FREEDOM = 63;
    static final int HALYK = 65;
    /** A year's premium for one vehicle and one driver; each further driver adds a fifth. */
    static final BigDecimal BASE_PREMIUM = new BigDecimal("24000");

    static class Policy {
        int id;
        int userId;
        int insurer;
        LocalDate startDate;
        java.time.Instant createdAt;
        int months;
        BigDecimal sum;
        String status = "NEW";
        String phone;
        List<Map<String, Object>> drivers = new ArrayList<>();
        List<Map<String, Object>> vehicles = new ArrayList<>();
    }

    /** The insurers' register: driver IIN to full name, registration number to model. */
    private final Map<String, String> drivers = new LinkedHashMap<>();
    private final Map<String, String> vehicles = new LinkedHashMap<>();
    private final Map<Integer, Policy> policies = new LinkedHashMap<>();

    public InsuranceEndpoints() {
        drivers.put("900101300126", "Ахметов Ерлан Серикович");
        drivers.put("920515400454", "Ахметова Айгуль Маратовна");
        drivers.put("010203500781", "Серикова Дана Ерлановна");
        vehicles.put("123ABC02", "Toyota Camry");
        vehicles.put("777KZA01", "Hyundai Tucson");
    }

    @Override
    public void register(Routes routes, Store store) {
        routes.get("v3/insurance/providers", call -> {
            call.user();
            return List.of(
                    Json.obj("id", FREEDOM, "title", "Freedom Finance Insurance", "description", "ОГПО ВТС онлайн", "imageUrl", null, "promoInfo", null),
                    Json.obj("id", HALYK, "title", "Halyk Страхование", "description", "ОГПО ВТС онлайн", "imageUrl", null, "promoInfo", "Полис за 5 минут"));
        });
        routes.get("v3/insurance/history", call -> {
            Store.User user = call.user();
            List<Object> out = new ArrayList<>();
            for (Policy p : policies.values()) {
                if (p.userId == user.id) out.add(policy(p));
            }
            java.util.Collections.reverse(out);
            return out;
        });
        routes.get("v3/freedom-finance/redirectUrl", call -> {
            Store.User user = call.user();
            Policy last = null;
            for (Policy p : policies.values()) if (p.userId == user.id && p.insurer == FREEDOM && p.status.equals("NEW")) last = p;
            // With no unpaid policy, the insurer's own sale page: the user buys a policy there.
            return Json.obj("redirectUrl", call.baseUrl() + (last == null ? "pay/freedom/" + user.id : "pay/insurance/" + last.id));
        });
        routes.get("pay/freedom/{userId}", call -> Reply.html("<html><body><p>Freedom Finance Insurance: ОГПО ВТС на 12 месяцев</p>"
                + "<form method=\"post\"><input name=\"iin\" placeholder=\"ИИН водителя\"/><input name=\"regNumber\" placeholder=\"Госномер\"/>"
                + "<input name=\"pan\" placeholder=\"Номер карты\"/><input name=\"cvc\" placeholder=\"CVC\"/>"
                + "<button type=\"submit\">Оплатить</button></form></body></html>"));
        routes.post("pay/freedom/{userId}", call -> {
            Store.User user = call.store.users.get(call.pathInt("userId"));
            String cvc = call.form("cvc");
            if (user == null || !Store.validPan(Store.digits(call.form("pan"))) || cvc == null || !cvc.matches("\\d{3}")) {
                return Reply.redirect(call.baseUrl() + "pay/insurance/0/failure");
            }
            Policy p = new Policy();
            try {
                p.drivers.add(driver(call.form("iin"), true, 0));
                p.vehicles.add(vehicle(call.form("regNumber"), true, 0));
            } catch (ApiError e) {
                return Reply.redirect(call.baseUrl() + "pay/insurance/0/failure");
            }
            p.id = call.store.newId();
            p.userId = user.id;
            p.insurer = FREEDOM;
            p.createdAt = call.store.now();
            p.startDate = p.createdAt.atZone(Json.SERVER_ZONE).toLocalDate().plusDays(1);
            p.months = 12;
            p.phone = user.phone;
            price(p);
            p.status = "PAID";
            return Reply.redirect(call.baseUrl() + "pay/insurance/" + p.id + "/success");
        });
        for (String prefix : List.of("v3/freedom-finance", "v3/insurance-halyk")) {
            routes.get(prefix + "/driver", call -> {
                call.user();
                return driver(call.query("iin"), true, 0);
            });
            routes.get(prefix + "/vehicle", call -> {
                call.user();
                return vehicle(call.query("regNumber"), true, 0);
            });
        }
        routes.post("v3/freedom-finance/init-payment", call -> {
            Store.User user = call.user();
            Policy p = newPolicy(call, user, FREEDOM, call.required("dateStart"), season(call.str("season")), call.required("phone"));
            p.drivers.add(driver(call.required("iin"), true, 0));
            for (String iin : strings(call.json(), "additionalDrivers")) p.drivers.add(driver(iin, false, p.drivers.size()));
            for (String reg : strings(call.json(), "regNumbers")) p.vehicles.add(vehicle(reg, p.vehicles.isEmpty(), p.vehicles.size()));
            price(p);
            return Json.obj("insuranceId", p.id, "mainIin", p.drivers.get(0).get("iin"), "cost", Json.money(p.sum),
                    "kasko", null, "ogpo", Json.money(p.sum), "dgpo", null, "discount", 0);
        });
        routes.post("v3/freedom-finance/confirm-payment", call -> {
            Policy p = own(call, call.queryInt("insuranceId", 0));
            if (!p.drivers.get(0).get("iin").equals(call.query("mainIin"))) throw new ApiError(400, "ИИН не совпадает");
            String page = call.baseUrl() + "pay/insurance/" + p.id;
            return Json.obj("redirectUrl", page, "successUrl", page + "/success", "failureUrl", page + "/failure");
        });
        routes.post("v3/insurance-halyk/init-payment", call -> {
            Store.User user = call.user();
            Policy p = newPolicy(call, user, HALYK, call.required("dateStart"), 12, call.required("phone"));
            for (JsonElement e : array(call.json(), "iins")) {
                p.drivers.add(driver(e.getAsJsonObject().get("iin").getAsString(), p.drivers.isEmpty(), p.drivers.size()));
            }
            for (JsonElement e : array(call.json(), "regNumbers")) {
                p.vehicles.add(vehicle(e.getAsJsonObject().get("regNumber").getAsString(), p.vehicles.isEmpty(), p.vehicles.size()));
            }
            price(p);
            return Json.obj("insuranceId", p.id, "cost", Json.money(p.sum), "redirectUrl", call.baseUrl() + "pay/insurance/" + p.id);
        });
        routes.get("pay/insurance/{id}", call -> {
            Policy p = policies.get(call.pathInt("id"));
            if (p == null || !p.status.equals("NEW")) return Reply.redirect(call.baseUrl() + "pay/insurance/" + call.path("id") + "/failure");
            return Reply.html("<html><body><p>Полис ОГПО ВТС, к оплате: " + p.sum.toPlainString() + " ₸</p><form method=\"post\">"
                    + "<input name=\"pan\" placeholder=\"Номер карты\"/>"
                    + "<input name=\"cvc\" placeholder=\"CVC\"/>"
                    + "<button type=\"submit\">Оплатить</button></form></body></html>");
        });
        routes.post("pay/insurance/{id}", call -> {
            String base = call.baseUrl() + "pay/insurance/" + call.path("id");
            Policy p = policies.get(call.pathInt("id"));
            String pan = Store.digits(call.form("pan"));
            String cvc = call.form("cvc");
            if (p == null || !p.status.equals("NEW") || !Store.validPan(pan) || cvc == null || !cvc.matches("\\d{3}")) {
                return Reply.redirect(base + "/failure");
            }
            p.status = "PAID";
            return Reply.redirect(base + "/success");
        });
        routes.get("pay/insurance/{id}/{outcome}", call -> Reply.html("<html><body><p>"
                + ("success".equals(call.path("outcome")) ? "Полис оплачен" : "Оплата не прошла") + "</p></body></html>"));
    }

    private Policy newPolicy(Call call, Store.User user, int insurer, String dateStart, int months, String phone) {
        LocalDate start;
        try {
            start = LocalDate.parse(dateStart.length() > 10 ? dateStart.substring(0, 10) : dateStart);
        } catch (DateTimeParseException e) {
            throw new ApiError(400, "Неверная дата начала");
        }
        LocalDate today = call.store.now().atZone(Json.SERVER_ZONE).toLocalDate();
        if (!start.isAfter(today)) throw new ApiError(400, "Полис начинается не раньше завтрашнего дня");
        if (Store.digits(phone).length() != 11) throw new ApiError(400, "Неверный номер телефона");
        Policy p = new Policy();
        p.id = call.store.newId();
        p.userId = user.id;
        p.insurer = insurer;
        p.startDate = start;
        p.createdAt = call.store.now();
        p.months = months;
        p.phone = Store.digits(phone);
        return p;
    }

    /** The premium: the base for each vehicle, a fifth more for each driver after the first, for the months taken. */
    private void price(Policy p) {
        if (p.drivers.isEmpty()) throw new ApiError(400, "Добавьте водителя");
        if (p.vehicles.isEmpty()) throw new ApiError(400, "Добавьте автомобиль");
        BigDecimal factor = BigDecimal.ONE.add(new BigDecimal("0.2").multiply(BigDecimal.valueOf(p.drivers.size() - 1)));
        p.sum = BASE_PREMIUM.multiply(BigDecimal.valueOf(p.vehicles.size())).multiply(factor)
                .multiply(BigDecimal.valueOf(p.months)).divide(BigDecimal.valueOf(12), 2, RoundingMode.HALF_UP);
        policies.put(p.id, p);
    }

    private static int season(String value) {
        try {
            int months = value == null ? 12 : Integer.parseInt(value.trim());
            if (months < 1 || months > 12) throw new ApiError(400, "Срок полиса от 1 до 12 месяцев");
            return months;
        } catch (NumberFormatException e) {
            throw new ApiError(400, "Неверный срок полиса");
        }
    }

    private Map<String, Object> driver(String iinText, boolean first, int id) {
        String iin = Store.digits(iinText);
        if (iin.length() != 12) throw new ApiError(400, "ИИН должен состоять из 12 цифр");
        String name = drivers.get(iin);
        if (name == null) throw new ApiError(404, "Водитель с ИИН " + iin + " не найден");
        return Json.obj("fullName", name, "iin", iin, "isFirst", first, "id", id);
    }

    private Map<String, Object> vehicle(String regText, boolean first, int id) {
        String reg = regText == null ? "" : regText.replaceAll("\\s", "").toUpperCase();
        if (!reg.matches(KazAutoZholEndpoints.PLATE)) throw new ApiError(400, "Неверный госномер");
        String model = vehicles.get(reg);
        if (model == null) throw new ApiError(404, "Автомобиль " + reg + " не найден");
        return Json.obj("regNumber", reg, "model", model, "isFirst", first, "id", id);
    }

    private Policy own(Call call, int id) {
        Store.User user = call.user();
        Policy p = policies.get(id);
        if (p == null || p.userId != user.id) throw new ApiError(404, "Полис не найден");
        return p;
    }

    private static Map<String, Object> policy(Policy p) {
        return Json.obj(
                "startDate", Json.time(p.startDate.atStartOfDay(Json.SERVER_ZONE).toInstant()),
                "createdAt", Json.time(p.createdAt),
                "season", p.months,
                "serviceId", p.insurer,
                "sum", p.sum,
                "status", p.status,
                "phone", p.phone,
                "iins", p.drivers,
                "regNumbers", p.vehicles);
    }

    private static List<JsonElement> array(JsonObject json, String field) {
        List<JsonElement> out = new ArrayList<>();
        if (json.has(field) && json.get(field).isJsonArray()) json.getAsJsonArray(field).forEach(out::add);
        return out;
    }

    private static List<String> strings(JsonObject json, String field) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : array(json, field)) if (!e.isJsonNull()) out.add(e.getAsString());
        return out;
    }
}
