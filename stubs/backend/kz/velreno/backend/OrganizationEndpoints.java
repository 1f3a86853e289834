/*
 * Serves an organization role's endpoints from in-memory state. Each handler first resolves the
 * caller's organization through organization(), which answers 403 when the role has none, then
 * reads or changes the shared Store maps or the catalog's placements. Gallery and avatar calls act
 * on the branch's catalog Placement, so they answer 404 for a branch until editBranch has placed
 * it with a cityId.
 */
package kz.velreno.backend;

import java.util.ArrayList;
import java.util.List;

/**
 * The role's organization (v3/organization) and its branches (v3/organization/branches); its services and their items,
 * to which a controller may be limited (v3/organization/services...); its staff (v3/organization/employees: list, add a
 * found user in a role, remove; v3/organization/branch-employees), and a
 * branch's making, editing and switching on and off (v3/branches...), its gallery (photos uploaded one a call, deleted,
 * one of them made the background; kept with the branch on the catalog). BranchApi calls these.
 */
public class OrganizationEndpoints implements Endpoints {

    /** The titles the server gives the staff roles (Role.OWNER 2 .. CASHIER 5, CONTROLLER 7). */
    private static final java.util.Map<Integer, String> ROLE_TITLES = java.util.Map.of(2, "Владелец", 3, "Администратор филиала",
            4, "Бухгалтер", 5, "Кассир", 7, "Контролёр");

    /** The partner catalog, where a branch's city, point, categories and phone stand (its card: v3/search/branches/{id}). */
    private final BranchSearchEndpoints catalog;

    public OrganizationEndpoints(BranchSearchEndpoints catalog) {
        this.catalog = catalog;
    }

    @Override
    public void register(Routes routes, Store store) {
        routes.get("v3/organization", call -> UserEndpoints.organization(call.store, organization(call)));
        routes.get("v3/organization/branches", call -> {
            Store.Role role = call.role();
            Store.Organization org = organization(call);
            boolean onlyActive = "true".equals(call.query("onlyActive"));
            List<Object> branches = new ArrayList<>();
            for (Store.Branch b : call.store.branches.values()) {
                if (b.organizationId != org.id || (onlyActive && b.statusId != 1)) continue;
                if (role.branchId != null && role.branchId != b.id) continue;
                branches.add(UserEndpoints.branch(b));
            }
            return branches;
        });
        routes.get("v3/organization/services", call -> {
            Store.Organization org = organization(call);
            List<Object> services = new ArrayList<>();
            for (Store.Service s : call.store.services.values()) {
                if (s.organizationId == org.id) services.add(Json.obj("id", s.id, "name", s.name));
            }
            return services;
        });
        routes.get("v3/organization/services/{serviceId}/items", call -> {
            Store.Service service = ownService(call, call.pathInt("serviceId"));
            List<Object> items = new ArrayList<>();
            service.items.forEach((id, name) -> items.add(Json.obj("id", id, "name", name)));
            return Json.obj("serviceItemLabel", service.itemLabel, "serviceItems", items);
        });
        routes.get("v3/organization/employees", call -> employees(call, null));
        routes.get("v3/organization/branch-employees", call -> employees(call, call.queryInt("id", 0)));
        routes.post("v3/organization/employees", this::addEmployee);
        routes.delete("v3/organization/employees/{user_role_id}", call -> {
            Store.Organization org = organization(call);
            Store.Role role = call.store.findRole(call.pathInt("user_role_id"));
            // The organization's own login role is not removable here: it answers 404, as an
            // unknown role does.
            if (role == null || !Integer.valueOf(org.id).equals(role.organizationId) || role.type == Store.ROLE_ORGANIZATION) {
                throw new ApiError(404, "Сотрудник не найден");
            }
            call.store.users.get(role.userId).roles.remove(role);
            return null;
        });
        routes.post("v3/branches", call -> {
            Store.Organization org = organization(call);
            Store.Branch branch = new Store.Branch();
            branch.id = call.store.newId();
            branch.organizationId = org.id;
            branch.qrCode = "velreno-branch-" + branch.id;
            editBranch(call, branch);
            call.store.branches.put(branch.id, branch);
            return UserEndpoints.branch(branch);
        });
        routes.put("v3/branches/{branchId}", call -> {
            Store.Branch branch = ownBranch(call);
            editBranch(call, branch);
            return UserEndpoints.branch(branch);
        });
        routes.post("v3/branches/{branchId}/gallery", call -> {
            BranchSearchEndpoints.Placement placed = placement(call);
            String image = UserEndpoints.part(call, "image[0]");
            int id = call.store.newId();
            catalog.photoIds(placed);
            placed.photos.add(photoUrl(call, id));
            placed.photoIds.add(id);
            placed.uploads.put(id, image);
            // Only the exact text true, after trimming, makes the new photo the background.
            if ("true".equals(UserEndpoints.part(call, "background").trim())) placed.backgroundPhotoId = id;
            return photoUrl(call, id);
        });
        routes.delete("v3/branches/{branchId}/gallery/{imageId}", call -> {
            BranchSearchEndpoints.Placement placed = placement(call);
            int at = catalog.photoIds(placed).indexOf(call.pathInt("imageId"));
            if (at < 0) throw new ApiError(404, "Фото не найдено");
            placed.photos.remove(at);
            Integer id = placed.photoIds.remove(at);
            placed.uploads.remove(id);
            if (id.equals(placed.backgroundPhotoId)) placed.backgroundPhotoId = null;
            return null;
        });
        routes.put("v3/branches/{branchId}/background-image/{imageId}", call -> {
            BranchSearchEndpoints.Placement placed = placement(call);
            Integer id = call.pathInt("imageId");
            if (!catalog.photoIds(placed).contains(id)) throw new ApiError(404, "Фото не найдено");
            placed.backgroundPhotoId = id;
            return null;
        });
        routes.post("v3/branches/{branchId}/avatar", call -> {
            placement(call).avatar = UserEndpoints.part(call, "image");
            return null;
        });
        routes.delete("v3/branches/{branchId}/avatar", call -> {
            placement(call).avatar = null;
            return null;
        });
        routes.post("v3/branches/{branchId}/activate", call -> {
            Store.Branch branch = ownBranch(call);
            branch.statusId = 1;
            return UserEndpoints.branch(branch);
        });
        routes.post("v3/branches/{branchId}/deactivate", call -> {
            Store.Branch branch = ownBranch(call);
            branch.statusId = 0;
            return UserEndpoints.branch(branch);
        });
    }

