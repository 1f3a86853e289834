/*
 * Gson reads the two tokens from the snake_case keys access_token and refresh_token.
 */
package kz.velreno.data.api.response.domain;

import com.google.gson.annotations.SerializedName;

public class OAuthResponse {

    @SerializedName("access_token")
    public String accessToken;

    @SerializedName("refresh_token")
    public String refreshToken;

    @Override
    public String toString() {
        return "OAuthResponse{" +
                "accessToken='" + accessToken + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                '}';
    }

    /**
     * Always true here; AuthenticationError overrides it with false, letting callers tell failures
     * apart.
     */
    public boolean isSuccessful() {
        return true;
    }
}
