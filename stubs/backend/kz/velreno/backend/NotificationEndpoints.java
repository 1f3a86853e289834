package kz.velreno.backend;

import com.google.gson.JsonElement;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A role's notifications: the inbox (v3/notifications, newest first, paged), marking one or all read
 * (v3/notifications/read, the role in its header, answering the ids newly read), and the devices that push goes to
 * (v3/user-devices: register the token, remove). NotificationApi calls these; a test sends a notification with
 * {@link #send} and hands {@link #pushData} to the app as the push message that carries it.
 */
public class NotificationEndpoints implements Endpoints {

    public static class Notification {
        public int id;
        public int roleId;
        public String type;
        public String title;
        public String body;
        public Instant createdAt;
        public Instant readAt;
        public final Map<String, String> data = new LinkedHashMap<>();
    }

    public final List<Notification> notifications = new ArrayList<>();
    /** The push tokens registered, by user id. */
    public final Map<Integer, String> devices = new LinkedHashMap<>();

    private Store store;

    @Override
    public void register(Routes routes, Store store) {
        this.store = store;
        store.notifications = this;
        routes.get("v3/notifications", call -> {
            Store.User user = call.user();
            List<Object> out = new ArrayList<>();
            for (int i = notifications.size() - 1; i >= 0; i--) {
                Notification n = notifications.get(i);
                Store.Role role = call.store.findRole(n.roleId);
                if (role != null && role.userId == user.id) out.add(json(n));
            }
            return Json.page(out, call.queryInt("page", 1), call.queryInt("pageSize", 20));
        });
        routes.post("v3/notifications/read", call -> {
            Store.Role role = call.role();
            boolean all = call.bool("markAll");
            List<Integer> ids = new ArrayList<>();
            if (!all) {
                JsonElement given = call.json().get("ids");
                if (given == null || !given.isJsonArray()) throw new ApiError(400, "Не указаны уведомления");
                for (JsonElement id : given.getAsJsonArray()) ids.add(id.getAsInt());
            }
            List<Integer> read = new ArrayList<>();
            for (Notification n : notifications) {
                if (n.roleId != role.id || n.readAt != null || !(all || ids.contains(n.id))) continue;
                n.readAt = call.store.now();
                read.add(n.id);
            }
            return read;
        });
        routes.post("v3/user-devices", call -> {
            devices.put(call.user().id, call.required("pushToken"));
            return null;
        });
        routes.delete("v3/user-devices", call -> {
            devices.remove(call.user().id);
            return null;
        });
    }

    /** A new unread notification to the role, of a type the app knows (PROFILE, TOPUP, NEW_BILL, ...). */
    public Notification send(Store.Role role, String type, String title, String body) {
        synchronized (store) {
            Notification n = new Notification();
            n.id = store.newId();
            n.roleId = role.id;
            n.type = type;
            n.title = title;
            n.body = body;
            n.createdAt = store.now();
            notifications.add(n);
            return n;
        }
    }

    /** How many of the role's notifications are not read yet. */
    public int unread(int roleId) {
        int count = 0;
        for (Notification n : notifications) if (n.roleId == roleId && n.readAt == null) count++;
        return count;
    }

    /** The data of the push message that carries the notification, as the push service hands it to the app. */
    public static Map<String, String> pushData(Notification n) {
        Map<String, String> data = new LinkedHashMap<>(n.data);
        data.put("notificationId", String.valueOf(n.id));
        data.put("userRoleId", String.valueOf(n.roleId));
        data.put("type", n.type);
        data.put("title", n.title);
        data.put("body", n.body);
        return data;
    }

    private static Map<String, Object> json(Notification n) {
        return Json.obj("id", n.id, "userRoleId", n.roleId, "title", n.title, "body", n.body, "type", n.type,
                "createdAt", n.createdAt.toString(), "readAt", n.readAt == null ? null : n.readAt.toString(),
                "data", n.data);
    }
}
