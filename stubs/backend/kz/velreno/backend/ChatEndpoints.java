package kz.velreno.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The chat's server side (ChatApi): a role's chat password (v3/chat-password), made on first request together with
 * the role's account on the chat server when one runs; and contact matching (v3/user/phones): which of the MD5 hashes
 * of phone numbers sent belong to users of the app.
 */
public class ChatEndpoints implements Endpoints {

    /** Chat passwords by role id, per server memory. */
    private static final Map<Store, Map<Integer, String>> PASSWORDS = new WeakHashMap<>();

    @Override
    public void register(Routes routes, Store store) {
        routes.get("v3/chat-password", call -> Json.obj("chatPassword", chatPassword(call.store, call.role())));
        routes.post("v3/user/phones", this::matchPhones);
    }

    /** The role's chat password, made (with the chat account, username the role id) on first request. */
    static String chatPassword(Store store, Store.Role role) {
        Map<Integer, String> passwords = PASSWORDS.computeIfAbsent(store, s -> new HashMap<>());
        String password = passwords.get(role.id);
        if (password == null) {
            password = store.newSecret();
            ChatServer chat = ChatServer.running();
            if (chat != null) chat.createAccount(String.valueOf(role.id), password);
            passwords.put(role.id, password);
        }
        return password;
    }

    private Object matchPhones(Call call) {
        call.user();
        JsonElement hashes = call.json().get("phoneNumberMdFives");
        if (hashes == null || !hashes.isJsonArray()) throw new ApiError(400, "Поле phoneNumberMdFives обязательно");
        Map<String, Store.User> usersByHash = new HashMap<>();
        for (Store.User user : call.store.users.values()) {
            if (user.phone != null && !user.phone.isEmpty()) usersByHash.put(md5(user.phone), user);
        }
        List<Object> contacts = new ArrayList<>();
        for (JsonElement element : (JsonArray) hashes) {
            String hash = element.getAsString().toLowerCase();
            Store.User user = usersByHash.get(hash);
            Store.Role role = user == null ? null : clientRole(user);
            if (role == null) continue;
            contacts.add(Json.obj(
                    "phone", user.phone,
                    "phoneNumberMdFive", hash,
                    "userRoleId", role.id,
                    "imageUrl", null,
                    "imageThumbUrl", null));
        }
        return contacts;
    }

    /** The role other users reach a person by: the client role, else the first. */
    static Store.Role clientRole(Store.User user) {
        for (Store.Role role : user.roles) if (role.type == Store.ROLE_CLIENT) return role;
        return user.roles.isEmpty() ? null : user.roles.get(0);
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
