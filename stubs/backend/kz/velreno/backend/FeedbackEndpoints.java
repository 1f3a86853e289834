package kz.velreno.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reviews of a branch after paying there (v3/feedback): one per paid bill, by its payer. FeedbackApi calls these; the
 * branch search part adds the review lists and totals here.
 */
public class FeedbackEndpoints implements Endpoints {

    /** A review: the bill it rates, its branch, author, rating, chosen filters and text. */
    public static class Review {
        public int id;
        public int invoiceId;
        public int branchId;
        public int userId;
        public int rating;
        public List<Integer> filterIds;
        public String text;
        public java.time.Instant createdAt;
    }

    public final List<Review> reviews = new ArrayList<>();

    @Override
    public void register(Routes routes, Store store) {
        store.feedback = this;
        routes.post("v3/feedback", this::submit);
        routes.get("v3/feedback/filters", call -> {
            java.util.List<Object> out = new ArrayList<>();
            for (int i = 0; i < FILTERS.length; i++) out.add(Json.obj("id", i + 1, "value", FILTERS[i]));
            return out;
        });
        routes.get("v3/feedback/totals", call -> overview(call.queryInt("branchId", -1), call.store));
        routes.get("v3/feedback/list", call -> {
            java.util.Set<Integer> filterIds = ints(call.queryAll("filterIds"));
            java.util.Set<Integer> ratings = ints(call.queryAll("ratings"));
            java.util.List<Object> out = new ArrayList<>();
            for (Review r : of(call.queryInt("branchId", -1))) {
                if (!ratings.isEmpty() && !ratings.contains(r.rating)) continue;
                if (!filterIds.isEmpty() && java.util.Collections.disjoint(filterIds, r.filterIds)) continue;
                out.add(review(r, call.store));
            }
            return Json.page(out, call.queryInt("page", 1), call.queryInt("pageSize", 20));
        });
    }

    /**
     * BranchFeedbackOverview: the count of each rating, their number and mean, the latest three and the options to
     * filter by. The totals call answers it, and the catalog's branch carries it.
     */
    Map<String, Object> overview(int branchId, Store store) {
        int[] stars = new int[6];
        int total = 0;
        List<Object> latest = new ArrayList<>();
        for (Review r : of(branchId)) {
            stars[r.rating]++;
            total += r.rating;
            if (latest.size() < 3) latest.add(review(r, store));
        }
        int count = stars[1] + stars[2] + stars[3] + stars[4] + stars[5];
        java.math.BigDecimal rating = count == 0 ? java.math.BigDecimal.ZERO.setScale(1)
                : java.math.BigDecimal.valueOf(total).divide(java.math.BigDecimal.valueOf(count), 1, java.math.RoundingMode.HALF_UP);
        List<Object> filters = new ArrayList<>();
        for (int i = 0; i < FILTERS.length; i++) filters.add(Json.obj("id", i + 1, "value", FILTERS[i]));
        return Json.obj("oneStar", stars[1], "twoStar", stars[2], "threeStar", stars[3], "fourStar", stars[4],
                "fiveStar", stars[5], "totalMark", count, "rating", rating, "totalFeedback", count, "data", latest,
                "filters", filters);
    }

    /** BranchReview. */
    private static Object review(Review r, Store store) {
        Store.User author = store.users.get(r.userId);
        String name = author == null || author.firstName == null ? "Клиент" : author.firstName;
        return Json.obj("rating", r.rating, "client", name, "text", r.text == null ? "" : r.text,
                "createdAt", Json.time(r.createdAt), "organizationName", null, "organizationText", null,
                "organizationTextDate", null);
    }

    /** The options a reviewer can tick; ids are their places here, from 1. */
    static final String[] FILTERS = {"Вежливый персонал", "Быстрое обслуживание", "Чистота", "Цены", "Качество"};

    /** The branch's reviews, newest first. */
    private java.util.List<Review> of(int branchId) {
        java.util.List<Review> out = new ArrayList<>();
        for (Review r : reviews) if (r.branchId == branchId) out.add(0, r);
        return out;
    }

    /** A list query parameter, sent repeated or comma-separated. */
    private static java.util.Set<Integer> ints(List<String> values) {
        java.util.Set<Integer> out = new java.util.HashSet<>();
        for (String part : String.join(",", values).split(",")) {
            if (part.trim().isEmpty()) continue;
            try {
                out.add(Integer.parseInt(part.trim()));
            } catch (NumberFormatException e) {
                throw new ApiError(400, "Неверный список");
            }
        }
        return out;
    }

    /** SubmitReviewRequest. */
    private Object submit(Call call) {
        Store.User user = call.user();
        Integer invoiceId = call.integer("invoiceId");
        Store.Invoice invoice = call.store.invoice(invoiceId == null ? -1 : invoiceId);
        if (invoice.buyerId != user.id || invoice.paidFromAccountId == null) throw new ApiError(403, "Оценить можно только свою оплату");
        for (Review r : reviews) if (r.invoiceId == invoice.id) throw new ApiError(400, "Оплата уже оценена");
        Integer rating = call.integer("rating");
        if (rating == null || rating < 1 || rating > 5) throw new ApiError(400, "Оценка от 1 до 5");
        Review review = new Review();
        review.id = call.store.newId();
        review.invoiceId = invoice.id;
        review.branchId = invoice.branchId;
        review.userId = user.id;
        review.rating = rating;
        review.filterIds = new ArrayList<>();
        if (call.json().has("feedbackFilterIds") && call.json().get("feedbackFilterIds").isJsonArray()) {
            call.json().getAsJsonArray("feedbackFilterIds").forEach(e -> review.filterIds.add(e.getAsInt()));
        }
        review.text = call.str("text");
        review.createdAt = call.store.now();
        reviews.add(review);
        return null;
    }
}
