package kz.velreno.backend;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows with seated halls, shared by the Kairat (v3/premiere) and Ticketon (v3/ticketon) areas: a booking holds its
 * seats for fifteen minutes, paying it from the buyer's balance makes them sold for good; a seat held or sold is busy
 * for everyone else. Answers come in the shapes of the app's PremiereShowDetail, PremiereBookingResponse and
 * PremiereHistoryItem.
 */
public class Halls {

    public static final Duration HOLD = Duration.ofMinutes(15);

    public static class PriceType {
        public String zone;
        public String type;
        public BigDecimal sum;
        public String name;
        public boolean discount;

        public PriceType(String zone, String type, BigDecimal sum, String name, boolean discount) {
            this.zone = zone;
            this.type = type;
            this.sum = sum;
            this.name = name;
            this.discount = discount;
        }
    }

    public static class Seat {
        public String id;
        public Level level;
        public String row;
        public int num;
        public String zone;
        public float x, y;
        /** The sale that holds or bought it, or null while free. */
        public Sale sale;
    }

    public static class Level {
        public long id;
        public String name;
        public String color;
        /** The level's outline on the hall scheme: a rectangle, one beside the other. */
        public float left, top, right, bottom;
        public final List<PriceType> types = new ArrayList<>();
        public final List<Seat> seats = new ArrayList<>();
    }

    public static class Show {
        public long id;
        public String eventId;
        public String eventName;
        public String genre;
        public String picture;
        public String description;
        public long placeId;
        public String placeName;
        public String placeAddress;
        public String format;
        public String lang = "ru";
        public Instant date;
        public boolean openSale = true;
        public int maxSelection = 6;
        public String hallName;
        public final List<Level> levels = new ArrayList<>();
    }

    public static class Sale {
        public String id;
        public Show show;
        public int userId;
        public final List<Seat> seats = new ArrayList<>();
        public final Map<Seat, PriceType> prices = new LinkedHashMap<>();
        public BigDecimal sum = BigDecimal.ZERO;
        public Instant expire;
        public boolean paid;
        public int invoiceId;
        public String code;
        public boolean reviewSubmitted;
    }

    public final Map<Long, Show> shows = new LinkedHashMap<>();
    public final Map<String, Sale> sales = new LinkedHashMap<>();

    /** A show with one level per name, each of rows x seats in one price zone at the given price. */
    public Show addShow(Store store, String eventId, String eventName, long placeId, String placeName, Instant date,
                        String[] levelNames, int rows, int perRow, BigDecimal price) {
        Show show = new Show();
        show.id = store.newId();
        show.eventId = eventId;
        show.eventName = eventName;
        show.placeId = placeId;
        show.placeName = placeName;
        show.date = date;
        show.hallName = placeName;
        for (String levelName : levelNames) {
            Level level = new Level();
            level.id = store.newId();
            level.name = levelName;
            level.color = "#2E7D32";
            level.left = 10 + show.levels.size() * 110;
            level.top = 10;
            level.right = level.left + 100;
            level.bottom = 110;
            String zone = "Z" + level.id;
            level.types.add(new PriceType(zone, "0", price, "Стандартный", false));
            level.types.add(new PriceType(zone, "1", price.divide(BigDecimal.valueOf(2)), "Детский", true));
            for (int r = 1; r <= rows; r++) {
                for (int n = 1; n <= perRow; n++) {
                    Seat seat = new Seat();
                    seat.id = level.id + "-" + r + "-" + n;
                    seat.level = level;
                    seat.row = String.valueOf(r);
                    seat.num = n;
                    seat.zone = zone;
                    seat.x = n * 30f;
                    seat.y = r * 30f;
                    level.seats.add(seat);
                }
            }
            show.levels.add(level);
        }
        shows.put(show.id, show);
        return show;
    }

    public Show show(long id) {
        Show show = shows.get(id);
        if (show == null) throw new ApiError(404, "Сеанс не найден");
        return show;
    }

    /** Releases the seats of unpaid bookings whose hold has run out. */
    public void expire(Store store) {
        for (Sale sale : sales.values()) {
            if (!sale.paid && sale.expire.isBefore(store.now()) && !sale.seats.isEmpty()) {
                for (Seat seat : sale.seats) if (seat.sale == sale) seat.sale = null;
            }
        }
    }

