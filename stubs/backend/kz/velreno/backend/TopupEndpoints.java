package kz.velreno.backend;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Topping up the balance: the methods offered (v3/topup-methods), a top-up from a saved card (done at once), a
 * top-up by a card typed on the payment page (v3/operations/topup-request, then the page, standing in for the bank's,
 * completes it), and a top-up's state (v3/operations/topups/{id}). OperationsApi calls these.
 */
public class TopupEndpoints implements Endpoints {

    static final long STATUS_NEW = 1;
    static final long STATUS_SUCCESSFUL = 2;
    static final long STATUS_CANCELLED_BY_CLIENT = 4;

    /** A top-up payment: TopupPayment's fields, and the account it goes to. */
    static class Topup {
        long id;
        int userId;
        int accountId;
        BigDecimal amount;
        long statusId = STATUS_NEW;
        String paymentMethod;
    }

    private final Map<Long, Topup> topups = new LinkedHashMap<>();

    @Override
    public void register(Routes routes, Store store) {
        routes.get("v3/topup-methods", call -> {
            call.user();
            return List.of(Json.obj("id", 1, "imageId", 1, "imagePath", "images/topup/card.png", "methods", List.of(
                    Json.obj("id", 1, "title", "Банковская карта", "subTitle", "Visa, MasterCard", "active", true))));
        });
        routes.post("v3/operations/topups", this::topupWithCard);
        routes.post("v3/operations/topup-request", this::topupRequest);
        routes.get("v3/operations/topups/{topupId}", call -> {
            Topup topup = topups.get((long) call.pathInt("topupId"));
            if (topup == null || topup.userId != call.user().id) throw new ApiError(404, "Пополнение не найдено");
            return Json.obj("id", topup.id, "statusId", topup.statusId, "sum", Json.money(topup.amount),
                    "paymentMethod", topup.paymentMethod);
        });
        routes.get("pay/topups/{topupId}", this::page);
        routes.post("pay/topups/{topupId}", this::submitPage);
        routes.get("pay/topups/{topupId}/{outcome}", call -> Reply.html("<html><body><p>"
                + ("success".equals(call.path("outcome")) ? "Оплата прошла" : "Оплата не прошла") + "</p></body></html>"));
    }

    /** TopupWithCardRequest under X-Velreno-Payment-UUID: the saved card is charged and the balance raised at once. */
    private Object topupWithCard(Call call) {
        String uuid = call.paymentUuid();
        Store store = call.store;
        if (store.payments.containsKey(uuid)) return store.payments.get(uuid);
        Store.User user = call.user();
        Store.Card card = store.cardOf(user, call.integer("bankCardId"));
        String device = call.str("fingerprint");
        if (device == null || !user.trustedDevices.contains(device)) throw new ApiError(403, "Подтвердите устройство по СМС");
        Topup topup = newTopup(call, "Карта " + Store.maskPan(card.pan));
        complete(store, topup, card.pan);
        Map<String, Object> answer = Json.obj("id", topup.id, "activate", false, "type", 0);
        store.payments.put(uuid, answer);
        return answer;
    }

    /** TopupRequest: a top-up by a card not saved; the answer points the app's card payment screen at the page. */
    private Object topupRequest(Call call) {
        Topup topup = newTopup(call, "Банковская карта");
        String base = call.baseUrl() + "pay/topups/" + topup.id;
        String order = Base64.getEncoder().encodeToString(Json.GSON.toJson(Json.obj(
                "order", topup.id, "amount", Json.money(topup.amount), "currency", "KZT")).getBytes(StandardCharsets.UTF_8));
        return Json.obj(
                "id", topup.id,
                "url", base,
                "type", 7,
                "activate", true,
                "signed_Order_B64", order,
                "backLink", base + "/success",
                "failureBackLink", base + "/failure",
                "postLink", base + "/post",
                "failurePostLink", base + "/failure-post",
                "appendix", null);
    }

    private Topup newTopup(Call call, String method) {
        Store.User user = call.user();
        Long amount = call.json().has("amount") ? call.json().get("amount").getAsLong() : null;
        if (amount == null || amount <= 0) throw new ApiError(400, "Сумма должна быть больше нуля");
        BigDecimal sum = BigDecimal.valueOf(amount);
        if (sum.compareTo(call.store.config.minTopupAmount) < 0) {
            throw new ApiError(400, "Минимальная сумма пополнения " + call.store.config.minTopupAmount.toPlainString());
        }
        Topup topup = new Topup();
        topup.id = call.store.newId();
        topup.userId = user.id;
        topup.accountId = call.account().id;
        topup.amount = sum.setScale(2);
        topup.paymentMethod = method;
        topups.put(topup.id, topup);
        return topup;
    }

    private static void complete(Store store, Topup topup, String pan) {
        Store.Account account = store.accounts.get(topup.accountId);
        store.credit(account, topup.amount);
        topup.statusId = STATUS_SUCCESSFUL;
        Store.HistoryEntry entry = store.record(account, Store.HISTORY_TOPUP, topup.amount, "Пополнение баланса");
        entry.paymentMethod = topup.paymentMethod;
        entry.bankCard = Store.maskPan(pan);
    }

    private Reply page(Call call) {
        Topup topup = topups.get((long) call.pathInt("topupId"));
        if (topup == null || topup.statusId != STATUS_NEW) return Reply.redirect(call.baseUrl() + "pay/topups/" + call.path("topupId") + "/failure");
        return Reply.html("<html><body><p>К оплате: " + topup.amount.toPlainString() + " ₸</p><form method=\"post\">"
                + "<input name=\"pan\" placeholder=\"Номер карты\"/>"
                + "<input name=\"expiry\" placeholder=\"ММ/ГГ\"/>"
                + "<input name=\"cvc\" placeholder=\"CVC\"/>"
                + "<button type=\"submit\">Оплатить</button>"
                + "<button type=\"submit\" name=\"cancel\" value=\"1\">Отмена</button></form></body></html>");
    }

    /** The page's form: a valid card pays the top-up and the balance rises; a cancel closes it unpaid. */
    private Reply submitPage(Call call) {
        String base = call.baseUrl() + "pay/topups/" + call.path("topupId");
        Topup topup = topups.get((long) call.pathInt("topupId"));
        if (topup == null || topup.statusId != STATUS_NEW) return Reply.redirect(base + "/failure");
        if (call.form("cancel") != null) {
            topup.statusId = STATUS_CANCELLED_BY_CLIENT;
            return Reply.redirect(base + "/failure");
        }
        String pan = Store.digits(call.form("pan"));
        String cvc = call.form("cvc");
        if (!Store.validPan(pan) || cvc == null || !cvc.matches("\\d{3}")) return Reply.redirect(base + "/failure");
        complete(call.store, topup, pan);
        return Reply.redirect(base + "/success");
    }
}
