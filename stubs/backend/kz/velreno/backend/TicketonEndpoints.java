package kz.velreno.backend;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Ticketon cinema and event tickets (v3/ticketon, TicketonApi): places and events by type and city, their sessions
 * today and tomorrow, bookings held and paid from the balance, the bought tickets, and reviews of an event, which
 * only a buyer of a ticket to it may write, once per ticket. Starts with two cinemas of Almaty and two films (type "film").
 */
public class TicketonEndpoints implements Endpoints {

    static class Place {
        long id;
        String type;
        int cityId;
        String name;
        String address;
    }

    static class Event {
        String id;
        String type;
        String name;
        String genre;
        String description;
        final List<Object[]> reviews = new ArrayList<>(); // author, rating, text, date
    }

    final Map<Long, Place> places = new LinkedHashMap<>();
    final Map<String, Event> events = new LinkedHashMap<>();
    public final Halls halls = new Halls();

    @Override
    public void register(Routes routes, Store store) {
        Place esentai = place(store, "film", 1, "Kinopark Esentai", "пр. Аль-Фараби, 77/8");
        Place mega = place(store, "film", 1, "Chaplin Mega", "ул. Розыбакиева, 247А");
        Event dune = event("ev-dune", "film", "Дюна", "фантастика");
        Event up = event("ev-up", "film", "Вверх", "мультфильм");
        Instant soon = store.now().plus(Duration.ofHours(3));
        session(store, dune, esentai, soon, new BigDecimal("2500"));
        session(store, dune, mega, soon.plus(Duration.ofDays(1)), new BigDecimal("2200"));
        session(store, up, esentai, soon.plus(Duration.ofDays(1)).minus(Duration.ofHours(6)), new BigDecimal("1800"));

        routes.get("v3/ticketon/places", call -> {
            List<Object> out = new ArrayList<>();
            for (Place p : places.values()) if (matches(call, p.type, p.cityId)) out.add(place(p, null));
            return out;
        });
        routes.get("v3/ticketon/events", call -> {
            List<Object> out = new ArrayList<>();
            for (Event e : events.values()) {
                if (!e.type.equals(call.query("type"))) continue;
                if (!sessionsOf(call, e, null, null).isEmpty()) out.add(event(e, null));
            }
            return out;
        });
        routes.get("v3/ticketon/shows/{showId}", call -> halls.showDetail(halls.show(PremiereEndpoints.pathLong(call, "showId")), null, call.store));
        routes.post("v3/ticketon/bookings", call -> {
            Long showId = call.json().has("showId") ? call.json().get("showId").getAsLong() : null;
            return halls.booking(halls.book(call, halls.show(showId == null ? -1 : showId)));
        });
        routes.post("v3/ticketon/bookings/{sale}/confirm", call -> halls.booking(halls.confirm(call, call.path("sale"), "Билеты в кино")));
        routes.get("v3/ticketon/tickets/paginated", call -> PremiereEndpoints.history(call, halls));
        routes.get("v3/ticketon/tickets/{invoiceId}", call -> halls.historyItem(halls.paidByInvoice(call.user(), PremiereEndpoints.pathLong(call, "invoiceId"))));
        routes.get("v3/ticketon/places/{placeId}/events", call -> {
            Place place = places.get(PremiereEndpoints.pathLong(call, "placeId"));
            if (place == null) throw new ApiError(404, "Место не найдено");
            List<Object> today = new ArrayList<>();
            List<Object> tomorrow = new ArrayList<>();
            for (Event e : events.values()) {
                List<Halls.Show> t = sessionsOf(call, e, place, 0);
                List<Halls.Show> n = sessionsOf(call, e, place, 1);
                if (!t.isEmpty()) today.add(event(e, t));
                if (!n.isEmpty()) tomorrow.add(event(e, n));
            }
            return Json.obj("today", today, "tomorrow", tomorrow);
        });
        routes.get("v3/ticketon/events/{eventId}/places", call -> {
            Event event = event(call.path("eventId"));
            List<Object> today = new ArrayList<>();
            List<Object> tomorrow = new ArrayList<>();
            for (Place p : places.values()) {
                List<Halls.Show> t = sessionsOf(call, event, p, 0);
                List<Halls.Show> n = sessionsOf(call, event, p, 1);
                if (!t.isEmpty()) today.add(place(p, t));
                if (!n.isEmpty()) tomorrow.add(place(p, n));
            }
            return Json.obj("today", today, "tomorrow", tomorrow);
        });
        routes.get("v3/ticketon/events/{eventId}/reviews", call -> Json.page(reviews(event(call.path("eventId"))),
                call.queryInt("page", 1), call.queryInt("size", 20)));
        routes.get("v3/ticketon/events/{eventId}/reviews/latest", call -> {
            List<Object> all = reviews(event(call.path("eventId")));
            return new ArrayList<>(all.subList(0, Math.min(3, all.size())));
        });
        routes.post("v3/ticketon/events/{eventId}/reviews", call -> {
            Store.User user = call.user();
            Event event = event(call.path("eventId"));
            Integer rating = call.integer("ratingVelreno");
            if (rating == null || rating < 1 || rating > 5) throw new ApiError(400, "Оценка от 1 до 5");
            Halls.Sale ticket = null;
            for (Halls.Sale sale : halls.paidOf(user)) {
                if (event.id.equals(sale.show.eventId) && !sale.reviewSubmitted) ticket = sale;
            }
            if (ticket == null) throw new ApiError(403, "Отзыв может оставить только зритель с билетом");
            ticket.reviewSubmitted = true;
            String author = user.firstName != null ? user.firstName : "Зритель";
            event.reviews.add(0, new Object[]{author, rating, call.str("text") == null ? "" : call.str("text"), call.store.now()});
            return null;
        });
    }