    private boolean live(Sale sale, Store store) {
        return sale.paid || !sale.expire.isBefore(store.now());
    }

    // ---- answers

    public Map<String, Object> showDetail(Show show, Long onlyLevel, Store store) {
        expire(store);
        List<Object> levels = new ArrayList<>();
        for (Level level : show.levels) {
            // A level's own answer holds that level alone (the app takes the hall's first and last level as it).
            if (onlyLevel != null && level.id != onlyLevel) continue;
            boolean withSeats = onlyLevel != null || show.levels.size() == 1 || level == show.levels.get(0);
            levels.add(level(level, withSeats, store));
        }
        return Json.obj(
                "id", show.id,
                "placeId", show.placeId,
                "placeName", show.placeName,
                "placeAddress", show.placeAddress,
                "placeLogo", null,
                "eventId", show.eventId,
                "eventName", show.eventName,
                "eventGenre", show.genre,
                "date", Json.time(show.date),
                "label", null,
                "hall", Json.obj("id", show.id, "placeId", show.placeName, "name", show.hallName, "levels", levels),
                "maxSelection", show.maxSelection,
                "promoAmountLimit", 0);
    }

    private Map<String, Object> level(Level level, boolean withSeats, Store store) {
        List<Object> seats = new ArrayList<>();
        boolean free = false;
        for (Seat seat : level.seats) {
            boolean busy = seat.sale != null && live(seat.sale, store);
            free |= !busy;
            if (withSeats) {
                seats.add(Json.obj("id", seat.id, "level", String.valueOf(level.id), "rot", 0, "row", seat.row,
                        "num", seat.num, "type", seat.zone, "sale", seat.sale == null ? 0 : 1, "status", busy ? 1 : 0,
                        "count", 1, "busy", busy ? "1" : "0", "w", 24f, "h", 24f, "x", seat.x, "y", seat.y));
            }
        }
        List<Object> types = new ArrayList<>();
        for (PriceType t : level.types) types.add(priceType(t));
        return Json.obj("id", level.id, "name", level.name, "seats", withSeats ? seats : null, "objects", new ArrayList<>(),
                "types", types, "color", level.color, "coordinates", List.of(point(level.left, level.top),
                        point(level.right, level.top), point(level.right, level.bottom), point(level.left, level.bottom)), "hasFreePlaces", free,
                "seats_count", String.valueOf(level.seats.size()), "seats_fee", null, "display_num", level.name,
                "extraInfo", null);
    }

    private static Object point(float x, float y) {
        return Json.obj("x", x, "y", y);
    }

    public static Map<String, Object> priceType(PriceType t) {
        return Json.obj("priceType", t.zone, "type", t.type, "sum", t.sum.toPlainString(), "name", t.name, "discount", t.discount);
    }

    /**
     * PremiereBookingRequest: seats are "level-row-num-priceType-count" (PremiereSeat.getSeatInfoForRequest: the type a
     * non-promo discount sends; "0" the standard price). Every seat must be free, and no more than the show allows.
     */
    public Sale book(Call call, Show show) {
        expire(call.store);
        Store.User user = call.user();
        if (!show.openSale) throw new ApiError(400, "Продажа билетов закрыта");
        List<String> wanted = new ArrayList<>();
        if (call.json().has("seats")) call.json().getAsJsonArray("seats").forEach(e -> wanted.add(e.getAsString()));
        if (wanted.isEmpty()) throw new ApiError(400, "Выберите места");
        if (wanted.size() > show.maxSelection) throw new ApiError(400, "Можно выбрать не больше " + show.maxSelection + " мест");
        Sale sale = new Sale();
        sale.id = "S" + call.store.newId();
        sale.show = show;
        sale.userId = user.id;
        sale.expire = call.store.now().plus(HOLD);
        for (String entry : wanted) {
            String[] parts = entry.split("-");
            Seat seat = parts.length < 3 ? null : findSeat(show, parts[0] + "-" + parts[1] + "-" + parts[2]);
            if (seat == null) throw new ApiError(400, "Нет такого места: " + entry);
            if (seat.sale != null && live(seat.sale, call.store)) throw new ApiError(409, "Место уже занято: ряд " + seat.row + ", место " + seat.num);
            if (sale.seats.contains(seat)) throw new ApiError(400, "Место выбрано дважды");
            PriceType price = seat.level.types.get(0);
            if (parts.length > 3) {
                for (PriceType t : seat.level.types) if (t.type.equals(parts[3])) price = t;
            }
            sale.seats.add(seat);
            sale.prices.put(seat, price);
            sale.sum = sale.sum.add(price.sum);
        }
        for (Seat seat : sale.seats) seat.sale = sale;
        sale.invoiceId = call.store.newId();
        sales.put(sale.id, sale);
        return sale;
    }

