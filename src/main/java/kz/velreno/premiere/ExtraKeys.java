/*
 * Extra key names built through DeepLinkParser, using stringKey for eventId and longKey for the
 * place, show, invoice and level ids.
 */
package kz.velreno.premiere;

import kz.velreno.ui.common.deeplink.DeepLinkParser;

public class ExtraKeys {
    public static final String eventId = DeepLinkParser.stringKey("eventId");
    public static final String placeId = DeepLinkParser.longKey("placeId");
    public static final String showId = DeepLinkParser.longKey("showId");
    public static final String invoiceId = DeepLinkParser.longKey("invoiceId");
    public static final String levelId = DeepLinkParser.longKey("levelId");
}
