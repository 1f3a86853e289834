// Stand-in for Yandex MapKit (com.yandex.mapkit), a map renderer that Maven does not serve: only the members the app
// calls, keeping the map objects, camera and listeners in plain Java. Written from the app's own callers.
package com.yandex.mapkit.search;

import android.os.Handler;
import android.os.Looper;

import com.yandex.mapkit.GeoObject;
import com.yandex.mapkit.GeoObjectCollection;
import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.Error;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Searches for places. The search server here is the app's backend stand-in, whose base URL the system property
 * velreno.server.url holds: a search by point (reverse geocoding) asks its "mapkit/geocode" for the known places
 * nearest the point. The request runs on a background thread; the listener hears the answer on the main thread.
 */
public class SearchManager {

    private static final String SERVER_URL_PROPERTY = "velreno.server.url";
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "mapkit-search");
        thread.setDaemon(true);
        return thread;
    });

    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public Session submit(Point point, Integer zoom, SearchOptions options, Session.SearchListener listener) {
        Session session = new Session();
        EXECUTOR.execute(() -> {
            Response response;
            try {
                response = reverseGeocode(point, zoom);
            } catch (IOException | RuntimeException | org.json.JSONException e) {
                mainThread.post(() -> {
                    if (!session.isCancelled()) listener.onSearchError(new Error() { });
                });
                return;
            }
            mainThread.post(() -> {
                if (!session.isCancelled()) listener.onSearchResponse(response);
            });
        });
        return session;
    }

    private static Response reverseGeocode(Point point, Integer zoom) throws IOException, org.json.JSONException {
        String base = System.getProperty(SERVER_URL_PROPERTY);
        if (base == null) throw new IOException("No search server");
        String url = String.format(Locale.US, "%smapkit/geocode?ll=%f,%f&z=%d", base.endsWith("/") ? base : base + "/",
                point.getLongitude(), point.getLatitude(), zoom == null ? 0 : zoom);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != 200) throw new IOException("Search failed: " + connection.getResponseCode());
            JSONArray places = new JSONObject(read(connection.getInputStream())).getJSONArray("content");
            List<GeoObjectCollection.Item> items = new ArrayList<>();
            for (int i = 0; i < places.length(); i++) {
                JSONObject place = places.getJSONObject(i);
                items.add(new GeoObjectCollection.Item(new GeoObject(place.getString("name"))));
            }
            return new Response(new GeoObjectCollection(items));
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
