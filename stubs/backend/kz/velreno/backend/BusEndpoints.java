package kz.velreno.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Bus fares (v3/bus/..., BusApi). Two city services: 16 (Astana: routes, stops and buses on the live map) and 17
 * (Kyzylorda: buses found by search). Each bus has a code (written in the bus for paying by code), a board number, a
 * plate and a fare; a suburban fare prices a trip by its departure and arrival zones. The buses of a route drive
 * along its polyline back and forth by the server's clock, and their locations are read from where they are now.
 * Paying buys adult, child and preferential tickets for one bus (no more than its maximum), takes the price from the
 * payer's account (bonuses first when asked), and the ticket is then the user's last and is listed in the history.
 */
public class BusEndpoints implements Endpoints {

    /** Service ids of the bus fares, as the services tab names them (extraId of service 15). */
    public static final int ASTANA = 16;
    public static final int KYZYLORDA = 17;

    /** A ticket stays valid this long after it is paid. */
    static final Duration TICKET_VALIDITY = Duration.ofHours(1);
    /** The buses' speed along their routes, metres a second. */
    static final double BUS_SPEED = 8.0;

    static class Zone {
        final int id;
        final String number;
        /** Prices from this zone to each zone, by arrival zone id: adult, child, preferential. */
        final Map<Integer, BigDecimal[]> prices = new LinkedHashMap<>();

        Zone(int id, String number) {
            this.id = id;
            this.number = number;
        }
    }

    static class Fare {
        final int id;
        final String name;
        final BigDecimal adult, child, preferential;
        final boolean suburban;
        final List<Zone> zones = new ArrayList<>();

        Fare(int id, String name, BigDecimal adult, BigDecimal child, BigDecimal preferential, boolean suburban) {
            this.id = id;
            this.name = name;
            this.adult = adult;
            this.child = child;
            this.preferential = preferential;
            this.suburban = suburban;
        }

        Zone zone(String number) {
            for (Zone z : zones) if (z.number.equals(number)) return z;
            return null;
        }
    }

    static class Stop {
        final int id;
        final String name;
        final double lon, lat;
        final List<Long> routeIds = new ArrayList<>();

        Stop(int id, String name, double lon, double lat) {
            this.id = id;
            this.name = name;
            this.lon = lon;
            this.lat = lat;
        }
    }

    static class Route {
        final long id;
        final int service;
        final String number;
        final String start, end;
        final List<Stop> stops = new ArrayList<>();
        /** The way the route's buses drive, lon/lat pairs; the way back is the same reversed. */
        final List<double[]> polyline = new ArrayList<>();

        Route(long id, int service, String number, String start, String end) {
            this.id = id;
            this.service = service;
            this.number = number;
            this.start = start;
            this.end = end;
        }
    }

    static class Bus {
        final long id;
        final int service;
        final String code;
        final String boardNumber;
        final String regNumber;
        final Route route;
        final Fare fare;
        final int maxTicketCount;
        /** Where along the way there and back the bus was at the epoch, in metres. */
        final double offset;

        Bus(long id, int service, String code, String boardNumber, String regNumber, Route route, Fare fare,
            int maxTicketCount, double offset) {
            this.id = id;
            this.service = service;
            this.code = code;
            this.boardNumber = boardNumber;
            this.regNumber = regNumber;
            this.route = route;
            this.fare = fare;
            this.maxTicketCount = maxTicketCount;
            this.offset = offset;
        }
    }

    static class Ticket {
        int id;
        int userId;
        int service;
        Bus bus;
        int adultCount, childCount, preferentialCount;
        BigDecimal adultAmount, childAmount, preferentialAmount, total;
        String fromZone, toZone;
        int invoiceId;
        Instant payDate;
        String qr;
    }

    public final List<Route> routes = new ArrayList<>();
    public final List<Stop> stops = new ArrayList<>();
    public final List<Bus> buses = new ArrayList<>();
    /** Every ticket sold, oldest first. */
    public final List<Ticket> tickets = new ArrayList<>();

