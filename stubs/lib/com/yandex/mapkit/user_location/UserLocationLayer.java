// Stand-in for Yandex MapKit (com.yandex.mapkit), a map renderer that Maven does not serve: only the members the app
// calls, keeping the map objects, camera and listeners in plain Java. Written from the app's own callers.
package com.yandex.mapkit.user_location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.layers.ObjectEvent;
import com.yandex.mapkit.map.CameraPosition;
import com.yandex.mapkit.map.CircleMapObject;
import com.yandex.mapkit.map.Map;
import com.yandex.mapkit.map.MapObjectCollection;

/**
 * Shows the user's place on the map while enabled. The place comes from the device's location service (the last
 * known fix, then updates), when the app holds a location permission. The first fix adds the user's objects to the
 * map and tells the listener (onObjectAdded); each fix after moves them (onObjectUpdated); disabling removes them.
 */
public class UserLocationLayer implements LocationListener {

    private final Context context;
    private final Map map;
    private boolean enabled;
    private UserLocationObjectListener objectListener;
    private MapObjectCollection objects;
    private UserLocationView view;
    private Location location;

    public UserLocationLayer(Context context, Map map) {
        this.context = context;
        this.map = map;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled == enabled) return;
        this.enabled = enabled;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (enabled) {
            if (manager == null || !hasPermission()) return;
            try {
                Location best = null;
                for (String provider : manager.getProviders(true)) {
                    Location last = manager.getLastKnownLocation(provider);
                    if (last != null && (best == null || last.getTime() > best.getTime())) best = last;
                    manager.requestLocationUpdates(provider, 1000L, 0f, this, Looper.getMainLooper());
                }
                if (best != null) onLocationChanged(best);
            } catch (SecurityException e) {
                // the permission was taken back meanwhile: no location
            }
        } else {
            if (manager != null) manager.removeUpdates(this);
            if (objects != null) {
                map.getMapObjects().remove(objects);
                objects = null;
            }
            UserLocationView removed = view;
            view = null;
            location = null;
            if (removed != null && objectListener != null) objectListener.onObjectRemoved(removed);
        }
    }

    public void setObjectListener(UserLocationObjectListener listener) {
        this.objectListener = listener;
    }

    /** The camera over the user's place, at the map's zoom; null while the place is not known. */
    public CameraPosition cameraPosition() {
        if (location == null) return null;
        CameraPosition camera = map.getCameraPosition();
        return new CameraPosition(toPoint(location), camera.getZoom(), camera.getAzimuth(), camera.getTilt());
    }

    @Override
    public void onLocationChanged(Location newLocation) {
        if (!enabled) return;
        location = newLocation;
        Point point = toPoint(newLocation);
        if (view == null) {
            objects = map.getMapObjects().addCollection();
            CircleMapObject circle = new CircleMapObject(objects, point, newLocation.getAccuracy());
            view = new UserLocationView(objects.addPlacemark(point), objects.addPlacemark(point), circle);
            view.getArrow().setVisible(false);
            if (objectListener != null) objectListener.onObjectAdded(view);
        } else {
            view.getPin().setGeometry(point);
            view.getArrow().setGeometry(point);
            view.getAccuracyCircle().setCenter(point);
            view.getAccuracyCircle().setRadius(newLocation.getAccuracy());
        }
        // a moving user is shown by the arrow, a standing one by the pin
        boolean moving = newLocation.hasSpeed() && newLocation.getSpeed() > 0.5f;
        view.getPin().setVisible(!moving);
        view.getArrow().setVisible(moving);
        if (objectListener != null) objectListener.onObjectUpdated(view, new ObjectEvent());
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    private boolean hasPermission() {
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    private static Point toPoint(Location location) {
        return new Point(location.getLatitude(), location.getLongitude());
    }
}
