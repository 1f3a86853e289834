// Stand-in for Yandex MapKit (com.yandex.mapkit), a map renderer that Maven does not serve: only the members the app
// calls, keeping the map objects, camera and listeners in plain Java. Written from the app's own callers.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.geometry.Polyline;
import com.yandex.runtime.image.ImageProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of map objects, itself a map object: hiding it hides its objects, and a tap on one of its objects that the
 * object's own listeners don't take goes to the collection's listeners. The map's root collection belongs to a map.
 */
public class MapObjectCollection extends MapObject {

    private final Map map;
    final List<MapObject> children = new ArrayList<>();
    private final PlacemarksStyler placemarksStyler = new PlacemarksStyler();

    MapObjectCollection(Map map, MapObjectCollection parent) {
        super(parent);
        this.map = map;
    }

    public MapObjectCollection addCollection() {
        return add(new MapObjectCollection(null, this));
    }

    public PlacemarkMapObject addPlacemark(Point point) {
        return add(new PlacemarkMapObject(this, point));
    }

    public PlacemarkMapObject addPlacemark(Point point, ImageProvider image) {
        PlacemarkMapObject placemark = new PlacemarkMapObject(this, point);
        placemark.setIcon(image);
        return add(placemark);
    }

    public PlacemarkMapObject addPlacemark(Point point, ImageProvider image, IconStyle style) {
        PlacemarkMapObject placemark = new PlacemarkMapObject(this, point);
        placemark.setIcon(image, style);
        return add(placemark);
    }

    public PolylineMapObject addPolyline(Polyline polyline) {
        return add(new PolylineMapObject(this, polyline));
    }

    /** An object of another collection, or one already removed, is left as it is. */
    public void remove(MapObject mapObject) {
        if (mapObject.parent == this && children.remove(mapObject)) {
            invalidateTree(mapObject);
            changed();
        }
    }

    public void clear() {
        for (MapObject child : children) invalidateTree(child);
        children.clear();
        changed();
    }

    public PlacemarksStyler placemarksStyler() {
        return placemarksStyler;
    }

    private <T extends MapObject> T add(T object) {
        children.add(object);
        changed();
        return object;
    }

    private static void invalidateTree(MapObject object) {
        if (object instanceof MapObjectCollection) {
            MapObjectCollection collection = (MapObjectCollection) object;
            for (MapObject child : collection.children) invalidateTree(child);
            collection.children.clear();
        }
        object.invalidate();
    }

    @Override
    void changed() {
        if (map != null) map.redraw();
        else super.changed();
    }
}