    public BusEndpoints() {
        Fare city = new Fare(1, "Городской", new BigDecimal("90.00"), new BigDecimal("45.00"), new BigDecimal("0.00"), false);
        Fare kyzylorda = new Fare(2, "Городской", new BigDecimal("80.00"), new BigDecimal("40.00"), new BigDecimal("0.00"), false);
        Fare suburban = new Fare(3, "Пригородный", BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, true);
        Zone z1 = new Zone(1, "1"), z2 = new Zone(2, "2"), z3 = new Zone(3, "3");
        suburban.zones.addAll(List.of(z1, z2, z3));
        for (Zone from : suburban.zones) {
            for (Zone to : suburban.zones) {
                BigDecimal adult = new BigDecimal(100 + 150 * Math.abs(from.id - to.id)).setScale(2);
                from.prices.put(to.id, new BigDecimal[]{adult, adult.divide(new BigDecimal(2), 2, RoundingMode.HALF_UP),
                        adult.divide(new BigDecimal(2), 2, RoundingMode.HALF_UP)});
            }
        }

        Stop s1 = stop(1, "Вокзал Нурлы Жол", 71.5310, 51.1140);
        Stop s2 = stop(2, "Хан Шатыр", 71.4040, 51.1325);
        Stop s3 = stop(3, "Байтерек", 71.4305, 51.1283);
        Stop s4 = stop(4, "Аэропорт", 71.4600, 51.0270);
        Stop s5 = stop(5, "Железнодорожный вокзал", 71.4120, 51.1960);
        Route r10 = route(10, ASTANA, "10", "Вокзал Нурлы Жол", "Хан Шатыр", s1, s3, s2);
        Route r12 = route(12, ASTANA, "12", "Аэропорт", "Железнодорожный вокзал", s4, s3, s5);
        Route r21 = route(21, ASTANA, "21А", "Байтерек", "Пригород", s3, s4);
        Route k3 = route(31, KYZYLORDA, "3", "Центр", "Вокзал");

        buses.add(new Bus(5001, ASTANA, "10012", "1012", "123ABC01", r10, city, 5, 0));
        buses.add(new Bus(5002, ASTANA, "10013", "1013", "124ABC01", r10, city, 5, 2500));
        buses.add(new Bus(5003, ASTANA, "12001", "1201", "321BCA01", r12, city, 5, 1000));
        buses.add(new Bus(5004, ASTANA, "21001", "2101", "555SUB01", r21, suburban, 3, 0));
        buses.add(new Bus(5101, KYZYLORDA, "30001", "301", "777KZO11", k3, kyzylorda, 5, 0));
    }

    private Stop stop(int id, String name, double lon, double lat) {
        Stop stop = new Stop(id, name, lon, lat);
        stops.add(stop);
        return stop;
    }

    private Route route(long id, int service, String number, String start, String end, Stop... way) {
        Route route = new Route(id, service, number, start, end);
        for (Stop stop : way) {
            route.stops.add(stop);
            route.polyline.add(new double[]{stop.lon, stop.lat});
            stop.routeIds.add(id);
        }
        routes.add(route);
        return route;
    }

