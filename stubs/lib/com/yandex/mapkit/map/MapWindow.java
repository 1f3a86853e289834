// Stand-in for Yandex MapKit (com.yandex.mapkit), a map renderer that Maven does not serve: only the members the app
// calls, keeping the map objects, camera and listeners in plain Java. Written from the app's own callers.
package com.yandex.mapkit.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import com.yandex.mapkit.ScreenPoint;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.logo.Alignment;
import com.yandex.mapkit.logo.HorizontalAlignment;
import com.yandex.mapkit.logo.VerticalAlignment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The window a map is shown in: the map view's size, the projection between the earth and the view's pixels
 * (spherical Mercator, 256 dp square tiles, the camera's target at the view's centre, turned by its azimuth), the
 * drawing of the map's objects and the hit test of taps.
 */
public class MapWindow {

    private static final double MAX_LATITUDE = 85.05112878;

    private final View view;
    private final Map map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapWindow(View view) {
        this.view = view;
        this.map = new Map(this);
    }

    public Map getMap() {
        return map;
    }

    /** The view's width; before the view is laid out, the screen's. */
    public int width() {
        int width = view.getWidth();
        return width > 0 ? width : view.getResources().getDisplayMetrics().widthPixels;
    }

    public int height() {
        int height = view.getHeight();
        return height > 0 ? height : view.getResources().getDisplayMetrics().heightPixels;
    }

    public ScreenPoint worldToScreen(Point point) {
        CameraPosition camera = map.getCameraPosition();
        double scale = worldSize(camera.getZoom());
        double dx = (mercatorX(point.getLongitude()) - mercatorX(camera.getTarget().getLongitude())) * scale;
        double dy = (mercatorY(point.getLatitude()) - mercatorY(camera.getTarget().getLatitude())) * scale;
        // the shorter way round the earth
        if (dx > scale / 2) dx -= scale;
        if (dx < -scale / 2) dx += scale;
        double azimuth = Math.toRadians(camera.getAzimuth());
        double sx = dx * Math.cos(azimuth) + dy * Math.sin(azimuth);
        double sy = -dx * Math.sin(azimuth) + dy * Math.cos(azimuth);
        return new ScreenPoint((float) (width() / 2.0 + sx), (float) (height() / 2.0 + sy));
    }

    Context getContext() {
        return view.getContext();
    }

    float tileSize() {
        return 256f * view.getResources().getDisplayMetrics().density;
    }

    Point toWorld(float x, float y) {
        CameraPosition camera = map.getCameraPosition();
        double scale = worldSize(camera.getZoom());
        double sx = x - width() / 2.0;
        double sy = y - height() / 2.0;
        double azimuth = Math.toRadians(camera.getAzimuth());
        double dx = sx * Math.cos(azimuth) - sy * Math.sin(azimuth);
        double dy = sx * Math.sin(azimuth) + sy * Math.cos(azimuth);
        double mx = mercatorX(camera.getTarget().getLongitude()) + dx / scale;
        double my = mercatorY(camera.getTarget().getLatitude()) + dy / scale;
        mx = mx - Math.floor(mx);
        my = Math.max(0, Math.min(1, my));
        return fromMercator(mx, my);
    }

    void redraw() {
        view.postInvalidate();
    }

    private double worldSize(float zoom) {
        return tileSize() * Math.pow(2, zoom);
    }

