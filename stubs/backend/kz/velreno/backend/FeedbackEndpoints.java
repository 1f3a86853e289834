package kz.velreno.backend;

import java.util.ArrayList;
import java.util.List;

/**
 * Reviews of a branch after paying there (v3/feedback): one per paid bill, by its payer. FeedbackApi calls these; the
 * branch search part adds the review lists and totals here.
 */
public class FeedbackEndpoints implements Endpoints {

    /** A review: the bill it rates, its branch, author, rating, chosen filters and text. */
    static class Review {
        int id;
        int invoiceId;
        int branchId;
        int userId;
        int rating;
        List<Integer> filterIds;
        String text;
        java.time.Instant createdAt;
    }

    final List<Review> reviews = new ArrayList<>();

    @Override
    public void register(Routes routes, Store store) {
        routes.post("v3/feedback", this::submit);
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
