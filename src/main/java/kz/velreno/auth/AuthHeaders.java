/*
 * Builds HTTP Authorization header values: Basic joins username and password with a colon and
 * Base64-encodes them without line breaks, Bearer prefixes the token unchanged.
 */
package kz.velreno.auth;

import android.util.Base64;

import java.util.Locale;

public class AuthHeaders {
    public static String basicAuth(String username, String password) {
        String credentials = username + ":" + password;
        String encoded = Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);

        return String.format(Locale.getDefault(), "Basic %s", encoded);
    }

    public static String bearerAuth(String token) {
        return String.format(Locale.getDefault(), "Bearer %s", token);
    }
}
