// Stand-in server routes for the credit rewards and the questionnaire that leads to the sign-up gift.
// State per user (the Authorization header; none is one anonymous user), in memory:
//   POST /v1/skymedia/points/daily-redeem   grants today's login points once a server day; the first
//        grant of a user adds the sign-up points. {reward_num, first_reward_num, redeem_num, is_first}
//   GET  /v1/skymedia/questionnaire/check   {is_complete: 1 once the user has submitted, else 0}
//   GET  /v1/skymedia/questionnaire/list    the questionnaire (QUESTIONS)
//   POST /v1/skymedia/questionnaire/submit  {answers: [{question_id, option_ids}]} kept, marks complete
// Admin: POST /stub/points/new-day  moves every user's last grant one day back.
package stubserver;

import com.google.gson.JsonElement;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RedeemRoutes {
    static final int REWARD_NUM = 30;
    static final int FIRST_REWARD_NUM = 100;

    /** The questionnaire: two single-choice questions. */
    static final List<Map<String, Object>> QUESTIONS = List.of(
            question(1, "What do you want to create most?", "Videos", "Images", "Music and voice"),
            question(2, "How did you hear about us?", "Friends", "Social media", "App store"));

    private static final class User {
        int credits;
        LocalDate lastRedeem;
        JsonElement answers;
    }

    /** The users of one server. */
    private final Map<String, User> users = new ConcurrentHashMap<>();

    private RedeemRoutes() {}

    public static void register(StubServer server) {
        new RedeemRoutes().routes(server);
    }

    private void routes(StubServer server) {
        server.route("POST", "/v1/skymedia/points/daily-redeem", this::dailyRedeem);
        server.route("GET", "/v1/skymedia/questionnaire/check",
                request -> Map.of("is_complete", user(request).answers == null ? 0 : 1));
        server.route("GET", "/v1/skymedia/questionnaire/list", request -> Map.of("list", QUESTIONS));
        server.route("POST", "/v1/skymedia/questionnaire/submit", request -> {
            if (!request.body.isJsonObject() || !request.body.getAsJsonObject().has("answers")) {
                throw new StubServer.ApiError(400, "no answers");
            }
            user(request).answers = request.body.getAsJsonObject().get("answers");
            return null;
        });
        server.route("POST", "/stub/points/new-day", request -> {
            users.values().forEach(user -> user.lastRedeem = user.lastRedeem == null ? null : user.lastRedeem.minusDays(1));
            return null;
        });
    }

    private synchronized Object dailyRedeem(StubServer.Request request) {
        User user = user(request);
        LocalDate today = LocalDate.now();
        boolean first = user.lastRedeem == null;
        int granted = today.equals(user.lastRedeem) ? 0 : REWARD_NUM;
        if (granted > 0) {
            user.credits += granted + (first ? FIRST_REWARD_NUM : 0);
            user.lastRedeem = today;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("reward_num", REWARD_NUM);
        data.put("first_reward_num", FIRST_REWARD_NUM);
        data.put("redeem_num", granted);
        data.put("is_first", first);
        return data;
    }

    private User user(StubServer.Request request) {
        String token = request.header("Authorization");
        return users.computeIfAbsent(token == null ? "" : token, key -> new User());
    }

    private static Map<String, Object> question(int id, String title, String... options) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < options.length; i++) list.add(Map.of("id", id * 10 + i, "content", options[i]));
        return Map.of("id", id, "title", title, "multiple", false, "options", list);
    }
}
