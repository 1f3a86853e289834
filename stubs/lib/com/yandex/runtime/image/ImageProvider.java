// Stand-in for Yandex MapKit's runtime (com.yandex.runtime), which Maven does not serve: only the members the app
// calls. Written from the app's own callers.
package com.yandex.runtime.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/** Hands an icon to the map as a bitmap; the map asks for the image when it draws. */
public abstract class ImageProvider {

    /** Two providers with the same id give the same image. */
    public abstract String getId();

    public abstract Bitmap getImage();

    public static ImageProvider fromBitmap(final Bitmap bitmap) {
        return new ImageProvider() {
            @Override
            public String getId() {
                return "bitmap:" + System.identityHashCode(bitmap);
            }

            @Override
            public Bitmap getImage() {
                return bitmap;
            }
        };
    }

    /** The drawable is loaded on first use and kept; a vector or shape drawable is drawn into a bitmap. */
    public static ImageProvider fromResource(final Context context, final int resourceId) {
        return new ImageProvider() {
            private Bitmap image;

            @Override
            public String getId() {
                return "resource:" + resourceId;
            }

            @Override
            public synchronized Bitmap getImage() {
                if (image == null) {
                    Drawable drawable = context.getResources().getDrawable(resourceId, context.getTheme());
                    if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
                        image = ((BitmapDrawable) drawable).getBitmap();
                    } else {
                        int width = Math.max(1, drawable.getIntrinsicWidth());
                        int height = Math.max(1, drawable.getIntrinsicHeight());
                        image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        drawable.setBounds(0, 0, width, height);
                        drawable.draw(new Canvas(image));
                    }
                }
                return image;
            }
        };
    }
}
