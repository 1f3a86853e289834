package kz.velreno.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

/**
 * Toll-road balance (v3/kaz-auto-zhol/..., KazAutoZholApi): each vehicle, by its registration number, has a balance
 * that the toll road's cameras draw on. Anyone may look a vehicle's balance up; a top-up takes the sum from the
 * payer's account (bonuses first when asked), raises the vehicle's balance and answers with the paid bill; the last
 * vehicle a user topped up is offered next time.
 */
public class KazAutoZholEndpoints implements Endpoints {

    /** Kazakhstan plates: 3 digits, 2-3 letters, 2-digit region (123ABC02), or a letter, 3 digits, 2-3 letters (A123BCD). */
    static final String PLATE = "\\d{3}[A-Z]{2,3}\\d{2}|[A-Z]\\d{3}[A-Z]{2,3}";

    private final Map<String, BigDecimal> balances = new HashMap<>();
    private final Map<Integer, String> lastVehicle = new HashMap<>();

    @Override
    public void register(Routes routes, Store store) {
        routes.get("v3/kaz-auto-zhol/balance", call -> {
            call.user();
            String plate = plate(call.query("vehicleNumber"));
            return Json.obj("balance", balances.getOrDefault(plate, BigDecimal.ZERO).doubleValue());
        });
        routes.post("v3/kaz-auto-zhol/payment", call -> {
            Store store1 = call.store;
            Store.User user = call.user();
            String plate = plate(call.str("vehicleNumber"));
            BigDecimal sum = call.amount("sum");
            if (sum == null || sum.signum() <= 0) throw new ApiError(400, "Сумма должна быть больше нуля");
            sum = sum.setScale(2, RoundingMode.HALF_UP);
            BigDecimal bonus = ServicePayments.pay(store1, call.account(), sum, call.bool("useBonus"), "КазАвтоЖол, " + plate);
            balances.merge(plate, sum, BigDecimal::add);
            lastVehicle.put(user.id, plate);
            return Json.obj(
                    "id", store1.newId(),
                    "amount", Json.money(sum),
                    "fiscalAmount", Json.money(sum),
                    "bonusSpent", Json.money(bonus),
                    "bonusEarned", Json.money(BigDecimal.ZERO),
                    "serviceFeeAmount", Json.money(BigDecimal.ZERO),
                    "discountAmount", Json.money(BigDecimal.ZERO),
                    "buyerId", user.id,
                    "status", Store.INVOICE_PAID,
                    "serviceName", "КазАвтоЖол",
                    "details", plate,
                    "createdAt", Json.time(store1.now()),
                    "updatedAt", Json.time(store1.now()),
                    "useGasCoupon", false,
                    "cancelEnabled", false);
        });
        routes.get("v3/kaz-auto-zhol/vehicle-history", call -> {
            Store.User user = call.user();
            return Json.obj("vehicleNumber", lastVehicle.getOrDefault(user.id, ""));
        });
    }

    private static String plate(String value) {
        String plate = value == null ? "" : value.replaceAll("\\s", "").toUpperCase();
        if (!plate.matches(PLATE)) throw new ApiError(400, "Неверный госномер");
        return plate;
    }
}
