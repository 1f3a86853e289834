/*
 * Holds the extra keys for the parking screens. Each key is built once, when the class loads, by
 * the DeepLinkParser helper that matches the value's type: long, string or int.
 */
package kz.velreno.ui.module.parking;

import kz.velreno.ui.common.deeplink.DeepLinkParser;

public class ParkingIntentKeys {
    public static final String extraIdKey = DeepLinkParser.longKey("extraId");
    public static final String vehicleRegNumberKey = DeepLinkParser.stringKey("vehicleRegNumber");
    public static final String zoneNumberKey = DeepLinkParser.stringKey("zoneNumber");
    public static final String parkingTypeKey = DeepLinkParser.stringKey("parkingType");
    public static final String qrTypeKey = DeepLinkParser.intKey("qrType");
}
