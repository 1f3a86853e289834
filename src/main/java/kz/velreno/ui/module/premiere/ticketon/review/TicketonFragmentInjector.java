/*
 * Writes an ImageLoader and a StringProvider into a SubmitReviewFragment's imageLoader and res
 * fields, one static method each, overwriting whatever was there.
 */
package kz.velreno.ui.module.premiere.ticketon.review;

import kz.velreno.core.settings.StringProvider;
import kz.velreno.data.provider.imageloader.ImageLoader;

public final class TicketonFragmentInjector {
    public static void injectImageLoader(SubmitReviewFragment instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectRes(SubmitReviewFragment instance, StringProvider resources) {
        instance.res = resources;
    }
}
