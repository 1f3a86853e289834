package kz.velreno.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The logged-in user: the profile (v3/user, read and edit), the roles with their settings and permissions
 * (v3/user-roles), and a role's push switch (v3/role-settings/receive-push). UserApi calls these; SettingsApi the
 * password change (v3/user/settings/password: the current password checked, then the SMS code, then the new one kept).
 */
public class UserEndpoints implements Endpoints {

    @Override
    public void register(Routes routes, Store store) {
        routes.get("v3/user", call -> user(call.store, call.user()));
        routes.put("v3/user", this::updateUser);
        routes.get("v3/user-roles", call -> {
            List<Object> roles = new ArrayList<>();
            for (Store.Role role : call.user().roles) roles.add(role(call.store, role));
            return roles;
        });
        routes.post("v3/user/avatar", call -> {
            call.user().avatar = part(call, "avatar");
            return user(call.store, call.user());
        });
        routes.delete("v3/user/avatar", call -> {
            call.user().avatar = null;
            return null;
        });
        routes.post("v3/organization/avatars", call -> {
            Store.Organization org = call.store.organizations.get(call.role().organizationId);
            org.logo = part(call, "image");
            return logoUrl(org);
        });
        routes.delete("v3/organization/avatars/{id}", call -> {
            call.store.organizations.get(call.role().organizationId).logo = null;
            return null;
        });
        routes.put("v3/role-settings/receive-push", call -> {
            Store.Role role = call.role();
            JsonElement value = JsonParser.parseString(call.body().isEmpty() ? "null" : call.body());
            if (!value.isJsonPrimitive()) throw new ApiError(400, "Ожидается true или false");
            role.receivePush = value.getAsBoolean();
            return null;
        });
        routes.post("v3/user/settings/password/init", call -> {
            Store.User user = call.user();
            if (!user.password.equals(call.str("password"))) throw new ApiError(400, "Неверный текущий пароль");
            call.store.sendSms(call.store.confirmationPhone(user, call.role()), null);
            return null;
        });
        routes.put("v3/user/settings/password", call -> {
            Store.User user = call.user();
            if (!user.password.equals(call.str("oldPassword"))) throw new ApiError(400, "Неверный текущий пароль");
            call.store.checkSms(call.store.confirmationPhone(user, call.role()), null, call.required("code"));
            user.password = call.required("newPassword");
            return null;
        });
    }

    /** The User entity. */
    static Map<String, Object> user(Store.User user) {
        return user(null, user);
    }

    /** The User entity with its city (the City entity under "cityName") when the store is given. */
    static Map<String, Object> user(Store store, Store.User user) {
        Object city = null;
        for (Object[] c : store == null ? List.<Object[]>of() : store.cities) {
            if (c[0].equals(user.cityId)) city = Json.obj("id", c[0], "titleRu", c[1], "titleKz", c[2], "titleEn", c[3]);
        }
        return Json.obj(
                "id", user.id,
                "phoneNumber", user.phone,
                "code", String.valueOf(user.id),
                "email", user.email,
                "employee", false,
                "firstname", user.firstName,
                "lastname", user.lastName,
                "middlename", user.middleName,
                "gender", user.gender,
                "dob", user.birthday,
                "iin", user.iin != null ? user.iin : user.iinBin,
                "statusId", user.statusId,
                "cityId", user.cityId,
                "cityName", city,
                "avatar", user.avatar == null ? null : "/files/avatars/" + user.id + ".png",
                "avatarThumb", user.avatar == null ? null : "/files/avatars/" + user.id + ".png",
                "qr", "velreno-user-" + user.id);
    }

    private static String logoUrl(Store.Organization org) {
        return org.logo == null ? null : "/files/logos/" + org.id + ".png";
    }

    /** The content of the multipart body's part of that name; a body without it is refused with 400. */
    static String part(Call call, String name) {
        String type = call.header("Content-Type");
        String boundary = type == null || !type.contains("boundary=") ? null : "--" + type.substring(type.indexOf("boundary=") + 9);
        for (String part : boundary == null ? new String[0] : call.body().split(java.util.regex.Pattern.quote(boundary))) {
            int content = part.indexOf("\r\n\r\n");
            if (content > 0 && part.substring(0, content).contains("name=\"" + name + "\"")) {
                return part.substring(content + 4, part.length() - 2);
            }
        }
        throw new ApiError(400, "Нет файла");
    }

