/*
 * An OAuthResponse whose isSuccessful is false, carrying a type code; the two constants name the
 * invalid-user and invalid-password cases.
 */
package kz.velreno.data.api.response.error;

import kz.velreno.data.api.response.domain.OAuthResponse;

public class AuthenticationError extends OAuthResponse {
    public static final int TYPE_INVALID_USER = 1;
    public static final int TYPE_INVALID_PASSWORD = 2;

    public int type;

    public AuthenticationError(int type) {
        this.type = type;
    }

    @Override
    public boolean isSuccessful() {
        return false;
    }
}
