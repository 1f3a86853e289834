package kz.velreno.backend;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Promo codes (v3/promocodes/redeem, PromocodeApi): a code the server knows credits its bonus to the account of the
 * role that redeems it, once per user; an unknown or used code is refused with the message the dialog shows.
 */
public class PromocodeEndpoints implements Endpoints {

    /** Known codes (upper case) and the bonus each credits. */
    public final Map<String, BigDecimal> codes = new LinkedHashMap<>();
    /** "userId:CODE" of each redemption. */
    private final Set<String> redeemed = new HashSet<>();

    @Override
    public void register(Routes routes, Store store) {
        codes.put("WELCOME500", new BigDecimal("500"));
        routes.post("v3/promocodes/redeem", call -> {
            Store.User user = call.user();
            String code = call.str("promocode") == null ? "" : call.str("promocode").trim().toUpperCase(java.util.Locale.ROOT);
            BigDecimal bonus = codes.get(code);
            if (bonus == null) throw new ApiError(400, "Промокод не найден");
            if (!redeemed.add(user.id + ":" + code)) throw new ApiError(400, "Промокод уже активирован");
            Store.Account account = call.account();
            account.bonus = account.bonus.add(bonus);
            call.store.record(account, Store.HISTORY_BONUS_TOPUP, bonus, "Промокод " + code);
            return Json.obj("title", "Промокод активирован", "resultAction", "Начислено", "result",
                    bonus.toPlainString() + " ₸", "resultDescription", "Бонусы зачислены на ваш счёт", "ok", "Отлично");
        });
    }
}
