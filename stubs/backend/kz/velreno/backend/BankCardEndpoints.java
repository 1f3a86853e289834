package kz.velreno.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Saved bank cards: the list (on a device not yet confirmed, an SMS confirmation is asked first: v3/confirm-sms),
 * the card registration page (the web form the app opens, standing in for the bank's), delete and reorder.
 * BankCardApi calls these.
 */
public class BankCardEndpoints implements Endpoints {

    /** Card registration pages handed out, by their session key: the user and the device. */
    private final Map<String, String[]> registrations = new HashMap<>();

    @Override
    public void register(Routes routes, Store store) {
        routes.get("v3/bank-cards", this::list);
        routes.get("v3/bank-card-registration-url", this::registrationUrl);
        routes.delete("v3/bank-cards/{bank_card_id}", this::delete);
        routes.post("v3/confirm-sms", this::confirmSms);
        routes.post("v3/banking/bank-cards/{bank_card_id}/order/{new_order}", this::reorder);
        routes.get("pay/cards/register/{session}", call -> page(call));
        routes.post("pay/cards/register/{session}", this::submitCard);
        routes.get("pay/cards/{outcome}", call -> Reply.html("<html><body><p>"
                + ("success".equals(call.path("outcome")) ? "Карта добавлена" : "Карта не добавлена") + "</p></body></html>"));
    }

    /** CardsResponse: the user's cards by their order; none but "otprequired" on a device not confirmed yet. */
    private Object list(Call call) {
        Store.User user = call.user();
        List<Store.Card> cards = call.store.cardsOf(user);
        String device = call.query("fingerprint");
        if (!cards.isEmpty() && (device == null || !user.trustedDevices.contains(device))) {
            user.deviceAwaitingSms = device;
            return Json.obj("otprequired", true, "cards", new ArrayList<>());
        }
        List<Object> out = new ArrayList<>();
        for (Store.Card card : cards) out.add(card(card));
        return Json.obj("otprequired", false, "cards", out);
    }

    /** The Card entity. */
    static Map<String, Object> card(Store.Card card) {
        return Json.obj(
                "id", card.id,
                "panMasked", Store.maskPan(card.pan),
                "cardHolder", card.holder,
                "autopay", card.order == 1,
                "autopayOrder", card.order);
    }

    /** The SMS code (sent through v3/sms) that confirms the device last refused the card list. */
    private Object confirmSms(Call call) {
        Store.User user = call.user();
        String code = call.query("code");
        if (code == null) throw new ApiError(400, "Не указан код");
        call.store.checkSms(call.store.confirmationPhone(user, call.role()), null, code);
        if (user.deviceAwaitingSms != null) user.trustedDevices.add(user.deviceAwaitingSms);
        user.deviceAwaitingSms = null;
        return null;
    }

    /** CardRegistrationResponse: the page to open and the addresses it ends on. */
    private Object registrationUrl(Call call) {
        Store.User user = call.user();
        String device = call.query("fingerprint");
        if (device == null || device.isEmpty()) throw new ApiError(400, "Не указано устройство");
        String session = call.store.newSecret();
        registrations.put(session, new String[]{String.valueOf(user.id), device});
        String base = call.baseUrl();
        return Json.obj(
                "registrationUrl", base + "pay/cards/register/" + session,
                "successUrl", base + "pay/cards/success",
                "failureUrl", base + "pay/cards/failure",
                "failureErrorUrl", base + "pay/cards/error",
                "errorText", "Не удалось добавить карту");
    }

    private Reply page(Call call) {
        if (!registrations.containsKey(call.path("session"))) return Reply.redirect(call.baseUrl() + "pay/cards/error");
        return Reply.html("<html><body><form method=\"post\">"
                + "<input name=\"pan\" placeholder=\"Номер карты\"/>"
                + "<input name=\"holder\" placeholder=\"Имя владельца\"/>"
                + "<input name=\"expiry\" placeholder=\"ММ/ГГ\"/>"
                + "<input name=\"cvc\" placeholder=\"CVC\"/>"
                + "<button type=\"submit\">Добавить</button></form></body></html>");
    }

    /** The page's form: a valid card is saved for the user, last in the list, and the device is trusted with it. */
    private Reply submitCard(Call call) {
        String base = call.baseUrl();
        String[] registration = registrations.remove(call.path("session"));
        if (registration == null) return Reply.redirect(base + "pay/cards/error");
        String pan = Store.digits(call.form("pan"));
        String expiry = call.form("expiry");
        String cvc = call.form("cvc");
        if (!Store.validPan(pan) || expiry == null || !expiry.matches("(0[1-9]|1[0-2])/\\d{2}")
                || cvc == null || !cvc.matches("\\d{3}")) {
            return Reply.redirect(base + "pay/cards/failure");
        }
        java.time.YearMonth until = java.time.YearMonth.of(2000 + Integer.parseInt(expiry.substring(3)), Integer.parseInt(expiry.substring(0, 2)));
        if (until.isBefore(java.time.YearMonth.from(call.store.now().atZone(Json.SERVER_ZONE)))) {
            return Reply.redirect(base + "pay/cards/failure");
        }
        Store.User user = call.store.users.get(Integer.parseInt(registration[0]));
        Store.Card card = new Store.Card();
        card.id = call.store.newId();
        card.userId = user.id;
        card.pan = pan;
        String holder = call.form("holder");
        card.holder = holder == null ? null : holder.trim().toUpperCase();
        card.order = call.store.cardsOf(user).size() + 1;
        call.store.cards.put(card.id, card);
        user.trustedDevices.add(registration[1]);
        return Reply.redirect(base + "pay/cards/success?card=" + card.id);
    }

    private Object delete(Call call) {
        Store.User user = call.user();
        Store.Card card = call.store.cardOf(user, call.pathInt("bank_card_id"));
        call.store.cards.remove(card.id);
        int order = 1;
        for (Store.Card c : call.store.cardsOf(user)) c.order = order++;
        return null;
    }

    /** Moves the card to the place new_order (from 1), the others closing up around it. */
    private Object reorder(Call call) {
        Store.User user = call.user();
        Store.Card card = call.store.cardOf(user, call.pathInt("bank_card_id"));
        List<Store.Card> cards = call.store.cardsOf(user);
        int place = call.pathInt("new_order");
        if (place < 1 || place > cards.size()) throw new ApiError(400, "Неверная позиция карты");
        cards.remove(card);
        cards.add(place - 1, card);
        for (int i = 0; i < cards.size(); i++) cards.get(i).order = i + 1;
        return null;
    }
}