    @Override
    public void register(Routes r, Store store) {
        store.qrReaders.add(this::readTicket);
        r.get("v3/bus/startup-data", call -> {
            call.user();
            List<Object> mapRoutes = new ArrayList<>();
            for (Route route : routes) if (route.service == ASTANA) mapRoutes.add(mapRoute(route));
            List<Object> stopList = new ArrayList<>();
            for (Stop stop : stops) stopList.add(stop(stop));
            List<Object> busList = new ArrayList<>();
            for (Bus bus : buses) if (bus.service == ASTANA) busList.add(bus(bus));
            return Json.obj("routes", mapRoutes, "stops", stopList, "buses", busList);
        });
        r.get("v3/bus/polylines", call -> {
            call.user();
            List<Object> out = new ArrayList<>();
            for (String number : call.queryAll("routeNumbers")) {
                Route route = findRoute(number);
                if (route != null) out.add(mapRoute(route));
            }
            return out;
        });
        r.get("v3/bus/locations", call -> {
            call.user();
            List<String> numbers = call.queryAll("routeNumbers");
            List<Object> out = new ArrayList<>();
            for (Bus bus : buses) {
                if (bus.service != ASTANA || !numbers.contains(bus.route.number)) continue;
                out.add(location(bus, call.store.now()));
            }
            return out;
        });
        r.get("v3/bus/search", call -> {
            call.user();
            String text = call.query("searchText");
            if (text == null || text.trim().isEmpty()) throw new ApiError(400, "Введите номер автобуса");
            String needle = text.trim().toUpperCase(Locale.ROOT).replaceAll("\\s", "");
            String service = call.query("serviceId");
            List<Object> found = new ArrayList<>();
            for (Bus bus : buses) {
                if (service != null && !service.isEmpty() && !String.valueOf(bus.service).equals(service)) continue;
                if (bus.code.contains(needle) || bus.boardNumber.contains(needle) || bus.regNumber.contains(needle)
                        || bus.route.number.equalsIgnoreCase(needle)) {
                    found.add(bus(bus));
                }
            }
            return Json.page(found, call.queryInt("page", 1), call.queryInt("pageSize", 15));
        });
        r.get("v3/bus/{extra-id}/info/{external-id}", call -> {
            call.user();
            int service = call.pathInt("extra-id");
            Bus bus = findBus(service, call.path("external-id"));
            if (bus == null) throw new ApiError(404, "Автобус с таким кодом не найден");
            return bus(bus);
        });
        r.get("v3/bus/pay-by-code/{service-id}/check", call -> {
            call.user();
            int service = call.pathInt("service-id");
            return Json.obj("canPayByCode", service == ASTANA || service == KYZYLORDA);
        });
        r.post("v3/bus/pay", this::pay);
        r.get("v3/bus/tickets", call -> {
            Store.User user = call.user();
            String service = call.query("serviceId");
            List<Object> out = new ArrayList<>();
            for (int i = tickets.size() - 1; i >= 0; i--) {
                Ticket t = tickets.get(i);
                if (t.userId != user.id) continue;
                if (service != null && !service.isEmpty() && !String.valueOf(t.service).equals(service)) continue;
                out.add(ticket(call.store, t));
            }
            return Json.page(out, call.queryInt("page", 1), call.queryInt("pageSize", 15));
        });
        r.get("v3/bus/tickets/last", call -> {
            Store.User user = call.user();
            String service = call.query("serviceId");
            for (int i = tickets.size() - 1; i >= 0; i--) {
                Ticket t = tickets.get(i);
                if (t.userId != user.id) continue;
                if (service != null && !service.isEmpty() && !String.valueOf(t.service).equals(service)) continue;
                return ticket(call.store, t);
            }
            // BusRepository.fetchLastTicket reads a 400 as "no ticket yet".
            throw new ApiError(400, "Билетов нет");
        });
        r.get("v3/bus/tickets/{id}", call -> {
            Store.User user = call.user();
            int id = call.pathInt("id");
            for (Ticket t : tickets) if (t.id == id && t.userId == user.id) return ticket(call.store, t);
            throw new ApiError(404, "Билет не найден");
        });
    }

    /** A ticket's QR code, as a controller scans it: type 16 with the ticket, valid or not. */
    private Object readTicket(Call call, String qr) {
        for (Ticket t : tickets) if (qr.equals(t.qr)) return Json.obj("type", 16, "data", ticket(call.store, t));
        return null;
    }

    /** An adult ticket for the bus that the user bought at the store's time now: for tests that start with one. */
    public String sellTicket(Store store, Store.User user, String busCode) {
        Ticket t = new Ticket();
        for (Bus b : buses) if (b.code.equals(busCode)) t.bus = b;
        t.adultCount = 1;
        t.adultAmount = t.total = t.bus.fare.adult;
        t.childAmount = t.preferentialAmount = BigDecimal.ZERO.setScale(2);
        t.id = store.newId();
        t.invoiceId = store.newId();
        t.userId = user.id;
        t.service = t.bus.service;
        t.payDate = store.now();
        t.qr = "velreno-bus-ticket-" + t.id;
        tickets.add(t);
        return t.qr;
    }

