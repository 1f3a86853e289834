package kz.velreno.backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The partner catalog: branch categories (v3/categories/info), branch search and its suggestions
 * (v3/branches/search...), a branch's card (v3/search/branches/{id}) and the other branches of its organization
 * (v3/branches/{id}/related-branches); and, for the MapKit stand-in's search (stubs/lib/com/yandex/mapkit/search), reverse
 * geocoding (mapkit/geocode?ll=longitude,latitude): the known places nearest the point. A branch is in the catalog once a test places it with {@link #place}: its city,
 * its point and its categories; the search filters the placed, active branches by category, city and words of their
 * name, address or categories, nearest first when the caller's point is given.
 */
public class BranchSearchEndpoints implements Endpoints {

    /** A category: id, Russian name, alias (the app's icon key), parent id or null. */
    public static class Category {
        public final int id;
        public final String name;
        public final String alias;
        public final Integer parentId;

        Category(int id, String name, String alias, Integer parentId) {
            this.id = id;
            this.name = name;
            this.alias = alias;
            this.parentId = parentId;
        }
    }

    /** Where a placed branch stands and what it offers. */
    public static class Placement {
        public int cityId;
        public double latitude;
        public double longitude;
        public final List<Integer> categoryIds = new ArrayList<>();
        public String description;
        public String phone;
        /** The branch's photos (their paths), shown in its gallery. */
        public final List<String> photos = new ArrayList<>();
        /** The photos' ids, in the same order (a photo put in without one gets one when the branch is read). */
        public final List<Integer> photoIds = new ArrayList<>();
        /** The photos the owner uploaded (v3/branches/{id}/gallery), by id, as received. */
        public final Map<Integer, String> uploads = new LinkedHashMap<>();
        /** The photo the gallery opens at (the branch's background), or null: the first. */
        public Integer backgroundPhotoId;
        /** The branch's own picture (v3/branches/{id}/avatar), as received, or null. */
        public String avatar;
        /** Opening hours, one entry per day open ({"day", "offsetFrom", "offsetTo"}); none: closed all week. */
        public final List<Object> workingHours = new ArrayList<>();
    }

    public final Map<Integer, Category> categories = new LinkedHashMap<>();
    public final Map<Integer, Placement> placements = new LinkedHashMap<>();
    private Store store;

    @Override
    public void register(Routes routes, Store store) {
        this.store = store;
        String[][] seed = {{"1", "Магазины", "shops"}, {"2", "Еда", "food"}, {"3", "Спорт", "sport"}, {"4", "Одежда", "clothing"},
                {"5", "Ремонт", "repairs"}, {"6", "Здоровье", "health"}, {"7", "Образование", "education"}, {"8", "Авто", "auto"},
                {"9", "Развлечения", "entertainment"}, {"10", "Услуги", "services"}};
        for (String[] c : seed) categories.put(Integer.parseInt(c[0]), new Category(Integer.parseInt(c[0]), c[1], c[2], null));
        categories.put(11, new Category(11, "Кофейни", null, 2));

        routes.get("v3/categories/info", call -> {
            Integer id = call.query("id") == null ? null : call.queryInt("id", 0);
            List<Object> out = new ArrayList<>();
            for (Category c : categories.values()) {
                if (id == null ? c.parentId == null : c.id == id) out.add(category(c));
            }
            return out;
        });
        routes.get("v3/categories/search", call -> {
            List<Object> out = new ArrayList<>();
            for (Category c : categories.values()) if (c.parentId == null) out.add(category(c));
            return out;
        });
        routes.get("v3/branches/search", call -> {
            List<Store.Branch> found = search(call);
            List<Object> out = new ArrayList<>();
            for (Store.Branch b : found) out.add(branch(b));
            return out;
        });
        routes.get("v3/branches/search/suggestions", call -> {
            Set<String> words = new LinkedHashSet<>();
            String query = lower(call.query("query"));
            for (Store.Branch b : search(call)) {
                if (b.name != null) words.add(b.name);
                for (int id : placements.get(b.id).categoryIds) {
                    Category c = categories.get(id);
                    if (c != null && (query.isEmpty() || lower(c.name).contains(query))) words.add(c.name);
                }
            }
            return Json.obj("allSuggestions", new ArrayList<>(words));
        });
        routes.get("mapkit/geocode", call -> {
            String[] ll = call.query("ll") == null ? new String[0] : call.query("ll").split(",");
            double lon;
            double lat;
            try {
                lon = Double.parseDouble(ll[0]);
                lat = Double.parseDouble(ll[1]);
            } catch (RuntimeException e) {
                throw new ApiError(400, "Нужна точка: ll=долгота,широта");
            }
            List<Object> out = new ArrayList<>();
            for (Object[] place : nearest(lat, lon)) out.add(Json.obj("name", place[0], "latitude", place[1], "longitude", place[2]));
            return out;
        });
        routes.get("v3/search/branches/{id}", call -> branch(placed(call.pathInt("id"))));
        routes.get("v3/branches/{branch_id}/related-branches", call -> {
            Store.Branch branch = placed(call.pathInt("branch_id"));
            List<Object> out = new ArrayList<>();
            for (Store.Branch b : call.store.branches.values()) {
                if (b.id != branch.id && b.organizationId == branch.organizationId && placements.containsKey(b.id) && b.statusId == 1) out.add(branch(b));
            }
            return out;
        });
    }

    /** Puts a branch of the store on the catalog. */
    public Placement place(int branchId, int cityId, double latitude, double longitude, int... categoryIds) {
        Placement p = new Placement();
        p.cityId = cityId;
        p.latitude = latitude;
        p.longitude = longitude;
        for (int id : categoryIds) p.categoryIds.add(id);
        placements.put(branchId, p);
        return p;
    }

    private Store.Branch placed(int id) {
        Store.Branch branch = store.branches.get(id);
        if (branch == null || !placements.containsKey(id)) throw new ApiError(404, "Филиал не найден");
        return branch;
    }

    private List<Store.Branch> search(Call call) {
        Integer categoryId = call.query("categoryId") == null ? null : call.queryInt("categoryId", 0);
        Integer cityId = call.query("cityId") == null ? null : call.queryInt("cityId", 0);
        String query = lower(call.query("query"));
        Double lat = call.query("latitude") == null ? null : Double.valueOf(call.query("latitude"));
        Double lon = call.query("longitude") == null ? null : Double.valueOf(call.query("longitude"));
        List<Store.Branch> out = new ArrayList<>();
        for (Store.Branch b : call.store.branches.values()) {
            Placement p = placements.get(b.id);
            if (p == null || b.statusId != 1) continue;
            if (cityId != null && p.cityId != cityId) continue;
            if (categoryId != null && !inCategory(p, categoryId)) continue;
            if (!query.isEmpty() && !text(b, p).contains(query)) continue;
            out.add(b);
        }
        if (lat != null && lon != null) {
            out.sort(Comparator.comparingDouble(b -> distance(lat, lon, placements.get(b.id))));
        }
        return out;
    }

    private boolean inCategory(Placement p, int categoryId) {
        for (int id : p.categoryIds) {
            for (Category c = categories.get(id); c != null; c = c.parentId == null ? null : categories.get(c.parentId)) {
                if (c.id == categoryId) return true;
            }
        }
        return false;
    }

    private String text(Store.Branch b, Placement p) {
        StringBuilder text = new StringBuilder(lower(b.name)).append(' ').append(lower(b.address));
        for (int id : p.categoryIds) if (categories.containsKey(id)) text.append(' ').append(lower(categories.get(id).name));
        return text.toString();
    }

    private static double distance(double lat, double lon, Placement p) {
        double dLat = Math.toRadians(p.latitude - lat);
        double dLon = Math.toRadians(p.longitude - lon) * Math.cos(Math.toRadians((p.latitude + lat) / 2));
        return Math.sqrt(dLat * dLat + dLon * dLon) * 6371000;
    }

    private static String lower(String s) {
        return s == null ? "" : s.trim().toLowerCase(Locale.ROOT);
    }

    private Map<String, Object> category(Category c) {
        List<Object> children = new ArrayList<>();
        for (Category child : categories.values()) if (c.parentId == null && Integer.valueOf(c.id).equals(child.parentId)) children.add(category(child));
        return Json.obj("id", c.id, "name", c.name, "alias", c.alias, "active", "1", "subCategories", children, "bitmapIcon", null);
    }

    /** The app's Branch entity. */
    Map<String, Object> branch(Store.Branch b) {
        Placement p = placements.get(b.id);
        List<Object> services = new ArrayList<>();
        for (int id : p.categoryIds) if (categories.containsKey(id)) services.add(category(categories.get(id)));
        int count = 0;
        for (Store.Branch other : store.branches.values()) if (other.organizationId == b.organizationId && placements.containsKey(other.id)) count++;
        Store.Organization org = store.organizations.get(b.organizationId);
        return Json.obj("id", b.id, "name", b.name, "bonusPercent", b.bonusPercent, "branchCount", count, "cityId", p.cityId,
                "description", p.description, "address", b.address,
                "phone", p.phone == null ? new ArrayList<>() : List.of(Json.obj("phone", p.phone)),
                "latitude", p.latitude, "longitude", p.longitude,
                "mainCategory", services.isEmpty() ? null : services.get(0), "services", services,
                "providerId", b.organizationId, "qrCode", b.qrCode, "statusId", b.statusId,
                "email", org == null ? null : org.email, "workingHours", p.workingHours,
                "gallery", p.photos.isEmpty() ? null : Json.obj("main", p.photos, "thumb", p.photos, "ids", photoIds(p)),
                "backgroundImageId", p.backgroundPhotoId,
                "mainImage", p.avatar == null ? null : "/files/branches/" + b.id + "/avatar.png",
                "thumbImage", p.avatar == null ? null : "/files/branches/" + b.id + "/avatar.png",
                "feedbacks", store.feedback.overview(b.id, store));
    }

    /** The ids of the placed branch's photos, one a photo. */
    List<Integer> photoIds(Placement p) {
        while (p.photoIds.size() < p.photos.size()) p.photoIds.add(store.newId());
        return p.photoIds;
    }

    /** The known places nearest the point: the placed branches by their address, then the cities. */
    List<Object[]> nearest(double lat, double lon) {
        List<Object[]> out = new ArrayList<>();
        for (Store.Branch b : store.branches.values()) {
            Placement p = placements.get(b.id);
            if (p != null && b.address != null) out.add(new Object[]{b.address, p.latitude, p.longitude});
        }
        for (Object[] city : store.cities) out.add(new Object[]{city[1], city[6], city[5]});
        out.sort(Comparator.comparingDouble(o -> {
            Placement at = new Placement();
            at.latitude = ((Number) o[1]).doubleValue();
            at.longitude = ((Number) o[2]).doubleValue();
            return distance(lat, lon, at);
        }));
        return out;
    }
}
