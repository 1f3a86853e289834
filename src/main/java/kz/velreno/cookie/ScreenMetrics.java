package kz.velreno.cookie;

import android.content.Context;
import android.util.DisplayMetrics;

/** The size and density of the device's screen. */
public class ScreenMetrics {

    /** Screen width in pixels. */
    public final int width;
    /** Screen height in pixels. */
    public final int screenHeight;
    /** Pixels per density-independent pixel. */
    public final float density;

    private ScreenMetrics(int width, int screenHeight, float density) {
        this.width = width;
        this.screenHeight = screenHeight;
        this.density = density;
    }

    public static ScreenMetrics from(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new ScreenMetrics(metrics.widthPixels, metrics.heightPixels, metrics.density);
    }

    public static ScreenMetrics get(Context context) {
        return from(context);
    }

    public static Size of(Context context) {
        return new Size(from(context).width);
    }

    /** The screen width alone. */
    public static class Size {
        public final int width;

        Size(int width) {
            this.width = width;
        }
    }
}
