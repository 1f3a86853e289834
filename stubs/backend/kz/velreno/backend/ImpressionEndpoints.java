package kz.velreno.backend;

import java.util.ArrayList;
import java.util.List;

/**
 * The rating asked after a payment (v3/impressions, ImpressionApi): the rating scale with its reasons, whether the
 * caller has rated already, and the ratings given (the paid invoice, 1 to 5, the reasons picked, a comment).
 */
public class ImpressionEndpoints implements Endpoints {

    public static class Impression {
        public int userId;
        public int invoiceId;
        public int rating;
        public final List<Integer> reasons = new ArrayList<>();
        public String comment;
    }

    public final List<Impression> impressions = new ArrayList<>();

    private static final String[][] REASONS = {
            {"Долго", "Неудобно", "Ошибка оплаты"},
            {"Долго", "Неудобно", "Ошибка оплаты"},
            {"Долго", "Непонятно"},
            {"Удобно", "Быстро"},
            {"Удобно", "Быстро", "Всё понятно"}};

    @Override
    public void register(Routes routes, Store store) {
        routes.get("v3/impressions/exists", call -> {
            Store.User user = call.user();
            boolean rated = false;
            for (Impression i : impressions) rated |= i.userId == user.id;
            return Json.obj("serviceIsOn", true, "hasReview", rated);
        });
        routes.get("v3/impressions/choices", call -> {
            call.user();
            List<Object> out = new ArrayList<>();
            for (int rating = 1; rating <= REASONS.length; rating++) {
                List<Object> values = new ArrayList<>();
                for (int i = 0; i < REASONS[rating - 1].length; i++) {
                    values.add(Json.obj("id", rating * 10 + i, "value", REASONS[rating - 1][i], "rating", rating));
                }
                out.add(Json.obj("rating", rating, "values", values));
            }
            return out;
        });
        routes.post("v3/impressions/", call -> {
            Impression impression = new Impression();
            impression.userId = call.user().id;
            Integer invoiceId = call.integer("invoiceId");
            Integer rating = call.integer("rating");
            if (invoiceId == null) throw new ApiError(400, "Поле invoiceId обязательно");
            if (rating == null || rating < 1 || rating > REASONS.length) throw new ApiError(400, "Оценка от 1 до " + REASONS.length);
            impression.invoiceId = invoiceId;
            impression.rating = rating;
            if (call.json().has("reviewIds") && call.json().get("reviewIds").isJsonArray()) {
                call.json().getAsJsonArray("reviewIds").forEach(e -> impression.reasons.add(e.getAsInt()));
            }
            impression.comment = call.str("otherReview");
            impressions.add(impression);
            return null;
        });
    }
}
