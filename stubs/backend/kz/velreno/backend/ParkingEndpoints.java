/*
 * Keeps parking zones, vehicles, sessions and priced quotes in in-memory collections and serves
 * them through the routes that register() adds, along with a reader that turns a barrier's entry
 * or exit code into a zone answer. A street payment (payZone) needs a duration within the zone's
 * bounds and an amount equal to cost(), then moves the session's paid end forward from the later
 * of now and its old end. A barrier or camera session owes due() from its start: with a price of
 * 300, 75 minutes used counts as two hours begun, so 600.00. payByExtraId settles that amount;
 * after it, the exit code in openBarrier ends a barrier session, while a camera session ends with
 * the payment itself. Listing, lookup, free-space counts and duplicate checks all go through
 * live(), so a street session drops out ten minutes after its paid end. Both payment routes save
 * their answer under the payment uuid and return that saved answer, before any other check, when
 * the same uuid comes again.
 */
package kz.velreno.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * City parking (v3/parking/..., ParkingApi). The zones of each city are street zones (UNCOVERED: paid ahead for a
 * chosen time, by the hour's price, and prolonged by paying for more time after the paid end), and barrier car parks
 * (QR: the barrier opens on the entry code and starts a session; the first minutes are free, then each hour begun is
 * charged; paying ends the charging and leaves some minutes to drive out through the exit barrier, which ends the
 * session; prolonging takes a paid session back to charging from its paid end) and SMART car parks (cameras: entering
 * starts a session, paying ends it). A user keeps vehicles by plate. Every payment takes its cost from the payer's
 * account (bonuses first when asked) and is one line of the history.
 */
public class ParkingEndpoints implements Endpoints {

    public static final String UNCOVERED = "UNCOVERED";
    public static final String QR = "QR";
    public static final String SMART = "SMART";

    /** QR types of the barrier codes: the entry and the exit. */
    public static final int QR_ENTRY = 41;
    public static final int QR_EXIT = 42;

    static final Duration FREE_TIME = Duration.ofMinutes(15);
    static final Duration TIME_TO_LEAVE = Duration.ofMinutes(15);
    static final Duration BARRIER_OPEN = Duration.ofSeconds(30);
    /** A street session stays on the list this long after its paid time, for the driver to prolong it. */
    static final Duration GRACE = Duration.ofMinutes(10);

    public static class Zone {
        public long id;
        public String number;
        public long extraId;
        public String title;
        public String address;
        public int cityId;
        public String type;
        public BigDecimal price;
        public Duration minDuration = Duration.ofMinutes(15);
        public Duration maxDuration = Duration.ofHours(12);
        public Duration stepDuration = Duration.ofMinutes(15);
        public int spaceTotal = 50;
        public int cashBack;
        public double lon, lat;
    }

    public static class Vehicle {
        public long id;
        public int userId;
        public String plate;
        public String type;
        public boolean kz;
        public boolean main;
        public Instant created, updated;
    }

    public static class Session {
        public long id;
        public int userId;
        public Zone zone;
        public String plate;
        public String vehicleType;
        public Instant created;
        /** Charging starts here: the entry, or for a prolonged barrier session its last paid end. */
        public Instant start;
        /** Paid until (street), or when the last payment was made (barrier); null while charging. */
        public Instant end;
        public Duration freeTime = Duration.ZERO;
        public boolean paid;
        public Integer notifyBefore;
        /** Sum of every payment of the session. */
        public BigDecimal amount = BigDecimal.ZERO.setScale(2);
        public BigDecimal bonus = BigDecimal.ZERO.setScale(2);
        public boolean finished;
    }

    /** A priced request (calculation) that a payment may then name by its transaction id. */
    static class Quote {
        long id;
        Zone zone;
        String plate;
        int minutes;
        Long reservationId;
        Instant start, end;
        BigDecimal amount;
    }

    public final List<Zone> zones = new ArrayList<>();
    public final Map<Long, Vehicle> vehicles = new LinkedHashMap<>();
    public final Map<Long, Session> sessions = new LinkedHashMap<>();
    private final Map<Long, Quote> quotes = new HashMap<>();

    public ParkingEndpoints() {
        zone(101, "1101", 3201, "Улица Кунаева", "ул. Кунаева, 12", 1, UNCOVERED, "200", 76.9450, 43.2550);
        zone(102, "1102", 3202, "Проспект Абая", "пр. Абая, 44", 1, UNCOVERED, "150", 76.9200, 43.2400);
        zone(103, "2101", 3203, "ТРЦ Mega", "ул. Розыбакиева, 247а", 1, QR, "300", 76.8920, 43.2020).cashBack = 5;
        zone(104, "2102", 3204, "Бизнес-центр Нурлы Тау", "пр. Аль-Фараби, 15", 1, SMART, "400", 76.9300, 43.2230);
        zone(201, "7101", 3205, "Улица Кенесары", "ул. Кенесары, 40", 2, UNCOVERED, "100", 71.4300, 51.1700);
    }

    private Zone zone(long id, String number, long extraId, String title, String address, int city, String type,
                      String price, double lon, double lat) {
        Zone zone = new Zone();
        zone.id = id;
        zone.number = number;
        zone.extraId = extraId;
        zone.title = title;
        zone.address = address;
        zone.cityId = city;
        zone.type = type;
        zone.price = new BigDecimal(price).setScale(2);
        zone.lon = lon;
        zone.lat = lat;
        zones.add(zone);
        return zone;
    }

    /** The code on a barrier car park's entry (QR type 41) or exit (42) barrier. */
    public static String barrierCode(Zone zone, boolean exit) {
        return "velreno-parking-" + zone.number + (exit ? "-exit" : "-entry");
    }

    /** QrResult of a barrier code: its type and the zone; null for any other code. */
    private Object readQr(Call call, String qr) {
        for (Zone z : zones) {
            if (!z.type.equals(QR)) continue;
            if (qr.equals(barrierCode(z, false))) return Json.obj("type", QR_ENTRY, "data", zone(call.store, z));
            if (qr.equals(barrierCode(z, true))) return Json.obj("type", QR_EXIT, "data", zone(call.store, z));
        }
        return null;
    }

    @Override
    public void register(Routes r, Store store) {
        store.qrReaders.add(this::readQr);
        r.get("v3/parking/all-zones", call -> {
            call.user();
            int city = call.queryInt("cityId", -1);
            boolean known = false;
            for (Zone z : zones) known |= z.cityId == city;
            List<Object> out = new ArrayList<>();
            // An unknown city (the app sends -1 for a user without one) gets every zone.
            for (Zone z : zones) if (!known || z.cityId == city) out.add(zone(call.store, z));
            return out;
        });
        r.get("v3/parking/vehicles/types", call -> {
            call.user();
            return List.of(Json.obj("name", "car", "title", "Легковой"),
                    Json.obj("name", "motorcycle", "title", "Мотоцикл"),
                    Json.obj("name", "truck", "title", "Грузовой"));
        });
        r.get("v3/parking/vehicles", call -> vehicles(call.user()));
        r.post("v3/parking/vehicles", this::addVehicle);
        r.delete("v3/parking/vehicles/{vehicleId}", call -> {
            Store.User user = call.user();
            Vehicle v = vehicles.get(parseLong(call.path("vehicleId")));
            if (v == null || v.userId != user.id) throw new ApiError(404, "Транспорт не найден");
            vehicles.remove(v.id);
            if (v.main) {
                for (Vehicle other : vehicles.values()) {
                    if (other.userId == user.id) {
                        other.main = true;
                        break;
                    }
                }
            }
            return vehicles(user);
        });
        r.get("v3/parking/all-reservations", call -> {
            Store.User user = call.user();
            List<Object> out = new ArrayList<>();
            for (Session s : sessions.values()) {
                if (s.userId == user.id && live(call.store, s)) out.add(reservation(call.store, s));
            }
            return out;
        });
        r.get("v3/parking/reservations/details", call -> {
            Store.User user = call.user();
            long service = parseLong(call.query("serviceId"));
            String id = call.query("id");
            String plate = call.query("regNumber");
            for (Session s : sessions.values()) {
                if (s.userId != user.id || s.zone.extraId != service || !live(call.store, s)) continue;
                if (id != null && !id.isEmpty() && s.id != parseLong(id)) continue;
                if (plate != null && !plate.isEmpty() && !s.plate.equals(plate(plate))) continue;
                return reservation(call.store, s);
            }
            throw new ApiError(404, "Парковка не найдена");
        });
        r.post("v3/parking/{extraId}/calculation", this::calculate);
        r.post("v3/parking/zones/{zoneId}/pay", this::payZone);
        r.post("v3/parking/{extraId}/pay", this::payByExtraId);
        r.post("v3/parking/{extraId}/prolong", this::prolong);
        r.post("v3/parking/{extraId}/open-barrier", this::openBarrier);
    }

    // ---- vehicles ----

    private Object addVehicle(Call call) {
        Store.User user = call.user();
        String plate = plate(call.required("vehicleRegNumber"));
        boolean kz = call.bool("isKz");
        if (kz && !plate.matches(KazAutoZholEndpoints.PLATE)) throw new ApiError(400, "Неверный госномер");
        if (!kz && !plate.matches("[A-Z0-9]{2,12}")) throw new ApiError(400, "Неверный госномер");
        String type = call.required("vehicleType");
        if (!type.equals("car") && !type.equals("motorcycle") && !type.equals("truck")) {
            throw new ApiError(400, "Неизвестный тип транспорта");
        }
        for (Vehicle v : vehicles.values()) {
            if (v.userId == user.id && v.plate.equals(plate)) throw new ApiError(400, "Этот транспорт уже добавлен");
        }
        boolean first = true;
        for (Vehicle v : vehicles.values()) first &= v.userId != user.id;
        boolean main = first || call.bool("isMain");
        if (main) for (Vehicle v : vehicles.values()) if (v.userId == user.id) v.main = false;
        Vehicle v = new Vehicle();
        v.id = call.store.newId();
        v.userId = user.id;
        v.plate = plate;
        v.type = type;
        v.kz = kz;
        v.main = main;
        v.created = v.updated = call.store.now();
        vehicles.put(v.id, v);
        return vehicle(v);
    }

    private List<Object> vehicles(Store.User user) {
        List<Object> out = new ArrayList<>();
        for (Vehicle v : vehicles.values()) if (v.userId == user.id) out.add(vehicle(v));
        return out;
    }

    private Vehicle ownVehicle(Store.User user, String plate) {
        for (Vehicle v : vehicles.values()) if (v.userId == user.id && v.plate.equals(plate)) return v;
        throw new ApiError(400, "Добавьте транспорт " + plate + " в свой список");
    }

    // ---- street zones: priced by the hour, paid ahead ----

    /** The price of minutes in the zone: the hour's price for each hour, a part of it for a part. */
    static BigDecimal cost(Zone zone, int minutes) {
        return zone.price.multiply(new BigDecimal(minutes)).divide(new BigDecimal(60), 2, RoundingMode.HALF_UP);
    }

    private void checkDuration(Zone zone, int minutes) {
        if (minutes < zone.minDuration.toMinutes()) {
            throw new ApiError(400, "Минимальное время парковки " + zone.minDuration.toMinutes() + " мин");
        }
        if (minutes > zone.maxDuration.toMinutes()) {
            throw new ApiError(400, "Максимальное время парковки " + zone.maxDuration.toHours() + " ч");
        }
    }

    /** ParkingCostCalculationRequest: the price of a stay, or of the time added to a session (reservationId). */
    private Object calculate(Call call) {
        Store.User user = call.user();
        Zone zone = zoneByExtraId(parseLong(call.path("extraId")));
        Integer minutes = call.integer("duration");
        if (minutes == null) throw new ApiError(400, "Поле duration обязательно");
        String plate = plate(call.required("vrp"));
        Quote q = new Quote();
        q.id = call.store.newId();
        q.zone = zone;
        q.plate = plate;
        q.minutes = minutes;
        q.start = call.store.now();
        Integer reservation = call.integer("reservationId");
        if (reservation != null) {
            Session s = ownSession(call.store, user, reservation);
            q.reservationId = s.id;
            if (s.end != null && s.end.isAfter(q.start)) q.start = s.end;
        }
        if (zone.type.equals(UNCOVERED)) {
            checkDuration(zone, minutes);
            q.amount = cost(zone, minutes);
        } else {
            q.amount = BigDecimal.ZERO.setScale(2);
        }
        q.end = q.start.plus(Duration.ofMinutes(minutes));
        quotes.put(q.id, q);
        return Json.obj("amount", q.amount, "transactionId", q.id, "startDate", Json.time(q.start),
                "endDate", Json.time(q.end), "commission", Json.money(BigDecimal.ZERO), "totalAmount", q.amount);
    }

    /** ParkingPaymentRequest: pays a stay in a street zone; with reservationId, adds the time after its paid end. */
    private Object payZone(Call call) {
        Store store = call.store;
        Store.User user = call.user();
        String uuid = call.paymentUuid();
        if (store.payments.containsKey(uuid)) return store.payments.get(uuid);
        Zone zone = null;
        long zoneId = parseLong(call.path("zoneId"));
        for (Zone z : zones) if (z.id == zoneId) zone = z;
        if (zone == null) throw new ApiError(404, "Зона не найдена");
        if (!zone.type.equals(UNCOVERED)) throw new ApiError(400, "Эта парковка оплачивается на выезде");
        String number = call.str("zoneNumber");
        if (number != null && !number.equals(zone.number)) throw new ApiError(400, "Неверный номер зоны");
        Integer minutes = call.integer("duration");
        if (minutes == null) throw new ApiError(400, "Поле duration обязательно");
        checkDuration(zone, minutes);
        String plate = plate(call.required("vrp"));
        Vehicle vehicle = ownVehicle(user, plate);

        Session session;
        Integer reservation = call.integer("reservationId");
        Instant now = store.now();
        if (reservation != null) {
            session = ownSession(store, user, reservation);
            if (session.zone != zone || !session.plate.equals(plate)) throw new ApiError(400, "Это другая парковка");
        } else {
            for (Session s : sessions.values()) {
                if (s.plate.equals(plate) && live(store, s) && s.end != null && s.end.isAfter(now)) {
                    throw new ApiError(400, "Парковка для " + plate + " уже оплачена, продлите её");
                }
            }
            session = new Session();
            session.id = store.newId();
            session.userId = user.id;
            session.zone = zone;
            session.plate = plate;
            session.vehicleType = vehicle.type;
            session.created = now;
            session.start = now;
        }
        Instant from = session.end != null && session.end.isAfter(now) ? session.end : now;
        BigDecimal due = cost(zone, minutes);
        BigDecimal sent = call.amount("amount");
        if (sent == null || sent.compareTo(due) != 0) throw new ApiError(400, "Стоимость парковки изменилась, " + due);
        BigDecimal bonus = ServicePayments.pay(store, call.account(), due, call.bool("useBonus"),
                "Парковка, зона " + zone.number + ", " + plate);
        if (reservation == null) sessions.put(session.id, session);
        session.end = from.plus(Duration.ofMinutes(minutes));
        session.paid = true;
        session.amount = session.amount.add(due);
        session.bonus = session.bonus.add(bonus);
        session.notifyBefore = call.integer("notifyBefore");
        Map<String, Object> answer = Json.obj("zoneNumber", zone.number, "vehicleType", session.vehicleType,
                "vehicleRegNumber", plate, "parkingAddress", zone.address, "paid", true,
                "notifyBefore", session.notifyBefore, "startDate", Json.time(session.start),
                "endDate", Json.time(session.end), "paymentId", store.newId(), "amount", due);
        store.payments.put(uuid, answer);
        return answer;
    }

    // ---- barrier and camera car parks: charged on leaving ----

    /** What a barrier or camera session owes now: nothing in its free minutes, then the price of each hour begun. */
    static BigDecimal due(Session s, Instant now) {
        if (s.paid) return BigDecimal.ZERO.setScale(2);
        Duration used = Duration.between(s.start, now);
        if (used.compareTo(s.freeTime) < 0) return BigDecimal.ZERO.setScale(2);
        return s.zone.price.multiply(new BigDecimal(used.toHours() + 1)).setScale(2);
    }

    /** ParkingOpenBarrierRequest: the entry code starts a session for the plate; the exit code lets a session out. */
    private Object openBarrier(Call call) {
        Store store = call.store;
        Store.User user = call.user();
        Zone zone = zoneByExtraId(parseLong(call.path("extraId")));
        if (zone.type.equals(UNCOVERED)) throw new ApiError(400, "В этой зоне нет шлагбаума");
        String plate = plate(call.required("vrp"));
        Integer qrType = call.integer("qrType");
        Instant now = store.now();
        Session open = null;
        for (Session s : sessions.values()) if (s.zone == zone && s.plate.equals(plate) && live(store, s)) open = s;
        if (qrType != null && qrType == QR_EXIT) {
            if (open == null || open.userId != user.id) throw new ApiError(404, "Парковка не найдена");
            if (due(open, now).signum() > 0) throw new ApiError(400, "Оплатите парковку перед выездом");
            if (open.paid && open.end != null && now.isAfter(open.end.plus(TIME_TO_LEAVE))) {
                throw new ApiError(400, "Время на выезд истекло, оплатите парковку");
            }
            open.finished = true;
            return true;
        }
        if (qrType == null || qrType != QR_ENTRY) throw new ApiError(400, "Неверный QR-код шлагбаума");
        if (open != null) throw new ApiError(400, "Транспорт " + plate + " уже на парковке");
        Vehicle vehicle = ownVehicle(user, plate);
        Session s = new Session();
        s.id = store.newId();
        s.userId = user.id;
        s.zone = zone;
        s.plate = plate;
        s.vehicleType = vehicle.type;
        s.created = s.start = now;
        s.freeTime = FREE_TIME;
        sessions.put(s.id, s);
        return true;
    }

    /** A SMART car park's entry camera reads the plate of a user's car: its session starts, charged on leaving. */
    public Session enter(Store store, Zone zone, String plate) {
        for (Vehicle v : vehicles.values()) {
            if (!v.plate.equals(plate(plate))) continue;
            Session s = new Session();
            s.id = store.newId();
            s.userId = v.userId;
            s.zone = zone;
            s.plate = v.plate;
            s.vehicleType = v.type;
            s.created = s.start = store.now();
            s.freeTime = FREE_TIME;
            sessions.put(s.id, s);
            return s;
        }
        throw new IllegalArgumentException("No user has the car " + plate);
    }

    /** ParkingPaymentByExtraIdRequest: pays what the session owes now; a camera session ends with it. */
    private Object payByExtraId(Call call) {
        Store store = call.store;
        Store.User user = call.user();
        String uuid = call.paymentUuid();
        if (store.payments.containsKey(uuid)) return store.payments.get(uuid);
        Zone zone = zoneByExtraId(parseLong(call.path("extraId")));
        String plate = plate(call.required("vrp"));
        Integer reservation = call.integer("reservationId");
        Session session = null;
        for (Session s : sessions.values()) {
            if (s.userId != user.id || s.zone != zone || !live(store, s)) continue;
            if (reservation != null ? s.id == reservation : s.plate.equals(plate)) session = s;
        }
        if (session == null) throw new ApiError(404, "Парковка не найдена");
        Instant now = store.now();
        BigDecimal due = due(session, now);
        if (due.signum() == 0) throw new ApiError(400, "Оплачивать нечего");
        BigDecimal sent = call.amount("amount");
        if (sent == null || sent.compareTo(due) < 0) throw new ApiError(400, "Стоимость парковки изменилась, " + due);
        BigDecimal bonus = ServicePayments.pay(store, call.account(), due, call.bool("useBonus"),
                "Парковка " + zone.title + ", " + session.plate);
        session.amount = session.amount.add(due);
        session.bonus = session.bonus.add(bonus);
        session.paid = true;
        session.end = now;
        if (zone.type.equals(SMART)) session.finished = true;
        Map<String, Object> answer = Json.obj("zoneNumber", zone.number, "vehicleType", session.vehicleType,
                "vehicleRegNumber", session.plate, "parkingAddress", zone.address, "paid", true,
                "notifyBefore", null, "startDate", Json.time(session.start), "endDate", Json.time(session.end),
                "paymentId", store.newId(), "amount", due);
        store.payments.put(uuid, answer);
        return answer;
    }

    /** ParkingQrProlongRequest: a paid barrier session stays on; it is charged again from its paid end. */
    private Object prolong(Call call) {
        Store.User user = call.user();
        Zone zone = zoneByExtraId(parseLong(call.path("extraId")));
        Integer id = call.integer("reservationId");
        if (id == null) throw new ApiError(400, "Поле reservationId обязательно");
        Session s = ownSession(call.store, user, id);
        if (s.zone != zone || zone.type.equals(UNCOVERED)) throw new ApiError(400, "Это другая парковка");
        if (!s.paid) throw new ApiError(400, "Парковка ещё не оплачена");
        s.paid = false;
        s.start = s.end;
        s.end = null;
        s.freeTime = Duration.ZERO;
        return reservation(call.store, s);
    }

    // ---- sessions ----

    /** On the list: not finished, and for a street session not past its paid end and grace. */
    private static boolean live(Store store, Session s) {
        if (s.finished) return false;
        if (s.zone.type.equals(UNCOVERED)) return s.end != null && store.now().isBefore(s.end.plus(GRACE));
        return true;
    }

    private Session ownSession(Store store, Store.User user, long id) {
        Session s = sessions.get(id);
        if (s == null || s.userId != user.id || !live(store, s)) throw new ApiError(404, "Парковка не найдена");
        return s;
    }

    private Zone zoneByExtraId(long extraId) {
        for (Zone z : zones) if (z.extraId == extraId) return z;
        throw new ApiError(404, "Парковка не найдена");
    }

    private static String plate(String value) {
        return value.replaceAll("\\s", "").toUpperCase(Locale.ROOT);
    }

    private static long parseLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (RuntimeException e) {
            throw new ApiError(404, "Не найдено");
        }
    }

    // ---- answers, in the shapes of the app's parking entities ----

    private static Map<String, Object> vehicle(Vehicle v) {
        return Json.obj("id", v.id, "clientId", v.userId, "vehicleRegNumber", v.plate, "vehicleType", v.type,
                "isKz", v.kz, "isMain", v.main, "creationDate", Json.time(v.created), "updateDate", Json.time(v.updated));
    }

    private Map<String, Object> zone(Store store, Zone z) {
        int busy = 0;
        for (Session s : sessions.values()) if (s.zone == z && live(store, s)) busy++;
        double d = 0.0015;
        List<Object> outline = List.of(Json.obj("lon", z.lon - d, "lat", z.lat - d), Json.obj("lon", z.lon + d, "lat", z.lat - d),
                Json.obj("lon", z.lon + d, "lat", z.lat + d), Json.obj("lon", z.lon - d, "lat", z.lat + d));
        return Json.obj("zoneId", z.id, "zoneNumber", z.number, "extraId", z.extraId, "title", z.title,
                "address", z.address, "worksFrom", null, "worksTo", null,
                "htmlInfo", "<p>" + z.title + ": " + z.price.toPlainString() + " ₸ в час</p>",
                "coordinateType", "POLYGON", "enablePayment", true, "enableSubscription", z.type.equals(UNCOVERED),
                "price", z.price, "minDuration", z.minDuration.toMillis(), "maxDuration", z.maxDuration.toMillis(),
                "stepDuration", z.stepDuration.toMillis(), "enabled", true, "cashBack", z.cashBack, "cityId", z.cityId,
                "currentServerDate", Json.time(store.now()), "parkingType", z.type, "spaceTotal", z.spaceTotal,
                "spaceForDisabled", 2, "spaceFree", Math.max(0, z.spaceTotal - busy), "coordinates", outline,
                "centerLatitude", z.lat, "centerLongitude", z.lon);
    }

    private static long millis(Duration d) {
        return Math.max(0, d.toMillis());
    }

    /** ParkingReservation, its times counted from the server's clock now. */
    private Map<String, Object> reservation(Store store, Session s) {
        Instant now = store.now();
        Duration total = s.end == null ? Duration.between(s.start, now) : Duration.between(s.start, s.end);
        boolean street = s.zone.type.equals(UNCOVERED);
        Duration left = s.end == null ? Duration.ZERO : Duration.between(now, s.end);
        Duration extra = street ? GRACE : s.paid ? TIME_TO_LEAVE : null;
        Duration untilFinish = s.end == null ? Duration.ZERO : Duration.between(now, s.end.plus(extra));
        BigDecimal owed = street ? s.amount : s.paid ? s.amount : due(s, now);
        return Json.obj(
                "id", s.id,
                "startDate", Json.time(s.start),
                "endDate", Json.time(s.end),
                "serverTime", Json.time(now),
                "totalDuration", millis(total),
                "leftTime", millis(left),
                "leftTimeUntilFinish", millis(untilFinish),
                "freeTimeLeft", street ? null : millis(s.freeTime.minus(Duration.between(s.start, now))),
                "freeTimeDuration", street ? null : s.freeTime.toMillis(),
                "extraTimeLeft", extra == null || s.end == null ? null : millis(untilFinish),
                "extraTimeDuration", extra == null ? null : extra.toMillis(),
                "price", s.zone.price,
                "extraId", s.zone.extraId,
                "vehicleRegNumber", s.plate,
                "vehicleType", s.vehicleType,
                "zoneId", s.zone.id,
                "zoneNumber", s.zone.number,
                "title", s.zone.title,
                "address", s.zone.address,
                "parkingType", s.zone.type,
                "amount", Json.money(owed),
                "commission", Json.money(BigDecimal.ZERO),
                "totalAmount", Json.money(owed),
                "bonusAmount", Json.money(s.bonus),
                "notifyBefore", s.notifyBefore,
                "paid", s.paid,
                "barrierOpenText", "Шлагбаум открыт, проезжайте",
                "barrierOpenDuration", street ? 0 : BARRIER_OPEN.toMillis());
    }
}
