package kz.velreno.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The route table. Paths are written as the Retrofit interfaces write them ("v3/operations/invoices/{billId}/pay");
 * a {name} segment matches any one segment and is read with call.path("name"). Where two routes match, the one with
 * more fixed segments wins.
 */
public class Routes {

    /** Does an endpoint's work. It returns the content of the answer (sent as {"content": ...}) or a Reply. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    private static class Route {
        final String method;
        final String[] segments;
        final Handler handler;
        final int fixed;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = split(pattern);
            this.handler = handler;
            int count = 0;
            for (String s : segments) if (!s.startsWith("{")) count++;
            this.fixed = count;
        }
    }

    /** A route matched to a request, with its path parameters. */
    public static class Match {
        public final Handler handler;
        public final Map<String, String> params;

        Match(Handler handler, Map<String, String> params) {
            this.handler = handler;
            this.params = params;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    public void get(String pattern, Handler handler) {
        add("GET", pattern, handler);
    }

    public void post(String pattern, Handler handler) {
        add("POST", pattern, handler);
    }

    public void put(String pattern, Handler handler) {
        add("PUT", pattern, handler);
    }

    public void delete(String pattern, Handler handler) {
        add("DELETE", pattern, handler);
    }

    public void add(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    /** The route for the request, null when none has its path, or a Match without a handler when the path has no such method. */
    public Match find(String method, String path) {
        String[] parts = split(path);
        Route best = null;
        Map<String, String> bestParams = null;
        boolean pathKnown = false;
        for (Route route : routes) {
            Map<String, String> params = match(route, parts);
            if (params == null) continue;
            pathKnown = true;
            if (!route.method.equals(method)) continue;
            if (best == null || route.fixed > best.fixed) {
                best = route;
                bestParams = params;
            }
        }
        if (best != null) return new Match(best.handler, bestParams);
        return pathKnown ? new Match(null, null) : null;
    }

    private static Map<String, String> match(Route route, String[] parts) {
        if (route.segments.length != parts.length) return null;
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < parts.length; i++) {
            String segment = route.segments[i];
            if (segment.startsWith("{") && segment.endsWith("}")) {
                params.put(segment.substring(1, segment.length() - 1), parts[i]);
            } else if (!segment.equals(parts[i])) {
                return null;
            }
        }
        return params;
    }

    private static String[] split(String path) {
        String trimmed = path.replaceAll("^/+|/+$", "");
        return trimmed.isEmpty() ? new String[0] : trimmed.split("/+");
    }
}
