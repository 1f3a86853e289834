package kz.velreno.backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The promo action offered with a service's payment (v3/promo-action/service/{serviceId}, PromoApi): the Kairat
 * tickets (service 30), the season ticket and the Ticketon tickets (service 14) carry one; a service without an action
 * answers no content.
 */
public class PromoEndpoints implements Endpoints {

    /** serviceId, then whether it is the season ticket, to the action: title, text, link. */
    final Map<String, String[]> promos = new LinkedHashMap<>();

    @Override
    public void register(Routes routes, Store store) {
        promos.put("30:false", new String[]{"Фан-зона", "Соглашаюсь получать новости клуба и приглашения в фан-зону", "https://example.org/promo/fan-zone"});
        promos.put("30:true", new String[]{"Клубная карта", "Соглашаюсь получить клубную карту владельца абонемента", "https://example.org/promo/club-card"});
        promos.put("14:false", new String[]{"Кинобонус", "Соглашаюсь получать новости кинотеатров и скидки на билеты", "https://example.org/promo/cinema"});
        routes.get("v3/promo-action/service/{serviceId}", call -> {
            call.user();
            String key = call.pathInt("serviceId") + ":" + "true".equals(call.query("isSeasonTicket"));
            String[] promo = promos.get(key);
            if (promo == null) return null;
            return Json.obj("id", (long) Math.abs(key.hashCode()), "title", promo[0], "text", promo[1], "url", promo[2],
                    "imageUrl", "", "previousChoice", null);
        });
    }
}
