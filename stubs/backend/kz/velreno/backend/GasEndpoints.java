package kz.velreno.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Fuel at gas stations (GasApi): the brands with their stations (v3/gas-brands, by city), one station with its pumps
 * and their pistols (v3/gas-stations/{id}), and paying for fuel at a pump (v3/operations/gas-stations/pay). Paying
 * takes the sum from the payer's account (bonuses first when asked); with a gas coupon of the station's brand for
 * the pistol's fuel, the coupon's litres pay first and only the rest is taken. The station's bonus percent of the
 * money paid comes back as bonuses. The answer is the paid bill.
 */
public class GasEndpoints implements Endpoints {

    /** Fuel type ids, as the app's GasType reads them. */
    public static final int AI_92 = 2;
    public static final int AI_95 = 5;
    public static final int DIESEL = 8;

    public static class Pistol {
        public final int id;
        public final int gasTypeId;
        public final String name;
        public final String shortName;
        public final BigDecimal pricePerLiter;

        Pistol(int id, int gasTypeId, String name, String shortName, String price) {
            this.id = id;
            this.gasTypeId = gasTypeId;
            this.name = name;
            this.shortName = shortName;
            this.pricePerLiter = new BigDecimal(price).setScale(2);
        }
    }

    public static class Pump {
        public final int id;
        public final String name;
        public final List<Pistol> pistols = new ArrayList<>();