    /** BusPaymentRequest: counts of each ticket kind for one bus, and the zones of a suburban trip. */
    private Object pay(Call call) {
        Store store = call.store;
        Store.User user = call.user();
        String uuid = call.paymentUuid();
        if (store.payments.containsKey(uuid)) return store.payments.get(uuid);
        Integer busId = call.integer("busId");
        Bus bus = null;
        for (Bus b : buses) if (busId != null && b.id == busId) bus = b;
        if (bus == null) throw new ApiError(404, "Автобус не найден");
        int adult = count(call, "adultTicketCount");
        int child = count(call, "childTicketCount");
        int preferential = count(call, "preferentialTicketCount");
        int all = adult + child + preferential;
        if (all == 0) throw new ApiError(400, "Выберите хотя бы один билет");
        if (all > bus.maxTicketCount) throw new ApiError(400, "Не больше " + bus.maxTicketCount + " билетов за раз");

        BigDecimal[] prices;
        String from = null, to = null;
        if (bus.fare.suburban) {
            from = call.str("fromZone");
            to = call.str("toZone");
            Zone departure = from == null ? null : bus.fare.zone(from);
            Zone arrival = to == null ? null : bus.fare.zone(to);
            if (departure == null || arrival == null) throw new ApiError(400, "Выберите зоны поездки");
            prices = departure.prices.get(arrival.id);
        } else {
            prices = new BigDecimal[]{bus.fare.adult, bus.fare.child, bus.fare.preferential};
        }
        Ticket t = new Ticket();
        t.adultCount = adult;
        t.childCount = child;
        t.preferentialCount = preferential;
        t.adultAmount = prices[0].multiply(new BigDecimal(adult)).setScale(2);
        t.childAmount = prices[1].multiply(new BigDecimal(child)).setScale(2);
        t.preferentialAmount = prices[2].multiply(new BigDecimal(preferential)).setScale(2);
        t.total = t.adultAmount.add(t.childAmount).add(t.preferentialAmount);
        if (t.total.signum() > 0) {
            ServicePayments.pay(store, call.account(), t.total, call.bool("useBonus"),
                    "Проезд, автобус " + bus.route.number + ", " + bus.regNumber);
        }
        t.id = store.newId();
        t.invoiceId = store.newId();
        t.userId = user.id;
        t.service = bus.service;
        t.bus = bus;
        t.fromZone = from;
        t.toZone = to;
        t.payDate = store.now();
        t.qr = "velreno-bus-ticket-" + t.id;
        tickets.add(t);
        Object answer = ticket(store, t);
        store.payments.put(uuid, answer);
        return answer;
    }

    private static int count(Call call, String field) {
        Integer value = call.integer(field);
        if (value == null) return 0;
        if (value < 0) throw new ApiError(400, "Неверное число билетов");
        return value;
    }

    Route findRoute(String number) {
        for (Route route : routes) if (route.number.equals(number)) return route;
        return null;
    }

    Bus findBus(int service, String code) {
        for (Bus bus : buses) if (bus.service == service && bus.code.equals(code)) return bus;
        return null;
    }

    // ---- answers, in the shapes of the app's bus entities ----

    private static Map<String, Object> point(double lon, double lat) {
        return Json.obj("lon", lon, "lat", lat);
    }

    private static Map<String, Object> stop(Stop stop) {
        return Json.obj("id", stop.id, "name", stop.name, "location", point(stop.lon, stop.lat), "routeIds", stop.routeIds);
    }

    private static Map<String, Object> busRoute(Route route) {
        return Json.obj("id", route.id, "routeNumber", route.number, "startPoint", route.start, "endPoint", route.end,
                "integrationId", route.service);
    }

    /** BusMapRoute: the route, its stops there and back, and its polylines. */
    private static Map<String, Object> mapRoute(Route route) {
        List<Integer> there = new ArrayList<>();
        for (Stop s : route.stops) there.add(s.id);
        List<Integer> back = new ArrayList<>(there);
        java.util.Collections.reverse(back);
        List<Object> line = new ArrayList<>();
        for (double[] p : route.polyline) line.add(point(p[0], p[1]));
        List<Object> altLine = new ArrayList<>(line);
        java.util.Collections.reverse(altLine);
        return Json.obj("busRoute", busRoute(route), "stops", there, "altStops", back, "favourite", false,
                "polylines", line, "altPolylines", altLine);
    }

