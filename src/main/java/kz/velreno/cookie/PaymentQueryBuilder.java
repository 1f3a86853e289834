/*
 * Turns a top-up response and an optional user into a URL-encoded form query for a payment page.
 * Epay and processing responses send the same values under differently spelled keys, and epay also
 * adds a handler name and, when the feature flag is on, a template. The appendix is always added
 * and the email only when it is present, then every pair is encoded and the pairs are joined with
 * '&'.
 */
package kz.velreno.cookie;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import kz.velreno.buildinfo.FeatureFlags;
import kz.velreno.data.api.response.domain.TopupResponse;
import kz.velreno.data.entity.core.User;

public class PaymentQueryBuilder {
    public static String buildPaymentQuery(TopupResponse topupResponse, @Nullable User user) {
        Map<String,String> params = new HashMap<>();

        if (topupResponse.isTypeEpay()) {
            params.put("Signed_Order_B64", topupResponse.getSignedOrderB64());
            params.put("BackLink", topupResponse.getBackLink());
            params.put("FailureBackLink", topupResponse.getFailureBackLink());
            params.put("PostLink", topupResponse.getPostLink());
            params.put("FailurePostLink", topupResponse.getFailurePostLink());
            params.put("handler", "epay");

            if (FeatureFlags.enabled) {
                params.put("template", "velreno_mobile.xsl");
            }
        } else if (topupResponse.isTypeProcessing()) {
            // The values match the epay branch but use lower-case-first keys; a response of
            // neither type gets only appendix and email.
            params.put("signed_Order_B64", topupResponse.getSignedOrderB64());
            params.put("backLink", topupResponse.getBackLink());
            params.put("failureBackLink", topupResponse.getFailureBackLink());
            params.put("postLink", topupResponse.getPostLink());
            params.put("failurePostLink", topupResponse.getFailurePostLink());
        }

        params.put("appendix", topupResponse.getAppendix());

        if (user != null && user.getEmail() != null && !user.getEmail().isEmpty()) {
            params.put("email", user.getEmail());
        }

        StringBuilder query = new StringBuilder();
        int pos = 0;
        // HashMap keeps no fixed key order, so pairs may appear in any order; pos leaves out the
        // '&' after the last pair, so three pairs give a=1&b=2&c=3.
        for (String key: params.keySet()) {
            query.append(TextHelper.urlEncode(key));
            query.append('=');
            query.append(TextHelper.urlEncode(params.get(key)));

            if (pos < params.size() - 1) { // not last
                query.append('&');
            }
            pos++;
        }

        return query.toString();
    }
}
