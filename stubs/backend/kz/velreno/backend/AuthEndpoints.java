package kz.velreno.backend;

import java.util.Base64;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

/**
 * Login and passwords: the OAuth token endpoint (password, refresh_token and client_credentials grants), the phone
 * check and its SMS code, the organization check by IIN/BIN, password set and reset, and the SMS code for an
 * operation (v3/sms). AuthApi and SmsApi call these.
 */
public class AuthEndpoints implements Endpoints {

    /** How long a password-reset link sent to an organization's email stays good. */
    static final Duration RESET_LINK_LIFETIME = Duration.ofDays(1);
    /** How long the token from an SMS confirmation may set a password or register. */
    static final Duration TEMP_TOKEN_LIFETIME = Duration.ofHours(1);

    @Override
    public void register(Routes routes, Store store) {
        routes.post("authorization/oauth/token", this::token);
        routes.post("v3/auth/user", this::checkUser);
        routes.post("v3/auth/user/sms/confirm", this::confirmSms);
        routes.post("v3/auth/sms", this::sendResetPasswordSms);
        routes.post("v3/auth/password", this::setPassword);
        routes.post("v3/auth/organization", this::checkOrganization);
        routes.post("v3/auth/organization/reset-password", this::resetOrganizationPassword);
        routes.get("v3/auth/organization/validate-hash", this::validateHash);
        routes.post("v3/auth/organization/password", this::setOrganizationPassword);
        routes.post("v3/sms", this::sendOperationSms);
    }

    // ---- authorization/oauth/token ----

    private Object token(Call call) {
        String client = basicClient(call);
        if (client == null) return oauthError(401, "invalid_client", "Client authentication failed");
        Store store = call.store;
        String grant = call.form("grant_type");
        if ("password".equals(grant)) {
            String login = call.form("username");
            String password = call.form("password");
            Store.User user = login == null ? null : store.findUserByLogin(login);
            // The app reads 401 as "no such user" and 400 as "wrong login or password".
            if (user == null || user.password == null) return oauthError(401, "unauthorized", "User not found");
            if (!user.password.equals(password)) return oauthError(400, "invalid_grant", "Bad credentials");
            return tokenPair(store, user.id);
        }
        if ("refresh_token".equals(grant)) {
            Store.Token refresh = store.liveToken(call.form("refresh_token"), "refresh");
            if (refresh == null) return oauthError(400, "invalid_grant", "Invalid refresh token");
            store.revoke(refresh);
            return tokenPair(store, refresh.userId);
        }
        if ("client_credentials".equals(grant)) {
            Store.Token access = store.issueToken("access", null, Store.ACCESS_TOKEN_LIFETIME);
            return Reply.json(200, Json.obj(
                    "access_token", access.value,
                    "token_type", "bearer",
                    "expires_in", Store.ACCESS_TOKEN_LIFETIME.getSeconds(),
                    "scope", "service"));
        }
        return oauthError(400, "unsupported_grant_type", "Unsupported grant type: " + grant);
    }

    private static Reply tokenPair(Store store, Integer userId) {
        Store.Token access = store.issueToken("access", userId, Store.ACCESS_TOKEN_LIFETIME);
        Store.Token refresh = store.issueToken("refresh", userId, Store.REFRESH_TOKEN_LIFETIME);
        access.pair = refresh.value;
        refresh.pair = access.value;
        return Reply.json(200, Json.obj(
                "access_token", access.value,
                "token_type", "bearer",
                "refresh_token", refresh.value,
                "expires_in", Store.ACCESS_TOKEN_LIFETIME.getSeconds(),
                "scope", "read write"));
    }

    /** OAuth's error body, with the app's envelope fields beside it so ResponseParser reads a message. */
    private static Reply oauthError(int status, String error, String description) {
        Map<String, Object> body = BackendServer.envelope(null, description, error);
        body.put("error", error);
        body.put("error_description", description);
        return Reply.json(status, body);
    }

