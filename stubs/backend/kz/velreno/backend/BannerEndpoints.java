package kz.velreno.backend;

import java.util.ArrayList;
import java.util.List;

/**
 * The banners of the services tab (v3/banners, BannerApi): the carousel with its scroll time, and one banner by id.
 * A banner opens a service (its serviceId), an announcement (its text), or branches (their ids). Starts with one of
 * each kind of service and announcement.
 */
public class BannerEndpoints implements Endpoints {

    public static class Banner {
        public long id;
        public String type;
        public String title;
        public String description;
        public Integer serviceId;
        public final List<Integer> branchIds = new ArrayList<>();
    }

    public final List<Banner> banners = new ArrayList<>();
    public int durationInSec = 5;

    @Override
    public void register(Routes routes, Store store) {
        add(store, "SERVICE", "Билеты на матчи Кайрата", "Купите билет на домашний матч", 30);
        add(store, "ANNOUNCEMENT", "Новый сезон", "Абонементы на новый сезон уже в продаже.", null);

        routes.get("v3/banners", call -> {
            call.user();
            List<Object> out = new ArrayList<>();
            for (Banner b : banners) out.add(banner(b));
            return Json.obj("banners", out, "cityId", -1, "durationInSec", durationInSec);
        });
        routes.get("v3/banners/{id}", call -> {
            call.user();
            long id = PremiereEndpoints.pathLong(call, "id");
            for (Banner b : banners) if (b.id == id) return banner(b);
            throw new ApiError(404, "Баннер не найден");
        });
    }

    public Banner add(Store store, String type, String title, String description, Integer serviceId) {
        Banner b = new Banner();
        b.id = store.newId();
        b.type = type;
        b.title = title;
        b.description = description;
        b.serviceId = serviceId;
        banners.add(b);
        return b;
    }

    private static Object banner(Banner b) {
        // The app shows only banners with an image (BannerRepository drops the others): each has its picture's path.
        return Json.obj("id", b.id, "bannerImageUrl", "images/banners/" + b.id + ".png", "bannerType", b.type, "branchIds", b.branchIds,
                "coverImageUrl", "", "description", b.description, "deepLink", null, "serviceId", b.serviceId,
                "title", b.title);
    }
}