    private Place place(Store store, String type, int cityId, String name, String address) {
        Place p = new Place();
        p.id = store.newId();
        p.type = type;
        p.cityId = cityId;
        p.name = name;
        p.address = address;
        places.put(p.id, p);
        return p;
    }

    private Event event(String id, String type, String name, String genre) {
        Event e = new Event();
        e.id = id;
        e.type = type;
        e.name = name;
        e.genre = genre;
        events.put(id, e);
        return e;
    }

    private Event event(String id) {
        Event event = events.get(id);
        if (event == null) throw new ApiError(404, "Событие не найдено");
        return event;
    }

    private void session(Store store, Event event, Place place, Instant at, BigDecimal price) {
        Halls.Show show = halls.addShow(store, event.id, event.name, place.id, place.name, at, new String[]{"Зал 1"}, 5, 10, price);
        show.placeAddress = place.address;
        show.genre = event.genre;
        show.format = "2D";
    }

    private static boolean matches(Call call, String type, int cityId) {
        String wantedType = call.query("type");
        int wantedCity = call.queryInt("cityId", cityId);
        // -1 is the whole country (the app's city filter before a city is picked).
        return (wantedType == null || wantedType.equals(type)) && (wantedCity == -1 || wantedCity == cityId);
    }

    /** The event's sessions still to come, at the place (any when null), on the day from today (any when null), in the asked city. */
    private List<Halls.Show> sessionsOf(Call call, Event event, Place place, Integer day) {
        List<Halls.Show> out = new ArrayList<>();
        LocalDate today = call.store.now().atZone(Json.SERVER_ZONE).toLocalDate();
        for (Halls.Show show : halls.shows.values()) {
            if (!event.id.equals(show.eventId) || show.date.isBefore(call.store.now())) continue;
            Place at = places.get(show.placeId);
            if (place != null && at != place) continue;
            if (!matches(call, at.type, at.cityId)) continue;
            if (day != null && !show.date.atZone(Json.SERVER_ZONE).toLocalDate().equals(today.plusDays(day))) continue;
            out.add(show);
        }
        return out;
    }

    private Object place(Place p, List<Halls.Show> shows) {
        return Json.obj("placeId", p.id, "id", p.id, "name", p.name, "address", p.address, "namefull", p.name,
                "description", null, "placeLogo", null, "images", new ArrayList<>(), "main", null, "formats", formats(shows));
    }

    private Object event(Event e, List<Halls.Show> shows) {
        double rating = 0;
        for (Object[] r : e.reviews) rating += (Integer) r[1];
        rating = e.reviews.isEmpty() ? 0 : rating / e.reviews.size();
        return Json.obj("id", e.id, "eventId", e.id, "type", e.type, "duration", "120", "fcsk", "12+", "kinokzId", null,
                "ratingKp", 0f, "ratingImdb", 0f, "ratingVelreno", (float) rating, "name", e.name, "description", e.description,
                "information", null, "genre", e.genre, "premiereTs", null, "director", null, "actors", null, "country", null,
                "year", null, "images", new ArrayList<>(), "video", new ArrayList<>(), "cover", null, "main", null,
                "isMain", "0", "isTop", "0", "priority", "0", "recommended", "0", "soldedCount", "0", "formats", formats(shows),
                "reviewAvailable", true);
    }

    private static List<Object> formats(List<Halls.Show> shows) {
        if (shows == null) return null;
        Map<String, List<Object>> byFormat = new LinkedHashMap<>();
        for (Halls.Show show : shows) byFormat.computeIfAbsent(show.format, k -> new ArrayList<>()).add(PremiereEndpoints.show(show));
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, List<Object>> f : byFormat.entrySet()) out.add(Json.obj("formatName", f.getKey(), "shows", f.getValue()));
        return out;
    }

    private static List<Object> reviews(Event event) {
        List<Object> out = new ArrayList<>();
        for (Object[] r : event.reviews) out.add(Json.obj("author", r[0], "ratingVelreno", String.valueOf(r[1]), "text", r[2], "date", Json.time((Instant) r[3])));
        return out;
    }
}
