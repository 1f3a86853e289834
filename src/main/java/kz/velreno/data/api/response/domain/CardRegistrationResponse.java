/*
 * Gson fills these five public strings from same-named JSON keys; any key missing from the reply
 * leaves its field null.
 */
package kz.velreno.data.api.response.domain;

import com.google.gson.annotations.SerializedName;

public class CardRegistrationResponse {
    @SerializedName("registrationUrl")
    public String registrationUrl;

    @SerializedName("successUrl")
    public String successUrl;

    @SerializedName("failureUrl")
    public String failureUrl;

    @SerializedName("failureErrorUrl")
    public String failureErrorUrl;

    @SerializedName("errorText")
    public String errorText;
}