    /** The Role entity, with its settings, its organization and the permissions the server grants it. */
    static Map<String, Object> role(Store store, Store.Role role) {
        Store.Organization org = role.organizationId == null ? null : store.organizations.get(role.organizationId);
        Store.Branch branch = role.branchId == null ? null : store.branches.get(role.branchId);
        Map<String, Object> orgJson = org == null ? null : organization(store, org);
        return Json.obj(
                "id", role.id,
                "roleId", role.type,
                "userId", role.userId,
                "organizationId", role.organizationId,
                "branchId", role.branchId,
                "providerId", role.organizationId,
                "serviceId", null,
                "roleSettings", roleSettings(store, role),
                "organizationInfo", orgJson,
                "providerInfo", orgJson,
                "unreadNotifications", store.notifications == null ? 0 : store.notifications.unread(role.id),
                "assignmentDescription", org == null ? null : org.name,
                "branchName", branch == null ? null : branch.name,
                "permissions", role.permissions);
    }

    /** RoleSettings. */
    static Map<String, Object> roleSettings(Store store, Store.Role role) {
        return Json.obj(
                "loanSmsEnabled", false,
                "withdrawalSmsEnabled", true,
                "topupSums", store.config.topupSums,
                "services", role.type == Store.ROLE_CLIENT ? store.config.clientServices : new ArrayList<>(),
                "canRefundInvoice", role.canRefundInvoice,
                "canEditInvoice", role.canEditInvoice,
                "receivePush", role.receivePush,
                "maxPinRequestAmount", null);
    }

    /** The Organization entity, with its branches. */
    static Map<String, Object> organization(Store store, Store.Organization org) {
        List<Object> branches = new ArrayList<>();
        for (Store.Branch b : store.branches.values()) {
            if (b.organizationId == org.id) branches.add(branch(b));
        }
        return Json.obj(
                "id", org.id,
                "userId", org.ownerUserId,
                "bin", org.bin,
                "statusId", org.statusId,
                "fullname", org.name,
                "ceoFio", org.ownerName,
                "email", org.email,
                "directorPhone", org.directorPhone,
                "phone", org.directorPhone,
                "mainImage", logoUrl(org),
                "thumbImage", logoUrl(org),
                "members", 1,
                "branches", branches);
    }

    /** The Branch entity, as far as the stand-in keeps one. */
    static Map<String, Object> branch(Store.Branch branch) {
        return Json.obj(
                "id", branch.id,
                "name", branch.name,
                "address", branch.address,
                "bonusPercent", branch.bonusPercent,
                "providerId", branch.organizationId,
                "qrCode", branch.qrCode,
                "statusId", branch.statusId);
    }

    /** The User entity as the profile form sends it: each editable field given is set, null clearing it. */
    private Object updateUser(Call call) {
        Store.User user = call.user();
        JsonObject body = call.json();
        if (body.has("email")) {
            String email = call.str("email");
            if (email != null && !email.isBlank() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new ApiError(400, "Неверный адрес почты");
            }
            user.email = email == null || email.isBlank() ? null : email.trim();
        }
        if (body.has("firstname")) user.firstName = call.str("firstname");
        if (body.has("lastname")) user.lastName = call.str("lastname");
        if (body.has("middlename")) user.middleName = call.str("middlename");
        if (body.has("gender")) user.gender = call.integer("gender");
        if (body.has("cityId")) user.cityId = call.integer("cityId");
        if (body.has("dob")) {
            String dob = call.str("dob");
            if (dob != null && !dob.matches("\\d{4}-\\d{2}-\\d{2}.*")) throw new ApiError(400, "Неверная дата рождения");
            user.birthday = dob == null ? null : dob.substring(0, 10);
        }
        return user(call.store, user);
    }
}
