package kz.velreno.backend;

import java.util.ArrayList;
import java.util.List;

/**
 * A new client's registration after the SMS confirmation, under its registration token (v3/registration/user: read,
 * then the city and password), and the cities to choose from (v3/info/cities). RegistrationApi and CategoryApi call
 * these; the auth part adds organization registration (v3/organizations) here.
 */
public class RegistrationEndpoints implements Endpoints {

    @Override
    public void register(Routes routes, Store store) {
        routes.get("v3/registration/user", call -> UserEndpoints.user(registering(call)));
        routes.post("v3/registration/user", this::registerUser);
        routes.get("v3/info/cities", call -> {
            List<Object> out = new ArrayList<>();
            for (Object[] c : call.store.cities) {
                out.add(Json.obj("id", c[0], "titleRu", c[1], "titleKz", c[2], "titleEn", c[3], "timeZone", c[4],
                        "timeZoneOffset", "+05:00", "longitude", c[5], "latitude", c[6]));
            }
            return out;
        });
    }

    /** The User entity as the registration form sends it: the city and the password. */
    private Object registerUser(Call call) {
        Store.User user = registering(call);
        Integer cityId = call.integer("cityId");
        boolean known = false;
        for (Object[] c : call.store.cities) if (c[0].equals(cityId)) known = true;
        if (!known) throw new ApiError(400, "Выберите город");
        String password = call.str("password");
        if (password == null || password.isBlank()) throw new ApiError(400, "Пароль не может быть пустым");
        user.cityId = cityId;
        user.password = password;
        if (call.json().has("firstname")) user.firstName = call.str("firstname");
        if (call.json().has("lastname")) user.lastName = call.str("lastname");
        user.registrationCompleted = true;
        call.store.revoke(call.store.liveToken(call.bearer(), "temp"));
        return UserEndpoints.user(user);
    }

    /** The user of the registration token (or of an access token, for a client finishing registration later). */
    private static Store.User registering(Call call) {
        Store.Token temp = call.store.liveToken(call.bearer(), "temp");
        if (temp != null) return call.store.users.get(temp.userId);
        return call.user();
    }
}