    /** 0 at 180 degrees west, 1 at 180 degrees east. */
    static double mercatorX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** 0 at the northern edge of the map, 1 at the southern. */
    static double mercatorY(double latitude) {
        double lat = Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude)));
        return (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2;
    }

    static Point fromMercator(double x, double y) {
        double longitude = x * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new Point(latitude, longitude);
    }

    // ---- drawing and taps

    /** Draws the shown objects, lowest z-index first, then the logo. */
    public void draw(Canvas canvas) {
        // Only a flat background colour is painted here, with no base map underneath, unlike
        // MapKit, which renders the map itself below the objects.
        canvas.drawColor(0xFFEDEAE2);
        for (Drawn drawn : shownObjects()) {
            MapObject object = drawn.object;
            // Only polylines, circles and placemarks are drawn in this stub; polygons, coloured
            // polylines and any other kinds are skipped, unlike MapKit, which draws polygons too.
            if (object instanceof PolylineMapObject) drawPolyline(canvas, (PolylineMapObject) object);
            else if (object instanceof CircleMapObject) drawCircle(canvas, (CircleMapObject) object);
            else if (object instanceof PlacemarkMapObject) {
                RectF bounds = iconBounds((PlacemarkMapObject) object, drawn.scale);
                Bitmap image = ((PlacemarkMapObject) object).getIcon().getImage();
                if (bounds != null && image != null) canvas.drawBitmap(image, null, bounds, paint);
            }
        }
        drawLogo(canvas);
    }

    /**
     * A tap at (x, y): the placemarks under it, topmost first, are offered the tap; each asks its own listeners, then
     * those of its collections outwards, until one takes it. A tap that no object takes goes to the map's input
     * listeners.
     */
    public void tap(float x, float y, boolean longTap) {
        Point point = toWorld(x, y);
        if (!longTap) {
            List<Drawn> shown = shownObjects();
            Collections.reverse(shown);
            for (Drawn drawn : shown) {
                if (!(drawn.object instanceof PlacemarkMapObject)) continue;
                RectF bounds = iconBounds((PlacemarkMapObject) drawn.object, drawn.scale);
                if (bounds == null || !bounds.contains(x, y)) continue;
                MapObject target = drawn.object;
                for (MapObject holder = target; holder != null; holder = holder.parent) {
                    for (MapObjectTapListener listener : new ArrayList<>(holder.tapListeners)) {
                        if (listener.onMapObjectTap(target, point)) return;
                    }
                }
            }
        }
        for (InputListener listener : map.inputListeners()) {
            if (longTap) listener.onMapLongTap(map, point);
            else listener.onMapTap(map, point);
        }
    }

    private static final class Drawn {
        final MapObject object;
        final float scale;
        final int order;

        Drawn(MapObject object, float scale, int order) {
            this.object = object;
            this.scale = scale;
            this.order = order;
        }
    }

    private List<Drawn> shownObjects() {
        List<Drawn> out = new ArrayList<>();
        collect(map.getMapObjects(), out);
        Collections.sort(out, (a, b) -> {
            int byZ = Float.compare(a.object.getZIndex(), b.object.getZIndex());
            return byZ != 0 ? byZ : Integer.compare(a.order, b.order);
        });
        return out;
    }

    private void collect(MapObjectCollection collection, List<Drawn> out) {
        if (!collection.isValid() || !collection.isVisible()) return;
        float scale = collection.placemarksStyler().scaleAt(map.getCameraPosition().getZoom());
        for (MapObject child : collection.children) {
            if (!child.isValid() || !child.isVisible()) continue;
            if (child instanceof MapObjectCollection) collect((MapObjectCollection) child, out);
            else out.add(new Drawn(child, scale, out.size()));
        }
    }

    private RectF iconBounds(PlacemarkMapObject placemark, float styleScale) {
        if (placemark.getIcon() == null || placemark.getGeometry() == null) return null;
        Bitmap image = placemark.getIcon().getImage();
        if (image == null) return null;
        IconStyle style = placemark.getIconStyle();
        float scale = styleScale * (style.getScale() != null ? style.getScale() : 1f);
        PointF anchor = style.getAnchor() != null ? style.getAnchor() : new PointF(0.5f, 0.5f);
        float width = image.getWidth() * scale;
        float height = image.getHeight() * scale;
        ScreenPoint at = worldToScreen(placemark.getGeometry());
        float left = at.getX() - anchor.x * width;
        float top = at.getY() - anchor.y * height;
        return new RectF(left, top, left + width, top + height);
    }

    private void drawPolyline(Canvas canvas, PolylineMapObject polyline) {
        List<Point> points = polyline.getGeometry().getPoints();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(polyline.getStrokeColor());
        paint.setStrokeWidth(polyline.getStrokeWidth());
        for (int i = 1; i < points.size(); i++) {
            ScreenPoint from = worldToScreen(points.get(i - 1));
            ScreenPoint to = worldToScreen(points.get(i));
            canvas.drawLine(from.getX(), from.getY(), to.getX(), to.getY(), paint);
        }
    }

    private void drawCircle(Canvas canvas, CircleMapObject circle) {
        ScreenPoint center = worldToScreen(circle.getCenter());
        double latitude = Math.toRadians(circle.getCenter().getLatitude());
        // metres per pixel at this latitude and zoom
        double metresPerPixel = 40075016.686 * Math.cos(latitude) / worldSize(map.getCameraPosition().getZoom());
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(circle.getFillColor());
        canvas.drawCircle(center.getX(), center.getY(), (float) (circle.getRadius() / metresPerPixel), paint);
    }

    private void drawLogo(Canvas canvas) {
        Alignment alignment = map.getLogo().getAlignment();
        float margin = 8 * view.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(12 * view.getResources().getDisplayMetrics().scaledDensity);
        // A line of plain text stands in for the logo here, unlike MapKit, which draws its own
        // logo image.
        String text = "Yandex";
        float textWidth = paint.measureText(text);
        float x = alignment.getHorizontalAlignment() == HorizontalAlignment.LEFT ? margin
                : alignment.getHorizontalAlignment() == HorizontalAlignment.CENTER ? (width() - textWidth) / 2
                : width() - margin - textWidth;
        float y = alignment.getVerticalAlignment() == VerticalAlignment.TOP ? margin + paint.getTextSize()
                : height() - margin;
        canvas.drawText(text, x, y, paint);
    }
}
