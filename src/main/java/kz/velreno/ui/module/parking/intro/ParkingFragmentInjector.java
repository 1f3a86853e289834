/*
 * Sets an IntroFragment's image loader and string provider fields directly. Each static call
 * overwrites one field.
 */
package kz.velreno.ui.module.parking.intro;

import kz.velreno.core.settings.StringProvider;
import kz.velreno.data.provider.imageloader.ImageLoader;

public final class ParkingFragmentInjector {
    public static void injectImageLoader(IntroFragment instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectRes(IntroFragment instance, StringProvider res) {
        instance.res = res;
    }
}
