package kz.velreno.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One request as an endpoint reads it: path parameters, query, headers, a JSON or form body, and who sends it (the
 * bearer token's user, the role named by X-Velreno-Role-ID or else the user's first role, and that role's account).
 */
public class Call {

    public static final String ROLE_HEADER = "X-Velreno-Role-ID";
    public static final String PAYMENT_UUID_HEADER = "X-Velreno-Payment-UUID";

    public final String method;
    public final String path;
    public final Store store;
    private final Map<String, String> params;
    private final Map<String, String> query;
    private final String rawQuery;
    private final Map<String, List<String>> headers;
    private final String body;
    private JsonObject json;
    private Map<String, String> form;

    Call(String method, String path, String rawQuery, Map<String, List<String>> headers, String body,
         Map<String, String> params, Store store) {
        this.method = method;
        this.path = path;
        this.query = decodeForm(rawQuery);
        this.rawQuery = rawQuery;
        this.headers = headers;
        this.body = body;
        this.params = params;
        this.store = store;
    }

    // ---- what the request carries ----

    public String path(String name) {
        return params.get(name);
    }

    public int pathInt(String name) {
        try {
            return Integer.parseInt(params.get(name));
        } catch (NumberFormatException e) {
            throw new ApiError(404, "Не найдено");
        }
    }

    public String query(String name) {
        return query.get(name);
    }

    /** Every value of a query parameter sent more than once (a list), in order. */
    public List<String> queryAll(String name) {
        List<String> out = new java.util.ArrayList<>();
        if (rawQuery == null) return out;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(name)) {
                out.add(URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    public int queryInt(String name, int fallback) {
        String value = query.get(name);
        if (value == null || value.isEmpty()) return fallback;
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new ApiError(400, "Неверный параметр " + name);
        }
    }

    public String header(String name) {
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            if (entry.getKey() != null && entry.getKey().equalsIgnoreCase(name) && !entry.getValue().isEmpty()) {
                return entry.getValue().get(0);
            }
        }
        return null;
    }

    /** This server's base URL as the client reached it, for links it hands out (payment pages). */
    public String baseUrl() {
        String host = header("Host");
        return "http://" + (host != null ? host : "127.0.0.1") + "/";
    }

    public String body() {
        return body;
    }

    /** The JSON object body; a body that is not one is refused with 400. */
    public JsonObject json() {
        if (json == null) {
            try {
                JsonElement element = JsonParser.parseString(body.isEmpty() ? "{}" : body);
                json = element.getAsJsonObject();
            } catch (RuntimeException e) {
                throw new ApiError(400, "Неверный формат запроса");
            }
        }
        return json;
    }

    /** A string field of the JSON body, or null when absent or null. */
    public String str(String field) {
        JsonElement element = json().get(field);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    /** A string field of the JSON body that must be there and not blank. */
    public String required(String field) {
        String value = str(field);
        if (value == null || value.trim().isEmpty()) throw new ApiError(400, "Поле " + field + " обязательно");
        return value.trim();
    }

    public BigDecimal amount(String field) {
        String value = str(field);
        if (value == null) return null;
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "Неверная сумма");
        }
    }

    public boolean bool(String field) {
        JsonElement element = json().get(field);
        if (element == null || element.isJsonNull()) return false;
        if (element.getAsJsonPrimitive().isBoolean()) return element.getAsBoolean();
        String text = element.getAsString();
        return text.equalsIgnoreCase("true") || text.equals("1");
    }

    public Integer integer(String field) {
        JsonElement element = json().get(field);
        if (element == null || element.isJsonNull()) return null;
        try {
            return element.getAsInt();
        } catch (RuntimeException e) {
            throw new ApiError(400, "Неверное значение " + field);
        }
    }

    /** A field of a form-encoded body. */
    public String form(String name) {
        if (form == null) form = decodeForm(body);
        return form.get(name);
    }

    public String paymentUuid() {
        String uuid = header(PAYMENT_UUID_HEADER);
        if (uuid == null || uuid.isEmpty()) throw new ApiError(400, "Нет ключа платежа");
        return uuid;
    }

    // ---- who sends it ----

    public String bearer() {
        String authorization = header("Authorization");
        if (authorization == null || !authorization.regionMatches(true, 0, "Bearer ", 0, 7)) return null;
        return authorization.substring(7).trim();
    }

    /** The user of a live access token, or null when the request carries none (an expired one is refused with 401). */
    public Store.User optionalUser() {
        String value = bearer();
        if (value == null) return null;
        Store.Token token = store.liveToken(value, "access");
        if (token == null) {
            Store.Token known = store.tokens.get(value);
            throw unauthenticated(known != null && known.kind.equals("access") ? "Access token expired" : "Invalid access token");
        }
        return token.userId == null ? null : store.users.get(token.userId);
    }

    /** The user of a live access token; any other request is refused with 401. */
    public Store.User user() {
        Store.User user = optionalUser();
        if (user == null) throw unauthenticated("Full authentication is required");
        return user;
    }

    /** The role the request acts in: the one X-Velreno-Role-ID names, or the user's first. */
    public Store.Role role() {
        Store.User user = user();
        String header = header(ROLE_HEADER);
        if (header != null && !header.isEmpty()) {
            for (Store.Role role : user.roles) {
                if (String.valueOf(role.id).equals(header.trim())) return role;
            }
            throw new ApiError(403, "Роль не принадлежит пользователю");
        }
        if (user.roles.isEmpty()) throw new ApiError(403, "У пользователя нет ролей");
        return user.roles.get(0);
    }

    public Store.Account account() {
        return store.accounts.get(role().accountId);
    }

    public static ApiError unauthenticated(String message) {
        return new ApiError(401, message, "invalid_token");
    }

    static Map<String, String> decodeForm(String text) {
        Map<String, String> out = new HashMap<>();
        if (text == null || text.isEmpty()) return out;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return out;
    }
}
