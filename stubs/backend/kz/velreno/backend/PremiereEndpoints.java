package kz.velreno.backend;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Kairat stadium tickets (v3/premiere, KairatApi): the shows and their stands, bookings held and paid from the
 * balance, the bought tickets and their PDF, and the season ticket with its own stands. Starts with two matches and a
 * season on sale.
 */
public class PremiereEndpoints implements Endpoints {

    public final Halls halls = new Halls();
    public final Halls season = new Halls();
    Halls.Show seasonShow;

    @Override
    public void register(Routes routes, Store store) {
        String[] stands = {"Трибуна A", "Трибуна B"};
        Halls.Show first = halls.addShow(store, "kairat-1", "Кайрат — Астана", 1, "Центральный стадион",
                store.now().plus(Duration.ofDays(3)), stands, 3, 8, new BigDecimal("3000"));
        first.genre = "Футбол";
        Halls.Show second = halls.addShow(store, "kairat-2", "Кайрат — Тобол", 1, "Центральный стадион",
                store.now().plus(Duration.ofDays(10)), stands, 3, 8, new BigDecimal("2500"));
        second.genre = "Футбол";
        seasonShow = season.addShow(store, "kairat-season", "Абонемент на сезон", 1, "Центральный стадион",
                store.now().plus(Duration.ofDays(3)), stands, 2, 6, new BigDecimal("40000"));

        routes.get("v3/premiere/shows", call -> {
            List<Object> out = new ArrayList<>();
            for (Halls.Show show : halls.shows.values()) if (show.date.isAfter(call.store.now())) out.add(show(show));
            return out;
        });
        routes.get("v3/premiere/shows/{id}", call -> halls.showDetail(halls.show(pathLong(call, "id")), null, call.store));
        routes.get("v3/premiere/shows/{id}/levels/{levelId}",
                call -> halls.showDetail(halls.show(pathLong(call, "id")), pathLong(call, "levelId"), call.store));
        routes.post("v3/premiere/bookings", call -> {
            Long showId = call.json().has("showId") ? call.json().get("showId").getAsLong() : null;
            return halls.booking(halls.book(call, halls.show(showId == null ? -1 : showId)));
        });
        routes.post("v3/premiere/bookings/{sale}/confirm", call -> halls.booking(halls.confirm(call, call.path("sale"), "Билеты")));
        routes.get("v3/premiere/tickets/paginated", call -> history(call, halls));
        routes.get("v3/premiere/tickets/{invoiceId}", call -> halls.historyItem(halls.paidByInvoice(call.user(), pathLong(call, "invoiceId"))));
        routes.get("v3/premiere/tickets/{invoiceId}/pdf", call -> ticketPdf(halls.paidByInvoice(call.user(), pathLong(call, "invoiceId"))));

        routes.get("v3/premiere/season/info", call -> {
            List<Object> tickets = new ArrayList<>();
            for (Halls.Sale sale : season.paidOf(call.user())) {
                for (Halls.Seat seat : sale.seats) {
                    tickets.add(Json.obj("invoiceId", sale.invoiceId, "levelName", seat.level.name, "row", seat.row,
                            "num", seat.num, "year", String.valueOf(seasonShow.date.atZone(Json.SERVER_ZONE).getYear()),
                            "sum", sale.prices.get(seat).sum, "categoryName", sale.prices.get(seat).name,
                            "tribuneName", seat.level.name, "code", sale.code, "privilege", null));
                }
            }
            return Json.obj("title", "Абонемент", "text", "Абонемент даёт место на все домашние матчи сезона.",
                    "openSale", seasonShow.openSale, "seasonTickets", tickets);
        });
        routes.get("v3/premiere/season", call -> season.showDetail(seasonShow, null, call.store));
        routes.get("v3/premiere/season/levels/{levelId}", call -> season.showDetail(seasonShow, pathLong(call, "levelId"), call.store));
        routes.post("v3/premiere/season/bookings", call -> season.booking(season.book(call, seasonShow)));
        routes.post("v3/premiere/season/bookings/{sale}/confirm", call -> season.booking(season.confirm(call, call.path("sale"), "Абонемент")));
    }

    static long pathLong(Call call, String name) {
        try {
            return Long.parseLong(call.path(name));
        } catch (NumberFormatException e) {
            throw new ApiError(404, "Не найдено");
        }
    }

    /** PremiereShow. */
    static Object show(Halls.Show show) {
        List<Object> prices = new ArrayList<>();
        for (Halls.PriceType t : show.levels.get(0).types) prices.add(Halls.priceType(t));
        return Json.obj("id", show.id, "eventId", show.eventId, "placeId", show.placeId, "name", show.eventName,
                "picture", show.picture, "description", show.description, "genre", show.genre, "format", show.format,
                "lang", show.lang, "address", show.placeAddress, "placeName", show.placeName, "date", Json.time(show.date),
                "prices", prices, "isActive", true, "openSale", show.openSale);
    }

    static Object history(Call call, Halls halls) {
        List<Object> items = new ArrayList<>();
        for (Halls.Sale sale : halls.paidOf(call.user())) items.add(halls.historyItem(sale));
        return Json.page(items, call.queryInt("page", 1), call.queryInt("size", 20));
    }

    /** A one-page PDF that names the show, the seats and the code. */
    static Reply ticketPdf(Halls.Sale sale) {
        StringBuilder text = new StringBuilder("Ticket " + sale.id + " " + Json.time(sale.show.date) + " code " + sale.code);
        for (Halls.Seat seat : sale.seats) text.append(" | level ").append(seat.level.id).append(" row ").append(seat.row).append(" seat ").append(seat.num);
        return Reply.pdf(Pdf.onePage(text.toString()));
    }
}