    /** The organization's staff (each role but the organization's own login), or a branch's. */
    private static Object employees(Call call, Integer branchId) {
        Store.Organization org = organization(call);
        List<Object> out = new ArrayList<>();
        for (Store.User user : call.store.users.values()) {
            for (Store.Role role : user.roles) {
                if (!Integer.valueOf(org.id).equals(role.organizationId) || role.type == Store.ROLE_ORGANIZATION) continue;
                if (branchId != null && !branchId.equals(role.branchId)) continue;
                Store.Branch branch = role.branchId == null ? null : call.store.branches.get(role.branchId);
                // In this stub, avatar is always null and assignmentDescription is always the
                // organization's name.
                out.add(Json.obj("id", role.id, "roleId", role.type, "firstname", user.firstName,
                        "lastname", user.lastName, "avatar", null, "assignmentDescription", org.name,
                        "branchName", branch == null ? null : branch.name, "roleTitle", ROLE_TITLES.get(role.type)));
            }
        }
        return out;
    }

    /**
     * AddEmployeeRequest: a user found by the search takes a role in the organization, at one of its branches; a
     * controller limited to one of its services (and an item of it).
     */
    private Object addEmployee(Call call) {
        Store.Organization org = organization(call);
        Integer userId = call.integer("userId");
        Store.User user = userId == null ? null : call.store.users.get(userId);
        if (user == null) throw new ApiError(400, "Пользователь не найден");
        Integer type = call.integer("roleId");
        if (type == null || type == Store.ROLE_CLIENT || type == Store.ROLE_ORGANIZATION) throw new ApiError(400, "Неверная роль");
        Integer branchId = call.integer("branchId");
        if (branchId != null && branchId == 0) branchId = null;
        if (branchId != null) {
            Store.Branch branch = call.store.branches.get(branchId);
            if (branch == null || branch.organizationId != org.id) throw new ApiError(400, "Филиал не найден");
        }
        for (Store.Role role : user.roles) {
            if (Integer.valueOf(org.id).equals(role.organizationId)) throw new ApiError(400, "Пользователь уже сотрудник организации");
        }
        // A controller's service and item: 0 for all of them (or none).
        int serviceId = call.integer("serviceId") == null ? 0 : call.integer("serviceId");
        int serviceItemId = call.integer("serviceItemId") == null ? 0 : call.integer("serviceItemId");
        // With serviceId 0 no service is looked up, so a nonzero serviceItemId is then stored
        // without any check.
        Store.Service service = serviceId == 0 ? null : ownService(call, serviceId);
        if (service != null && serviceItemId != 0 && !service.items.containsKey(serviceItemId)) {
            throw new ApiError(400, "Позиция услуги не найдена");
        }
        Store.Role role = call.store.addRole(user, type, org.id);
        role.branchId = branchId;
        role.accountId = org.accountId;
        role.serviceId = serviceId;
        role.serviceItemId = serviceItemId;
        return null;
    }