        Pump(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    public static class Station {
        public int id;
        public Brand brand;
        public String name;
        public String address;
        public int cityId;
        public int bonusPercent;
        public double lat, lon;
        public final List<Pump> pumps = new ArrayList<>();
    }

    public static class Brand {
        public final int id;
        public final String name;
        public final List<Station> stations = new ArrayList<>();

        Brand(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    public final Map<Integer, Brand> brands = new LinkedHashMap<>();
    public final Map<Integer, Station> stations = new LinkedHashMap<>();
    private int nextId = 700;

    public GasEndpoints() {
        Brand helios = brand(1, "Helios");
        Brand sinooil = brand(2, "Sinooil");
        Station h1 = station(helios, "Helios №12", "пр. Абая, 150", 1, 43.2405, 76.8890, 2);
        pump(h1, "Колонка 1", pistol(AI_92, "АИ-92", "92", "215"), pistol(AI_95, "АИ-95", "95", "255"));
        pump(h1, "Колонка 2", pistol(DIESEL, "ДТ", "ДТ", "290"));
        pump(h1, "Колонка 3");
        Station h2 = station(helios, "Helios №3", "ул. Сейфуллина, 500", 1, 43.2560, 76.9420, 2);
        pump(h2, "Колонка 1", pistol(AI_92, "АИ-92", "92", "215"));
        Station s1 = station(sinooil, "Sinooil Туран", "пр. Туран, 20", 2, 51.1210, 71.4180, 1);
        pump(s1, "Колонка 1", pistol(AI_92, "АИ-92", "92", "210"), pistol(AI_95, "АИ-95", "95", "250"));
    }

    private Brand brand(int id, String name) {
        Brand brand = new Brand(id, name);
        brands.put(id, brand);
        return brand;
    }

    private Station station(Brand brand, String name, String address, int city, double lat, double lon, int bonus) {
        Station station = new Station();
        station.id = nextId++;
        station.brand = brand;
        station.name = name;
        station.address = address;
        station.cityId = city;
        station.lat = lat;
        station.lon = lon;
        station.bonusPercent = bonus;
        brand.stations.add(station);
        stations.put(station.id, station);
        return station;
    }

    private Pistol pistol(int gasType, String name, String shortName, String price) {
        return new Pistol(nextId++, gasType, name, shortName, price);
    }

    private void pump(Station station, String name, Pistol... pistols) {
        Pump pump = new Pump(nextId++, name);
        pump.pistols.addAll(List.of(pistols));
        station.pumps.add(pump);
    }

    @Override
    public void register(Routes routes, Store store) {
        routes.get("v3/gas-brands", call -> {
            call.user();
            String city = call.query("cityId");
            List<Object> out = new ArrayList<>();
            for (Brand brand : brands.values()) {
                List<Object> list = new ArrayList<>();
                for (Station s : brand.stations) {
                    if (city == null || city.isEmpty() || String.valueOf(s.cityId).equals(city)) list.add(station(s, false));
                }
                out.add(Json.obj("id", brand.id, "name", brand.name, "logoUrl", null, "stations", list,
                        "promoImage", null, "promoInfo", null));
            }
            return out;
        });
        routes.get("v3/gas-stations/{gas_station_id}", call -> {
            call.user();
            Station station = stations.get(call.pathInt("gas_station_id"));
            if (station == null) throw new ApiError(404, "АЗС не найдена");
            return station(station, true);
        });
        routes.post("v3/operations/gas-stations/pay", this::pay);
        // The bonus offer shown on a service's first screen (ServiceBonusApi): fuel (7), the bus fares of Astana (16)
        // and Kyzylorda (17) and parking (32) ask for theirs; another service has none (no content).
        routes.get("v3/service-bonuses/{serviceId}", call -> {
            call.user();
            int service = call.pathInt("serviceId");
            int best = 0;
            for (Station s : stations.values()) best = Math.max(best, s.bonusPercent);
            switch (service) {
                case 7:
                    return offer(service, "до " + best + "%", "за топливо на АЗС", "Бонусы за топливо",
                            "Выберите АЗС, колонку и топливо", "До " + best + "% от суммы вернётся бонусами");
                case BusEndpoints.ASTANA:
                case BusEndpoints.KYZYLORDA:
                    return offer(service, "1%", "за проезд", "Бонусы за проезд",
                            "Введите код автобуса или отсканируйте QR", "1% от суммы вернётся бонусами");
                case 32:
                    return offer(service, "1%", "за парковку", "Бонусы за парковку",
                            "Выберите зону и автомобиль", "1% от суммы вернётся бонусами");
                default:
                    return null;
            }
        });
    }

    private static Map<String, Object> offer(int service, String amount, String what, String title, String step,
                                             String bonus) {
        return Json.obj("id", service, "bannerTitle1", "Бонусы", "bannerTitle2", amount, "bannerDescription", what,
                "bannerPlacement", "top", "title", title, "description", "Платите в приложении",
                "mainText1", step, "mainText2", "Оплатите с баланса или бонусами", "mainText3", bonus);
    }

    /** GasPaymentRequest: fuel of the pistol at the station's pump for the sum, perhaps with a gas coupon. */
    private Object pay(Call call) {
        Store store = call.store;
        Store.User user = call.user();
        String uuid = call.paymentUuid();
        if (store.payments.containsKey(uuid)) return store.payments.get(uuid);
        Integer stationId = call.integer("stationId");
        Station station = stationId == null ? null : stations.get(stationId);
        if (station == null) throw new ApiError(404, "АЗС не найдена");
        Integer pumpId = call.integer("pumpId");
        Pump pump = null;
        for (Pump p : station.pumps) if (pumpId != null && p.id == pumpId) pump = p;
        if (pump == null) throw new ApiError(400, "Колонка не найдена на этой АЗС");
        if (pump.pistols.isEmpty()) throw new ApiError(400, "Колонка не работает");
        Integer pistolId = call.integer("pistolId");
        Pistol pistol = null;
        for (Pistol p : pump.pistols) if (pistolId != null && p.id == pistolId) pistol = p;
        if (pistol == null) throw new ApiError(400, "Пистолет не найден на этой колонке");
        Integer gasTypeId = call.integer("gasTypeId");
        if (gasTypeId == null || gasTypeId != pistol.gasTypeId) throw new ApiError(400, "Неверный вид топлива");
        BigDecimal sum = call.amount("sum");
        if (sum == null || sum.signum() <= 0) throw new ApiError(400, "Сумма должна быть больше нуля");
        sum = sum.setScale(2, RoundingMode.HALF_UP);
        BigDecimal liters = sum.divide(pistol.pricePerLiter, 2, RoundingMode.HALF_UP);

        Integer couponId = call.integer("couponClientId");
        CouponEndpoints.Coupon coupon = null;
        BigDecimal couponLiters = BigDecimal.ZERO.setScale(2);
        BigDecimal couponAmount = BigDecimal.ZERO.setScale(2);
        if (couponId != null) {
            coupon = CouponEndpoints.coupons(store).get(couponId);
            if (coupon == null || coupon.ownerId != user.id) throw new ApiError(404, "Талон не найден");
            if (!coupon.endDate.isAfter(store.now())) throw new ApiError(400, "Срок талона истёк");
            if (coupon.brandId != station.brand.id) throw new ApiError(400, "Талон другой сети АЗС");
            boolean fuel = false;
            for (Object[] type : coupon.gasTypes) fuel |= (Integer) type[0] == pistol.gasTypeId;
            if (!fuel) throw new ApiError(400, "Талон на другой вид топлива");
            BigDecimal available = coupon.liters.subtract(coupon.usedLiters);
            if (available.signum() <= 0) throw new ApiError(400, "Талон использован");
            couponLiters = liters.min(available).setScale(2, RoundingMode.HALF_UP);
            couponAmount = couponLiters.multiply(pistol.pricePerLiter).min(sum).setScale(2, RoundingMode.HALF_UP);
        }
        BigDecimal money = sum.subtract(couponAmount);
        Store.Account account = call.account();
        BigDecimal bonusSpent = BigDecimal.ZERO.setScale(2);
        String details = station.name + ", " + pump.name + ", " + pistol.name + ", " + liters.toPlainString() + " л";
        if (money.signum() > 0) bonusSpent = ServicePayments.pay(store, account, money, call.bool("useBonus"), details);
        if (coupon != null) {
            coupon.usedLiters = coupon.usedLiters.add(couponLiters);
            coupon.updatedAt = store.now();
        }
        BigDecimal bonusEarned = money.subtract(bonusSpent).multiply(new BigDecimal(station.bonusPercent))
                .divide(new BigDecimal(100), 2, RoundingMode.DOWN);
        if (bonusEarned.signum() > 0) {
            account.bonus = account.bonus.add(bonusEarned);
            store.record(account, Store.HISTORY_BONUS_TOPUP, bonusEarned, "Бонусы за топливо, " + station.name);
        }
        Map<String, Object> bill = Json.obj(
                "id", store.newId(),
                "serviceId", 7,
                "extraId", station.brand.id,
                "amount", sum,
                "fiscalAmount", sum,
                "bonusSpent", bonusSpent,
                "bonusEarned", bonusEarned,
                "serviceFeeAmount", Json.money(BigDecimal.ZERO),
                "discountAmount", couponAmount,
                "bonusPercent", station.bonusPercent,
                "buyerId", user.id,
                "status", Store.INVOICE_PAID,
                "branchName", station.name,
                "serviceName", station.brand.name,
                "createdAt", Json.time(store.now()),
                "updatedAt", Json.time(store.now()),
                "details", details,
                "useGasCoupon", coupon != null,
                "gasCouponInvoice", coupon == null ? null
                        : Json.obj("gasClientId", coupon.id, "usedLiters", couponLiters, "amount", couponAmount),
                "cancelEnabled", false);
        store.payments.put(uuid, bill);
        return bill;
    }

    /** GasStation; with its pumps when asked for one station. */
    private static Map<String, Object> station(Station s, boolean withPumps) {
        List<Object> pumps = null;
        if (withPumps) {
            pumps = new ArrayList<>();
            for (Pump pump : s.pumps) {
                List<Object> pistols = new ArrayList<>();
                for (Pistol p : pump.pistols) {
                    pistols.add(Json.obj("id", p.id, "gasTypeId", p.gasTypeId, "name", p.name, "shortName", p.shortName,
                            "pricePerLiter", p.pricePerLiter, "promo", null));
                }
                pumps.add(Json.obj("id", pump.id, "name", pump.name, "pistols", pistols));
            }
        }
        return Json.obj("id", s.id, "brandId", s.brand.id, "brandName", s.brand.name, "name", s.name,
                "address", s.address, "bonusPercent", s.bonusPercent, "logoUrl", null, "pumps", pumps, "promo", null,
                "latitude", s.lat, "longitude", s.lon);
    }
}
