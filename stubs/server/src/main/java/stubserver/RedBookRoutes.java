// Stand-in server routes for the RedBook ad attribution (RedBookReporter), in memory:
//   GET  /v1/skymedia/redbook/click?device_id=  {click_id} of the ad click made on that device, or null
//   POST /v1/skymedia/redbook/report  {click_id, event_type, ...} a conversion, kept
// Admin: POST /stub/redbook/click {device_id, click_id}  an ad click made on a device;
//        GET  /stub/redbook/reports  the conversions received, oldest first.
package stubserver;

import com.google.gson.JsonElement;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RedBookRoutes {
    private final Map<String, String> clicks = new ConcurrentHashMap<>();
    private final List<JsonElement> reports = new CopyOnWriteArrayList<>();

    private RedBookRoutes() {}

    public static void register(StubServer server) {
        RedBookRoutes routes = new RedBookRoutes();
        server.route("GET", "/v1/skymedia/redbook/click", request -> {
            String click = routes.clicks.get(request.query.getOrDefault("device_id", ""));
            return click == null ? null : Map.of("click_id", click);
        });
        server.route("POST", "/v1/skymedia/redbook/report", request -> {
            routes.reports.add(request.body);
            return null;
        });
        server.route("POST", "/stub/redbook/click", request -> {
            routes.clicks.put(request.bodyString("device_id", ""), request.bodyString("click_id", ""));
            return null;
        });
        server.route("GET", "/stub/redbook/reports", request -> routes.reports);
    }
}
