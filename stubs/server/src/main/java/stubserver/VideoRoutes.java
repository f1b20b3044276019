// Stand-in server routes for the video creators (GenerateVideoApi) and their configs.
// Each create call is made for the account of `Authorization: Bearer <token>` (401 without one)
// and adds a video task (category 2) to the task store (TaskRoutes.addTask) with the body it got as
// the task's parameters; it answers {task_id}. Before that it checks what the server checks:
//   - the task queue: unfinished video tasks (status 0, 1, 2) may number 5 (745601) for a free or
//     basic account, 10 (745602) for an advance or premium one; a full queue refuses;
//   - the credits, as for every paid creation (MemberRoutes.charge).
//   POST /v1/skymedia/ai/text-to-video          TextToVideoBody, header X-Model-Ver
//   POST /v1/skymedia/ai/image-to-video         ImageToVideoBody, header X-Model-Ver
//   POST /v1/skymedia/ai/refer-image-to-video   ReferenceToVideoBody, header X-Model-Ver
//   POST /v1/skymedia/ai/video-to-video         VideoToVideoBody
// The header's model version is kept with the task's parameters as `model_ver` when the body has none.
// Configs (module "sys" unless said, language as the app asks; POST /stub/config replaces them):
//   tmai_video_mirror_list_v2 / tmai_video_mirror_list (the camera movements), tmai_leisure_task_list
//   (the levels allowed idle tasks, "all"), tm_model_ver (the video models, module = the product id),
//   tm_app_home_prompt (the prompt suggestions, module "app").
package stubserver;

import com.google.gson.JsonObject;

import java.util.Map;

public final class VideoRoutes {
    static final int QUEUE_FULL_BASIC = 745601;
    static final int QUEUE_FULL_PREMIUM = 745602;
    /** The languages the app asks configs in, and its product ids (LanguageInstance). */
    private static final String[] LANGS = {"en-us", "zh-cn"};
    private static final String PRODUCT_ID = "2071";
    private static final String TEST_PRODUCT_ID = "2072";

    private final StubServer server;

    private VideoRoutes(StubServer server) {
        this.server = server;
    }

    public static void register(StubServer server) {
        new VideoRoutes(server).routes();
    }

    private void routes() {
        String base = "/v1/skymedia/ai";
        server.route("POST", base + "/text-to-video", request -> create(request, "melremex_text_to_video"));
        server.route("POST", base + "/image-to-video", request -> create(request, "melremex_image_to_video"));
        server.route("POST", base + "/refer-image-to-video", request -> create(request, "melremex_refer_image_to_video"));
        server.route("POST", base + "/video-to-video", request -> create(request, "melremex_video_to_video"));

        String mirrors = "[{\"mirror_label\":\"Basic\",\"children\":["
                + "{\"mirror_show_name\":\"None\",\"mirror_value\":\"\"},"
                + "{\"mirror_show_name\":\"Zoom in\",\"mirror_value\":\"zoom_in\"},"
                + "{\"mirror_show_name\":\"Zoom out\",\"mirror_value\":\"zoom_out\"}]},"
                + "{\"mirror_label\":\"Advanced\",\"children\":["
                + "{\"mirror_show_name\":\"Pan left\",\"mirror_value\":\"pan_left\"},"
                + "{\"mirror_show_name\":\"Orbit\",\"mirror_value\":\"orbit\"}]}]";
        for (String lang : LANGS) {
            server.putConfig("tmai_video_mirror_list_v2", "sys", lang, mirrors);
            server.putConfig("tmai_video_mirror_list", "sys", lang, mirrors);
        }
        server.putConfig("tmai_leisure_task_list", "sys", "all",
                "{\"text_to_video\":[\"PREMIUM\"],\"image_to_video\":[\"PREMIUM\"]}");
        String models = "[{\"version\":\"v2.0\",\"name\":{\"en_US\":\"Video 2.0\",\"zh_CN\":\"视频 2.0\"}},"
                + "{\"version\":\"v2.1\",\"name\":{\"en_US\":\"Video 2.1\",\"zh_CN\":\"视频 2.1\"},"
                + "\"image_to_video\":{\"idle\":false}}]";
        for (String lang : LANGS) {
            for (String module : new String[] {"sys", PRODUCT_ID, TEST_PRODUCT_ID}) server.putConfig("tm_model_ver", module, lang, models);
        }
        String prompts = "{\"video_text\":["
                + "{\"title\":\"Sunrise\",\"prompt\":\"A sunrise over a quiet sea\"},"
                + "{\"title\":\"City\",\"prompt\":\"A night city in the rain, neon lights\"},"
                + "{\"title\":\"Cat\",\"prompt\":\"A cat chasing a butterfly in a garden\"}]}";
        for (String lang : new String[] {"en-us", "zh-cn", "all"}) {
            server.putConfig("tm_app_home_prompt", "app", lang, prompts);
        }
    }

    private Object create(StubServer.Request request, String taskType) {
        JsonObject body = request.body.isJsonObject() ? request.body.getAsJsonObject().deepCopy() : new JsonObject();
        Map<String, Object> membership = AccountRoutes.membership(server, request);
        String level = (String) membership.get("vipType");
        boolean high = "PREMIUM".equals(level) || "ADVANCE".equals(level);
        int limit = high ? 10 : 5;
        if (TaskRoutes.unfinished(server, 2) >= limit) {
            throw new StubServer.ApiError(high ? QUEUE_FULL_PREMIUM : QUEUE_FULL_BASIC,
                    "The task queue is full (" + limit + " tasks)");
        }
        MemberRoutes.charge(server, request, taskType, body);
        String modelVer = request.header("X-Model-Ver");
        if (modelVer != null && !body.has("model_ver")) body.addProperty("model_ver", modelVer);
        return Map.of("task_id", TaskRoutes.addTask(server, 2, taskType, body));
    }
}
