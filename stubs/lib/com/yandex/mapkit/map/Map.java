// Stand-in for Yandex MapKit (com.yandex.mapkit), a map renderer that Maven does not serve: only the members the app
// calls, keeping the map objects, camera and listeners in plain Java. Written from the app's own callers.
package com.yandex.mapkit.map;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.yandex.mapkit.Animation;
import com.yandex.mapkit.geometry.BoundingBox;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.logo.Logo;
import com.yandex.mapkit.user_location.UserLocationLayer;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of one map view: its camera, its objects and its listeners.
 *
 * A move without animation takes effect at once and tells the camera listeners, finished. An animated move takes the
 * animation's duration on the main thread; the camera then stands at the new position, the listeners hear of it,
 * finished, and the move's callback gets true. A move started while another runs stops the first where it is: its
 * callback gets false.
 */
public class Map {

    public interface CameraCallback {

        void onMoveFinished(boolean completed);
    }

    static final float MIN_ZOOM = 0f;
    static final float MAX_ZOOM = 21f;

    private final MapWindow window;
    private final MapObjectCollection mapObjects = new MapObjectCollection(this, null);
    private final List<CameraListener> cameraListeners = new ArrayList<>();
    private final List<InputListener> inputListeners = new ArrayList<>();
    private final Logo logo = new Logo();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CameraPosition cameraPosition = new CameraPosition(new Point(0, 0), 1f, 0f, 0f);
    private UserLocationLayer userLocationLayer;
    private boolean fastTapEnabled;
    private PendingMove pendingMove;

    Map(MapWindow window) {
        this.window = window;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** The camera position that shows the whole box in the view, facing north. */
    public CameraPosition cameraPosition(BoundingBox box) {
        double west = MapWindow.mercatorX(box.getSouthWest().getLongitude());
        double east = MapWindow.mercatorX(box.getNorthEast().getLongitude());
        double north = MapWindow.mercatorY(box.getNorthEast().getLatitude());
        double south = MapWindow.mercatorY(box.getSouthWest().getLatitude());
        double spanX = Math.max(Math.abs(east - west), 1e-12);
        double spanY = Math.max(Math.abs(south - north), 1e-12);
        double tile = window.tileSize();
        double zoom = Math.min(
                Math.log(window.width() / (spanX * tile)) / Math.log(2),
                Math.log(window.height() / (spanY * tile)) / Math.log(2));
        Point target = MapWindow.fromMercator((west + east) / 2, (north + south) / 2);
        return new CameraPosition(target, clampZoom((float) zoom), 0f, 0f);
    }

    public void move(CameraPosition position) {
        stopPendingMove();
        setCamera(position);
    }

    public void move(CameraPosition position, Animation animation, CameraCallback callback) {
        stopPendingMove();
        PendingMove move = new PendingMove(position, callback);
        pendingMove = move;
        long delay = Math.max(0L, (long) (animation.getDuration() * 1000));
        handler.postAtTime(move, move, SystemClock.uptimeMillis() + delay);
    }

    public VisibleRegion getVisibleRegion() {
        float width = window.width();
        float height = window.height();
        return new VisibleRegion(
                window.toWorld(0, 0),
                window.toWorld(width, 0),
                window.toWorld(0, height),
                window.toWorld(width, height));
    }

    public MapObjectCollection getMapObjects() {
        return mapObjects;
    }

    public synchronized UserLocationLayer getUserLocationLayer() {
        if (userLocationLayer == null) userLocationLayer = new UserLocationLayer(window.getContext(), this);
        return userLocationLayer;
    }

    public void addCameraListener(CameraListener listener) {
        if (!cameraListeners.contains(listener)) cameraListeners.add(listener);
    }

    public void removeCameraListener(CameraListener listener) {
        cameraListeners.remove(listener);
    }

    public void addInputListener(InputListener listener) {
        if (!inputListeners.contains(listener)) inputListeners.add(listener);
    }

    public void removeInputListener(InputListener listener) {
        inputListeners.remove(listener);
    }

    public Logo getLogo() {
        return logo;
    }

    public boolean isFastTapEnabled() {
        return fastTapEnabled;
    }

    public void setFastTapEnabled(boolean fastTapEnabled) {
        this.fastTapEnabled = fastTapEnabled;
    }

    List<InputListener> inputListeners() {
        return new ArrayList<>(inputListeners);
    }

    void redraw() {
        window.redraw();
    }

    private void stopPendingMove() {
        PendingMove move = pendingMove;
        if (move != null) {
            pendingMove = null;
            handler.removeCallbacksAndMessages(move);
            if (move.callback != null) move.callback.onMoveFinished(false);
        }
    }

    private void setCamera(CameraPosition position) {
        float azimuth = position.getAzimuth() % 360f;
        if (azimuth < 0) azimuth += 360f;
        cameraPosition = new CameraPosition(position.getTarget(), clampZoom(position.getZoom()), azimuth,
                position.getTilt());
        redraw();
        for (CameraListener listener : new ArrayList<>(cameraListeners)) {
            listener.onCameraPositionChanged(this, cameraPosition, CameraUpdateSource.APPLICATION, true);
        }
    }

    private static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    private final class PendingMove implements Runnable {

        final CameraPosition position;
        final CameraCallback callback;

        PendingMove(CameraPosition position, CameraCallback callback) {
            this.position = position;
            this.callback = callback;
        }

        @Override
        public void run() {
            if (pendingMove != this) return;
            pendingMove = null;
            setCamera(position);
            if (callback != null) callback.onMoveFinished(true);
        }
    }
}
