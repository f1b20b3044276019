// Stand-in server routes for the member service: credit estimates, the account's subscriptions and
// the purchase config. Payment itself is not here: the app's payment channels are stand-ins that
// answer unpaid (see StubPayment).
//   POST /v1/skymedia/ai/point-calculate  {alg_code, params: the task's create body as JSON} -> {cost},
//        computed from the body with the rule of its algorithm:
//          video (melremex_text_to_video, melremex_image_to_video, melremex_refer_image_to_video):
//              2 per second of duration (default 5), twice that for 1080p, times qty
//          image (melremex_text_to_image, melremex_refer_image_to_image and the redraws): 4 times qty
//          music and sound effects (melremex_text_to_music, melremex_text_to_sfx):
//              5 per started 10 seconds of duration (default 10), times qty
//          speech (melremex_text_to_speech): 1 per started 100 characters of its text
//          any other algorithm: 10 times qty
//        qty is 1 when the body has none.
//   GET  /v1/skymedia/member/buy-info  {currentSubList}: the subscriptions of the session
//        (`Authorization: Bearer <token>`), none until one is added
// Admin: POST /stub/member/subscription  {token, currSku, featureCode, expireTime, periodType, periodVal}
//        adds an active (status 3) subscription to the session of token, as the store's
//        notification of a purchase would.
// The purchase config "skuV3" (the app's billing channel) is set for both product ids and both
// config languages: membership SKUs of the three levels and two credit packs; /stub/config replaces it.
// Every paid creation (video, image, audio, AI effect, upscale) is charged in one place, charge(): the
// account's balance must hold the cost, else the creation is refused with 744502 (the app's
// RightsManager then opens the credits page); an accepted one takes the cost off. Idle tasks (idle 2)
// are free.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MemberRoutes {
    static final int INSUFFICIENT_CREDITS = 744502;
    static final String SKU_CONFIG = "{\"memberSku\":["
            + sku(101, "basic_month", "19.90", 1, "basic", "Basic monthly", 500, 1)
            + "," + sku(102, "basic_year", "199.00", 1, "basic", "Basic yearly", 6000, 4)
            + "," + sku(201, "advance_month", "39.90", 1, "advance", "Advanced monthly", 1200, 1)
            + "," + sku(301, "premium_month", "69.90", 1, "premium", "Premium monthly", 2500, 1)
            + "],\"creditsSku\":["
            + sku(1001, "credits_100", "9.90", 2, null, "100 credits", 100, 0)
            + "," + sku(1002, "credits_500", "39.90", 2, null, "500 credits", 500, 0)
            + "]}";

    private final Map<String, List<Map<String, Object>>> subscriptions = new ConcurrentHashMap<>();

    private MemberRoutes() {}

    public static void register(StubServer server) {
        new MemberRoutes().routes(server);
    }

    private static String sku(int id, String skuId, String price, int skuType, String vipLevel, String title, int credits, int periodType) {
        return "{\"id\":" + id + ",\"skuId\":\"" + skuId + "\",\"price\":\"" + price + "\",\"skuType\":" + skuType
                + (vipLevel == null ? "" : ",\"vipLevel\":\"" + vipLevel + "\"") + ",\"periodType\":" + periodType
                + ",\"credits\":" + credits + ",\"titleI18n\":{\"en_US\":\"" + title + "\",\"zh_CN\":\"" + title + "\"}"
                + ",\"benefitList\":[{\"key\":\"totalCredits\",\"valueI18n\":{\"en_US\":\"" + credits + "\",\"zh_CN\":\"" + credits
                + "\"},\"unitI18n\":{\"en_US\":\"credits\",\"zh_CN\":\"credits\"}}]}";
    }

    private void routes(StubServer server) {
        for (String product : new String[] {"2071", "2072"}) {
            for (String lang : new String[] {"zh-cn", "en-us"}) {
                server.putConfig("skuV3", product, lang, SKU_CONFIG);
            }
        }
        server.route("POST", "/v1/skymedia/ai/point-calculate", request -> Map.of("cost",
                cost(request.bodyString("alg_code", ""), request.bodyString("params", "{}"))));
        server.route("GET", "/v1/skymedia/member/buy-info", request -> {
            String header = request.header("Authorization");
            String token = header != null && header.startsWith("Bearer ") ? header.substring(7) : "";
            return Map.of("currentSubList", subscriptions.getOrDefault(token, List.of()));
        });
        server.route("POST", "/stub/member/subscription", request -> {
            Map<String, Object> sub = new HashMap<>();
            sub.put("status", 3);
            sub.put("currSku", Integer.parseInt(request.bodyString("currSku", "0")));
            sub.put("featureCode", request.bodyString("featureCode", null));
            sub.put("expireTime", Long.parseLong(request.bodyString("expireTime", "0")));
            sub.put("periodType", Integer.parseInt(request.bodyString("periodType", "1")));
            sub.put("periodVal", Integer.parseInt(request.bodyString("periodVal", "1")));
            subscriptions.computeIfAbsent(request.bodyString("token", ""), key -> new ArrayList<>()).add(sub);
            return null;
        });
    }

    /**
     * The credits of a paid creation of [taskType] with [body]: its cost (as /ai/point-calculate prices it) is
     * taken off the balance of the request's account (401 without one); too few credits refuse it (744502).
     * An idle task (idle 2) is free. Answers the credits taken.
     */
    @SuppressWarnings("unchecked")
    static synchronized int charge(StubServer server, StubServer.Request request, String taskType, JsonElement body) {
        JsonObject params = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        if (params.has("idle") && params.get("idle").getAsInt() == 2) return 0;
        int cost = cost(taskType, params.toString());
        int credits = (int) ((Map<String, Object>) AccountRoutes.membership(server, request).get("vipInfo")).get("totalCredits");
        if (cost > credits) {
            throw new StubServer.ApiError(INSUFFICIENT_CREDITS, "Not enough credits: " + cost + " needed, " + credits + " left");
        }
        AccountRoutes.addCredits(server, AccountRoutes.signedIn(server, request), -cost);
        return cost;
    }

    static int cost(String algCode, String params) {
        JsonElement parsed = JsonParser.parseString(params);
        JsonObject body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        int qty = body.has("qty") ? body.get("qty").getAsInt() : 1;
        switch (algCode) {
            case "melremex_text_to_video":
            case "melremex_image_to_video":
            case "melremex_refer_image_to_video": {
                int duration = body.has("duration") ? body.get("duration").getAsInt() : 5;
                boolean fullHd = body.has("resolution") && "1080p".equalsIgnoreCase(body.get("resolution").getAsString());
                return duration * 2 * (fullHd ? 2 : 1) * qty;
            }
            case "melremex_text_to_image":
            case "melremex_refer_image_to_image":
            case "melremex_text_redraw_to_image":
            case "melremex_brush_redraw_to_image":
            case "melremex_partial_redraw":
                return 4 * qty;
            case "melremex_text_to_music":
            case "melremex_text_to_sfx": {
                int duration = body.has("duration") ? body.get("duration").getAsInt() : 10;
                return (duration + 9) / 10 * 5 * qty;
            }
            case "melremex_text_to_speech": {
                int length = body.has("text") ? body.get("text").getAsString().length() : 0;
                return Math.max(1, (length + 99) / 100);
            }
            default:
                return 10 * qty;
        }
    }
}