    private static Map<String, Object> fare(Fare fare) {
        List<Object> zones = new ArrayList<>();
        for (Zone from : fare.zones) {
            List<Object> destinations = new ArrayList<>();
            for (Zone to : fare.zones) {
                BigDecimal[] p = from.prices.get(to.id);
                destinations.add(Json.obj("zoneId", to.id, "zoneNumber", to.number, "adultAmount", p[0],
                        "childAmount", p[1], "preferentialAmount", p[2]));
            }
            zones.add(Json.obj("zoneId", from.id, "zoneNumber", from.number, "destinations", destinations));
        }
        return Json.obj("id", fare.id, "name", fare.name, "integrationId", fare.id,
                "adultAmount", fare.suburban ? null : fare.adult,
                "childAmount", fare.suburban ? null : fare.child,
                "preferentialAmount", fare.suburban ? null : fare.preferential,
                "suburban", fare.suburban, "zones", fare.suburban ? zones : null);
    }

    private static Map<String, Object> bus(Bus bus) {
        return Json.obj("id", bus.id, "externalId", bus.code, "boardNumber", bus.boardNumber, "extraId", bus.service,
                "fare", fare(bus.fare), "maxTicketCount", bus.maxTicketCount, "regNumber", bus.regNumber,
                "route", busRoute(bus.route));
    }

    private static Map<String, Object> ticket(Store store, Ticket t) {
        Instant now = store.now();
        return Json.obj(
                "id", t.id,
                "busExternalId", t.bus.code,
                "adultAmount", Json.money(t.adultAmount),
                "adultTicketCount", t.adultCount,
                "childAmount", Json.money(t.childAmount),
                "childTicketCount", t.childCount,
                "preferentialAmount", Json.money(t.preferentialAmount),
                "preferentialTicketCount", t.preferentialCount,
                "fareName", t.bus.fare.name,
                "fromZone", t.fromZone,
                "invoiceId", t.invoiceId,
                "payDate", Json.time(t.payDate),
                "qrString", t.qr,
                "regNumber", t.bus.regNumber,
                "routeNumber", t.bus.route.number,
                "serverTime", Json.time(now),
                "suburban", t.bus.fare.suburban,
                "totalAmount", Json.money(t.total),
                "toZone", t.toZone,
                "validFor", TICKET_VALIDITY.toMillis(),
                "valid", now.isBefore(t.payDate.plus(TICKET_VALIDITY)));
    }

    /** BusLocation: where the bus is now on its way there and back, its heading and speed. */
    Map<String, Object> location(Bus bus, Instant now) {
        List<double[]> line = bus.route.polyline;
        double[] lengths = new double[line.size()];
        double total = 0;
        for (int i = 1; i < line.size(); i++) {
            lengths[i] = metres(line.get(i - 1), line.get(i));
            total += lengths[i];
        }
        double lon = line.get(0)[0], lat = line.get(0)[1];
        float heading = 0;
        boolean back = false;
        if (total > 0) {
            double travelled = (now.toEpochMilli() / 1000.0 * BUS_SPEED + bus.offset) % (2 * total);
            back = travelled > total;
            double along = back ? 2 * total - travelled : travelled;
            for (int i = 1; i < line.size(); i++) {
                if (along <= lengths[i] || i == line.size() - 1) {
                    double f = lengths[i] == 0 ? 0 : Math.min(1, along / lengths[i]);
                    double[] a = line.get(i - 1), b = line.get(i);
                    lon = a[0] + (b[0] - a[0]) * f;
                    lat = a[1] + (b[1] - a[1]) * f;
                    heading = bearing(back ? b : a, back ? a : b);
                    break;
                }
                along -= lengths[i];
            }
        }
        return Json.obj("routeNumber", bus.route.number, "boardNumber", bus.boardNumber, "location", point(lon, lat),
                "speed", BUS_SPEED * 3.6, "heading", heading, "altDirection", back, "date", Json.time(now));
    }

    private static double metres(double[] a, double[] b) {
        double dLat = Math.toRadians(b[1] - a[1]);
        double dLon = Math.toRadians(b[0] - a[0]) * Math.cos(Math.toRadians((a[1] + b[1]) / 2));
        return Math.sqrt(dLat * dLat + dLon * dLon) * 6_371_000;
    }

    private static float bearing(double[] from, double[] to) {
        double dLon = Math.toRadians(to[0] - from[0]) * Math.cos(Math.toRadians((from[1] + to[1]) / 2));
        double dLat = Math.toRadians(to[1] - from[1]);
        double degrees = Math.toDegrees(Math.atan2(dLon, dLat));
        return (float) ((degrees + 360) % 360);
    }
}
