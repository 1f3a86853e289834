// Stand-in for Yandex MapKit (com.yandex.mapkit), a map renderer that Maven does not serve: only the members the app
// calls, keeping the map objects, camera and listeners in plain Java. Written from the app's own callers.
package com.yandex.mapkit.mapview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.yandex.mapkit.ScreenPoint;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.Map;
import com.yandex.mapkit.map.MapWindow;

/**
 * The view that shows a map. It draws the map's objects and takes taps: a short tap goes to the object under it or
 * to the map's input listeners, a press held past the long-press time to the map's long-tap listeners.
 */
public class MapView extends RelativeLayout {

    private final MapWindow mapWindow;
    private float downX;
    private float downY;
    private long downTime;
    private boolean tapCandidate;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mapWindow = new MapWindow(this);
        setWillNotDraw(false);
    }

    public Map getMap() {
        return mapWindow.getMap();
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public ScreenPoint worldToScreen(Point point) {
        return mapWindow.worldToScreen(point);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mapWindow.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downTime = event.getEventTime();
                tapCandidate = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop) tapCandidate = false;
                return true;
            case MotionEvent.ACTION_UP:
                if (tapCandidate) {
                    boolean longTap = event.getEventTime() - downTime >= ViewConfiguration.getLongPressTimeout();
                    mapWindow.tap(event.getX(), event.getY(), longTap);
                }
                tapCandidate = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                tapCandidate = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
