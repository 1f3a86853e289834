/*
 * Assigns the image loader, string provider and system UI controller of a
 * TicketonEventDetailFragment directly to its fields. Each call overwrites one field and does not
 * depend on the others.
 */
package kz.velreno.ui.module.premiere.ticketon.detail;

import kz.velreno.core.settings.StringProvider;
import kz.velreno.data.provider.imageloader.ImageLoader;
import kz.velreno.systemui.SystemUiController;

public final class TicketonInjector {
    public static void injectImageLoader(TicketonEventDetailFragment instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    /**
     * The parameter named resources is stored in the res field.
     */
    public static void injectRes(TicketonEventDetailFragment instance, StringProvider resources) {
        instance.res = resources;
    }

    public static void injectSystemUi(TicketonEventDetailFragment instance, SystemUiController systemUi) {
        instance.systemUi = systemUi;
    }
}