    /** The client id of a well-formed Basic Authorization header, else null. */
    private static String basicClient(Call call) {
        String header = call.header("Authorization");
        if (header == null || !header.regionMatches(true, 0, "Basic ", 0, 6)) return null;
        try {
            String decoded = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
            int colon = decoded.indexOf(':');
            return colon > 0 ? decoded.substring(0, colon) : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    // ---- phone login and registration ----

    /** AuthRequest: is the phone registered with a password; with "sms" true a code is sent to it. */
    private Object checkUser(Call call) {
        String phone = phone(call.required("phoneNumber"));
        Store.User user = call.store.findUserByPhone(phone);
        if (call.bool("sms")) call.store.sendSms(phone, null);
        return Json.obj("passwordSet", user != null && user.password != null);
    }

    /**
     * RegistrationSubmitSmsRequest: the code sent to the phone; a right one makes the client if the phone is new and
     * answers a registration token, which may then set the password (v3/auth/password) or register the profile.
     */
    private Object confirmSms(Call call) {
        String phone = phone(call.required("phoneNumber"));
        call.store.checkSms(phone, null, call.required("code"));
        Store.User user = call.store.findUserByPhone(phone);
        if (user == null) user = call.store.createClient(phone);
        Store.Token temp = call.store.issueToken("temp", user.id, TEMP_TOKEN_LIFETIME);
        return Json.obj("registrationToken", temp.value);
    }

    /** ResetPasswordRequest: a code to a registered phone, confirmed through v3/auth/user/sms/confirm. */
    private Object sendResetPasswordSms(Call call) {
        String phone = phone(call.required("phoneNumber"));
        if (call.store.findUserByPhone(phone) == null) throw new ApiError(404, "Пользователь не найден");
        call.store.sendSms(phone, null);
        return null;
    }

    /** SetPasswordRequest, under the registration token (or a logged-in user's access token). */
    private Object setPassword(Call call) {
        Store.Token temp = call.store.liveToken(call.bearer(), "temp");
        Store.User user = temp != null ? call.store.users.get(temp.userId) : call.optionalUser();
        if (user == null) throw Call.unauthenticated("Full authentication is required");
        user.password = newPassword(call);
        call.store.revoke(temp);
        return null;
    }

    // ---- organizations ----

    /** OrganizationAuthRequest: the organization's status and whether its login has a password. */
    private Object checkOrganization(Call call) {
        String iinBin = iinBin(call.required("iinbin"));
        Store.Organization org = call.store.findOrganizationByBin(iinBin);
        if (org == null) return Json.obj("statusId", null, "passwordSet", false);
        Store.User owner = org.ownerUserId == null ? null : call.store.users.get(org.ownerUserId);
        return Json.obj("statusId", org.statusId, "passwordSet", owner != null && owner.password != null);
    }

    /** ResetOrganizationPasswordRequest: mails a one-time link to the organization's email. */
    private Object resetOrganizationPassword(Call call) {
        Store.Organization org = call.store.findOrganizationByBin(iinBin(call.required("iinbin")));
        if (org == null || org.ownerUserId == null) throw new ApiError(404, "Организация не найдена");
        if (org.email == null) throw new ApiError(400, "У организации нет адреса почты");
        Store.Token link = call.store.issueToken("temp", org.ownerUserId, RESET_LINK_LIFETIME);
        call.store.mails.add(new Store.Mail(org.email,
                "Для смены пароля перейдите по ссылке: https://velreno.kz/password/reset/organization/" + link.value));
        return null;
    }

    private Object validateHash(Call call) {
        String hash = call.query("hash");
        return Json.obj("valid", call.store.liveToken(hash, "temp") != null);
    }

    /** SetPasswordRequest under the reset link's hash, or the token that organization registration answered. */
    private Object setOrganizationPassword(Call call) {
        Store.Token temp = call.store.liveToken(call.bearer(), "temp");
        if (temp == null) throw Call.unauthenticated("Ссылка недействительна");
        Store.User user = call.store.users.get(temp.userId);
        if (user == null || user.iinBin == null) throw new ApiError(403, "Это не учётная запись организации");
        user.password = newPassword(call);
        call.store.revoke(temp);
        return null;
    }

    // ---- a code for an operation ----

    /** SmsRequest: a code for the operation that uuid names, to the user's phone (an organization's: its director's). */
    private Object sendOperationSms(Call call) {
        Store.User user = call.user();
        call.store.sendSms(call.store.confirmationPhone(user, call.role()), call.required("uuid"));
        return null;
    }

    private static String newPassword(Call call) {
        String password = call.str("password");
        if (password == null || password.isBlank()) throw new ApiError(400, "Пароль не может быть пустым");
        return password;
    }

    private static String phone(String value) {
        String digits = Store.digits(value);
        if (digits.length() != 11) throw new ApiError(400, "Неверный номер телефона");
        return digits;
    }

    private static String iinBin(String value) {
        String digits = Store.digits(value);
        if (digits.length() != 12) throw new ApiError(400, "Неверный ИИН/БИН");
        return digits;
    }
}
