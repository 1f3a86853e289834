/*
 * Classifies a packed ARGB color as light or dark, treating mostly transparent colors as light.
 */
package kz.velreno.cookie;

import android.graphics.Color;

@SuppressWarnings("WeakerAccess")
public class ColorUtils {
    public static boolean isLightColor(int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = Color.alpha(color);

        // Alpha runs 0 to 255, so anything below 50 counts as light whatever its RGB values.
        if (alpha < 50) return true;

        // The weights add up to 1.0, so white gives 255 and passes the 200 threshold, while black
        // gives 0.
        double luminance = Math.sqrt(red * red * .241 + green * green * .691 + blue * blue * .068);
        return (int) luminance >= 200;
    }
}
