package kz.velreno.backend;

import java.util.ArrayList;
import java.util.List;

/**
 * The in-app impression survey (v3/impressions): whether the user may still give one, the options offered for each
 * star rating, and the user's answer, given once, about a payment of theirs. ImpressionApi calls these.
 */
public class ImpressionEndpoints implements Endpoints {

    /** An answer: who gave it, the payment it follows, its stars, the options ticked and the free text. */
    public static class Impression {
        public int userId;
        public int invoiceId;
        public int rating;
        public List<Integer> reviewIds;
        public String otherReview;
    }

    /** Whether the survey runs at all. */
    public boolean serviceIsOn = true;
    public final List<Impression> impressions = new ArrayList<>();

    /** The options for each rating, 1 to 5; an option's id is rating * 10 + its place. */
    static final String[][] OPTIONS = {
            {"Другое", "Ничего не работает", "Долгие платежи"},
            {"Другое", "Много ошибок", "Неудобно"},
            {"Другое", "Есть что улучшить"},
            {"Другое", "Удобно", "Быстро"},
            {"Другое", "Всё отлично", "Много сервисов"},
    };

    @Override
    public void register(Routes routes, Store store) {
        routes.get("v3/impressions/exists", call -> {
            Store.User user = call.user();
            return Json.obj("serviceIsOn", serviceIsOn, "hasReview", of(user) != null);
        });
        routes.get("v3/impressions/choices", call -> {
            call.user();
            List<Object> out = new ArrayList<>();
            for (int rating = 1; rating <= OPTIONS.length; rating++) {
                List<Object> values = new ArrayList<>();
                for (int i = 0; i < OPTIONS[rating - 1].length; i++) {
                    values.add(Json.obj("id", rating * 10 + i, "value", OPTIONS[rating - 1][i], "rating", rating));
                }
                out.add(Json.obj("rating", rating, "values", values));
            }
            return out;
        });
        routes.post("v3/impressions/", this::submit);
    }

    /** The user's answer, or null. */
    public Impression of(Store.User user) {
        for (Impression i : impressions) if (i.userId == user.id) return i;
        return null;
    }

    /** ImpressionRequest. */
    private Object submit(Call call) {
        Store.User user = call.user();
        if (!serviceIsOn) throw new ApiError(400, "Опрос не проводится");
        if (of(user) != null) throw new ApiError(400, "Вы уже оставили отзыв");
        Integer invoiceId = call.integer("invoiceId");
        if (invoiceId == null) throw new ApiError(400, "Поле invoiceId обязательно");
        // A bill's payment is checked against the bill; the services' payments (tickets, ...) keep their own records.
        Store.Invoice invoice = call.store.invoices.get(invoiceId);
        if (invoice != null && (invoice.buyerId != user.id || invoice.paidFromAccountId == null)) throw new ApiError(403, "Это не ваша оплата");
        Integer rating = call.integer("rating");
        if (rating == null || rating < 1 || rating > OPTIONS.length) throw new ApiError(400, "Оценка от 1 до 5");
        Impression impression = new Impression();
        impression.userId = user.id;
        impression.invoiceId = invoiceId;
        impression.rating = rating;
        impression.reviewIds = new ArrayList<>();
        if (call.json().has("reviewIds") && call.json().get("reviewIds").isJsonArray()) {
            call.json().getAsJsonArray("reviewIds").forEach(e -> impression.reviewIds.add(e.getAsInt()));
        }
        for (int id : impression.reviewIds) {
            if (id / 10 != rating || id % 10 >= OPTIONS[rating - 1].length) throw new ApiError(400, "Неверный вариант ответа");
        }
        impression.otherReview = call.str("otherReview");
        impressions.add(impression);
        return null;
    }
}
