/*
 * Key names for Bilim provider parameters, built once when the class loads by DeepLinkParser's
 * typed helpers.
 */
package kz.velreno.ui.module.bilim;

import kz.velreno.ui.common.deeplink.DeepLinkParser;

public class BilimProviderKeys {
    public static final String providerIdKey = DeepLinkParser.intKey("providerId");
    public static final String providerImageUrlKey = DeepLinkParser.stringKey("providerImageUrl");
}
