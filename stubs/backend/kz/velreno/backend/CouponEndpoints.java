/*
 * Keeps each Store's coupons in an insertion-ordered map that the WeakHashMap holds only as long
 * as that Store is alive. A route shows a coupon only to the user who owns it, so a foreign id
 * gets the same 404 as a missing one. pass moves a coupon by rewriting ownerId, after checking
 * that the coupon has not expired, still has litres left, and goes to a different user.
 */
package kz.velreno.backend;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Gas coupons (CouponApi): the user's coupons, paged (v3/coupon-clients), one (.../{id}), those for a brand and fuel
 * (.../filter); and passing a coupon to another user by phone (PUT .../pass), after which it is theirs.
 */
public class CouponEndpoints implements Endpoints {

    /** A coupon for litres of some fuels at one brand's stations, owned by one user. */
    public static class Coupon {
        public int id;
        public int ownerId;
        public int brandId;
        public String brandName;
        /** Fuel types as GasCouponType: id, code, title, short title. */
        public final List<Object[]> gasTypes = new ArrayList<>();
        public String code;
        public String description;
        public BigDecimal liters;
        public BigDecimal usedLiters = BigDecimal.ZERO;
        public Instant createdAt;
        public Instant updatedAt;
        public Instant endDate;
    }

    private static final Map<Store, Map<Integer, Coupon>> COUPONS = new WeakHashMap<>();

    /** The coupons of this server's memory, by id. */
    public static Map<Integer, Coupon> coupons(Store store) {
        return COUPONS.computeIfAbsent(store, s -> new LinkedHashMap<>());
    }

    /** Gives the user a new coupon for litres of one fuel at a brand, valid for 90 days; for tests to set up. */
    public static Coupon issue(Store store, Store.User owner, int brandId, String brandName, int gasTypeId,
                               String gasType, BigDecimal liters) {
        Coupon coupon = new Coupon();
        coupon.id = store.newId();
        coupon.ownerId = owner.id;
        coupon.brandId = brandId;
        coupon.brandName = brandName;
        coupon.gasTypes.add(new Object[]{gasTypeId, gasTypeId, gasType, gasType});
        coupon.code = "GC-" + coupon.id;
        coupon.description = brandName + ", " + gasType;
        coupon.liters = liters;
        coupon.createdAt = store.now();
        coupon.updatedAt = coupon.createdAt;
        coupon.endDate = coupon.createdAt.plus(Duration.ofDays(90));
        coupons(store).put(coupon.id, coupon);
        return coupon;
    }

    @Override
    public void register(Routes routes, Store store) {
        routes.get("v3/coupon-clients", call -> {
            List<Object> items = new ArrayList<>();
            for (Coupon c : owned(call)) items.add(gasCoupon(call.store, c));
            return Json.page(items, call.queryInt("pageNumber", 1), call.queryInt("pageSize", 15));
        });
        routes.get("v3/coupon-clients/{id}", call -> gasCoupon(call.store, ownedCoupon(call, call.pathInt("id"))));
        routes.get("v3/coupon-clients/filter", call -> {
            int brandId = call.queryInt("brandId", -1);
            int gasTypeId = call.queryInt("gasTypeId", -1);
            List<Object> items = new ArrayList<>();
            for (Coupon c : owned(call)) {
                if (c.brandId != brandId || !active(call.store, c)) continue;
                for (Object[] type : c.gasTypes) {
                    if ((Integer) type[0] == gasTypeId) {
                        items.add(gasCoupon(call.store, c));
                        break;
                    }
                }
            }
            return items;
        });
        routes.put("v3/coupon-clients/pass", this::pass);
    }

    private Object pass(Call call) {
        Integer couponId = call.integer("couponClientId");
        String phone = call.required("phoneNumberRecipient");
        if (couponId == null) throw new ApiError(400, "Поле couponClientId обязательно");
        Coupon coupon = ownedCoupon(call, couponId);
        if (!active(call.store, coupon)) throw new ApiError(400, "Талон неактивен");
        Store.User recipient = call.store.findUserByPhone(phone);
        if (recipient == null) throw new ApiError(404, "Пользователь с таким номером не найден");
        if (recipient.id == coupon.ownerId) throw new ApiError(400, "Нельзя передать талон самому себе");
        coupon.ownerId = recipient.id;
        coupon.updatedAt = call.store.now();
        return null;
    }

    private static List<Coupon> owned(Call call) {
        Store.User user = call.user();
        List<Coupon> list = new ArrayList<>();
        for (Coupon c : coupons(call.store).values()) if (c.ownerId == user.id) list.add(c);
        return list;
    }

    private static Coupon ownedCoupon(Call call, int id) {
        Coupon coupon = coupons(call.store).get(id);
        if (coupon == null || coupon.ownerId != call.user().id) throw new ApiError(404, "Талон не найден");
        return coupon;
    }

    private static boolean active(Store store, Coupon coupon) {
        return coupon.endDate.isAfter(store.now()) && coupon.liters.compareTo(coupon.usedLiters) > 0;
    }

    /** The GasCoupon entity. */
    static Map<String, Object> gasCoupon(Store store, Coupon c) {
        List<Object> types = new ArrayList<>();
        for (Object[] t : c.gasTypes) types.add(Json.obj("id", t[0], "code", t[1], "title", t[2], "shortTitle", t[3]));
        return Json.obj(
                "id", c.id,
                "gasTypeList", types,
                "gasBrand", Json.obj("id", c.brandId, "name", c.brandName, "logoUrl", null, "stations", new ArrayList<>(),
                        "promoImage", null, "promoInfo", null),
                "code", c.code,
                "description", c.description,
                "isActive", active(store, c),
                "liters", Json.money(c.liters),
                "usedLiters", Json.money(c.usedLiters),
                "availableLiters", Json.money(c.liters.subtract(c.usedLiters)),
                "clientId", c.ownerId,
                "createdAt", Json.time(c.createdAt),
                "updatedAt", Json.time(c.updatedAt),
                "endDate", Json.time(c.endDate));
    }
}
