package kz.velreno.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What the app asks for at its start: the server's settings (v3/config), whether its build must or may update
 * (v3/update-info), and the startup data that bundles these with the user, roles and balance (v3/startup-data).
 * ConfigApi and AuthApi call these.
 */
public class StartupEndpoints implements Endpoints {

    @Override
    public void register(Routes routes, Store store) {
        routes.get("v3/config", call -> config(call.store.config));
        routes.get("v3/update-info", call -> updateInfo(call));
        routes.get("v3/startup-data", this::startupData);
    }

    /** ServerConfig. */
    static Map<String, Object> config(Store.Config config) {
        return Json.obj(
                "referralPromotion", config.referralPromotion,
                "appUrl", config.appUrl,
                "facebookUrl", config.facebookUrl,
                "instagramUrl", config.instagramUrl,
                "callCenterPhone", config.callCenterPhone,
                "minTopupAmounts", Json.obj("global", Json.obj("amount", Json.money(config.minTopupAmount))));
    }

    /** VelrenoUpdateInfo for the build the query names: 2 must update, 1 may, 0 is current. */
    static Map<String, Object> updateInfo(Call call) {
        String build = call.query("build");
        if (build == null) throw new ApiError(400, "Не указана сборка приложения");
        int code = call.queryInt("build", 0);
        Store.Config config = call.store.config;
        int type = code < config.minimumBuild ? 2 : code < config.latestBuild ? 1 : 0;
        return Json.obj(
                "type", type,
                "text", type == 0 ? null : config.updateText,
                "url", config.appUrl,
                "latestVersion", String.valueOf(config.latestBuild));
    }

    /** StartupDataResponse: the update info and settings for anyone; the user, roles and balance once logged in. */
    private Object startupData(Call call) {
        Map<String, Object> updateInfo = updateInfo(call);
        Store.User user = call.optionalUser();
        Store.Config config = call.store.config;
        Map<String, Object> message = config.startupMessageText == null ? null : Json.obj(
                "id", config.startupMessageId,
                "title", config.startupMessageTitle,
                "content", config.startupMessageText,
                "maxDisplayCount", 1);
        if (user == null) {
            return Json.obj("updateInfo", updateInfo, "balance", null, "appConfig", config(config),
                    "roleSettings", null, "userRoles", null, "user", null, "appStartupMessage", message);
        }
        Store.Role role = call.role();
        List<Object> roles = new ArrayList<>();
        for (Store.Role r : user.roles) roles.add(UserEndpoints.role(call.store, r));
        return Json.obj(
                "updateInfo", updateInfo,
                "balance", BalanceEndpoints.balance(call.store.accounts.get(role.accountId)),
                "appConfig", config(config),
                "roleSettings", UserEndpoints.roleSettings(call.store, role),
                "userRoles", roles,
                "user", UserEndpoints.user(user),
                "appStartupMessage", message);
    }
}