    private static Seat findSeat(Show show, String id) {
        for (Level level : show.levels) for (Seat seat : level.seats) if (seat.id.equals(id)) return seat;
        return null;
    }

    /** PremiereSaleConfirmationRequest: pays the booking from the buyer's main balance, once. */
    public Sale confirm(Call call, String saleId, String what) {
        Store.User user = call.user();
        Sale sale = sales.get(saleId);
        if (sale == null || sale.userId != user.id) throw new ApiError(404, "Бронь не найдена");
        String uuid = call.paymentUuid();
        if (sale.paid) return sale;
        if (sale.expire.isBefore(call.store.now())) throw new ApiError(400, "Время брони истекло");
        String email = call.str("email");
        if (email == null || !email.contains("@")) throw new ApiError(400, "Укажите электронную почту");
        Store.Account account = call.account();
        call.store.debit(account, sale.sum);
        Store.HistoryEntry entry = call.store.record(account, Store.HISTORY_PAYMENT, sale.sum, what + ": " + sale.show.eventName);
        entry.invoiceId = sale.invoiceId;
        sale.paid = true;
        sale.code = String.valueOf(100000 + Math.abs(uuid.hashCode() % 900000));
        return sale;
    }

    public Map<String, Object> booking(Sale sale) {
        List<Object> tickets = tickets(sale);
        return Json.obj("sale", sale.id, "reservationId", sale.id, "price", Json.money(sale.sum), "expire", Json.time(sale.expire),
                "sum", Json.money(sale.sum), "code", sale.code, "show", sale.show.eventName, "invoiceId", sale.invoiceId,
                "comm", Json.money(BigDecimal.ZERO), "commLabel", null, "tickets", tickets);
    }

    private List<Object> tickets(Sale sale) {
        List<Object> tickets = new ArrayList<>();
        for (Seat seat : sale.seats) {
            PriceType price = sale.prices.get(seat);
            tickets.add(Json.obj("id", (long) seat.id.hashCode() & 0xffffffL, "row", seat.row, "num", String.valueOf(seat.num),
                    "cost", Json.money(price.sum), "code", sale.code, "level", String.valueOf(seat.level.id),
                    "levelName", seat.level.name, "discountName", price.discount ? price.name : null,
                    "discount", price.discount ? price.type : null));
        }
        return tickets;
    }

    public Map<String, Object> historyItem(Sale sale) {
        Show show = sale.show;
        return Json.obj("eventName", show.eventName, "eventImageUrl", show.picture == null ? "" : show.picture,
                "placeImageUrl", null, "genre", show.genre, "placeId", show.placeId, "placeName", show.placeName,
                "code", sale.code, "expire", Json.time(sale.expire), "show", show.eventName, "showDate", Json.time(show.date),
                "price", Json.money(sale.sum), "sum", Json.money(sale.sum), "eventId", show.eventId == null ? "" : show.eventId,
                "saleId", Math.abs(sale.id.hashCode()), "reservationId", sale.id, "invoiceId", sale.invoiceId,
                "tickets", tickets(sale), "reviewSubmitted", sale.reviewSubmitted, "reviewAvailable", !sale.reviewSubmitted);
    }

    /** The paid bookings of the caller, newest first. */
    public List<Sale> paidOf(Store.User user) {
        List<Sale> out = new ArrayList<>();
        for (Sale sale : sales.values()) if (sale.paid && sale.userId == user.id) out.add(0, sale);
        return out;
    }

    public Sale paidByInvoice(Store.User user, long invoiceId) {
        for (Sale sale : sales.values()) if (sale.paid && sale.userId == user.id && sale.invoiceId == invoiceId) return sale;
        throw new ApiError(404, "Билет не найден");
    }
}
