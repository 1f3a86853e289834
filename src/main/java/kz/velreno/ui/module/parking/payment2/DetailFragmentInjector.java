/*
 * Writes the ImageLoader and the StringProvider into a SmartPaymentFragment's fields, one static
 * setter each. Neither setter checks the value it is given.
 */
package kz.velreno.ui.module.parking.payment2;

import kz.velreno.core.settings.StringProvider;
import kz.velreno.data.provider.imageloader.ImageLoader;

public final class DetailFragmentInjector {
    public static void injectImageLoader(SmartPaymentFragment instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectRes(SmartPaymentFragment instance, StringProvider res) {
        instance.res = res;
    }
}