    /** The caller's organization's service; another's or an unknown one is refused with 404. */
    private static Store.Service ownService(Call call, int serviceId) {
        Store.Service service = call.store.services.get(serviceId);
        if (service == null || service.organizationId != organization(call).id) throw new ApiError(404, "Услуга не найдена");
        return service;
    }

    private static Store.Branch ownBranch(Call call) {
        Store.Organization org = organization(call);
        Store.Branch branch = call.store.branches.get(call.pathInt("branchId"));
        if (branch == null || branch.organizationId != org.id) throw new ApiError(404, "Филиал не найден");
        return branch;
    }

    /** Where the caller's own branch stands on the catalog (its gallery is kept there). */
    private BranchSearchEndpoints.Placement placement(Call call) {
        BranchSearchEndpoints.Placement placed = catalog.placements.get(ownBranch(call).id);
        if (placed == null) throw new ApiError(404, "Филиал не найден");
        return placed;
    }

    private static String photoUrl(Call call, int id) {
        return "/files/branches/" + call.pathInt("branchId") + "/" + id + ".png";
    }

    /**
     * BranchRequest: the name is required; the address and the bonus percent are kept as given; the city, the point,
     * the categories (subServices) and the first phone place the branch on the catalog.
     */
    private void editBranch(Call call, Store.Branch branch) {
        String name = call.str("name");
        if (name == null || name.isBlank()) throw new ApiError(400, "Укажите название филиала");
        branch.name = name.trim();
        if (call.json().has("address")) branch.address = call.str("address");
        Integer bonus = call.integer("bonusPercent");
        if (bonus != null) {
            if (bonus < 0 || bonus > 100) throw new ApiError(400, "Неверный процент бонуса");
            branch.bonusPercent = bonus;
        }
        Integer cityId = call.integer("cityId");
        // Without a cityId the catalog placement is left as it was, description included.
        if (cityId == null) return;
        BranchSearchEndpoints.Placement placed = catalog.placements.get(branch.id);
        Double lat = call.json().has("latitude") ? call.json().get("latitude").getAsDouble() : placed == null ? null : placed.latitude;
        Double lon = call.json().has("longitude") ? call.json().get("longitude").getAsDouble() : placed == null ? null : placed.longitude;
        // The new placement's coordinates fall back to the previous placement's, and to 0 when
        // there was none.
        BranchSearchEndpoints.Placement p = catalog.place(branch.id, cityId, lat == null ? 0 : lat, lon == null ? 0 : lon);
        if (placed != null) {
            // The gallery and the picture are not part of the request: they stay as they were.
            p.photos.addAll(placed.photos);
            p.photoIds.addAll(catalog.photoIds(placed));
            p.uploads.putAll(placed.uploads);
            p.backgroundPhotoId = placed.backgroundPhotoId;
            p.avatar = placed.avatar;
        }
        if (call.json().has("subServices")) {
            for (com.google.gson.JsonElement id : call.json().getAsJsonArray("subServices")) p.categoryIds.add(id.getAsInt());
        } else if (placed != null) {
            p.categoryIds.addAll(placed.categoryIds);
        }
        if (call.json().has("phones") && call.json().getAsJsonArray("phones").size() > 0) {
            p.phone = call.json().getAsJsonArray("phones").get(0).getAsString();
        }
        p.description = call.str("description");
    }

    static Store.Organization organization(Call call) {
        Store.Role role = call.role();
        Store.Organization org = role.organizationId == null ? null : call.store.organizations.get(role.organizationId);
        if (org == null) throw new ApiError(403, "Роль не относится к организации");
        return org;
    }
}
