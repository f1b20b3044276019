// Stand-in server routes for the resource tree the AI effects browse (ResourceApi) and the effect
// creation (AiEffectApi, CreativeEffectApi). State per server, in memory: the effect categories and
// their templates (made here at start, each with a plain thumbnail and preview clip).
//
// The resource-tree paths are shared with the community's routes: these answer the effect module's
// requests and leave every other one to the next route of the path (StubServer.NEXT), so they are
// registered before the community's.
//   GET  /v1/skymedia/crc/category/tree?root_node=1  {list: [the effect category with its children]}
//        (the primary category's slug is melremex_app_aieffect_video, its "all" child's id
//        melremex_app_aieffect_video_all; the ids of categories are their slugs); other roots: next
//   POST /v1/skymedia/crc/resource/list {category_id, page, page_size, type}  {list}: the templates of
//        an effect category ("all" and the primary category hold every template), a page of them;
//        any other category: next
//   GET  /v1/skymedia/crc/resource/info?id=&code=     the template of that id (ids from 9001) or slug;
//        any other: next
//   GET  /v1/skymedia/crc/file/{name}                 a template's thumbnail (PNG) or preview (AVI)
//   POST /v1/skymedia/ai/effect {params | ai_config: the template's ai_config list as JSON text with
//        the user's inputs, ...}  a video task (TaskRoutes.addTask) of the config's alg_code; {task_id};
//        charged its credits (MemberRoutes.charge; 744502 when too few)
//
// A template's ai_config names its form: one param per widget, by uitype (18 image upload, two
// images when required_image_count is 2; 26 several images, image_arr limits; 24 text; 25 switch).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class EffectRoutes {
    static final String PRIMARY = "melremex_app_aieffect_video";
    static final String ALL = "melremex_app_aieffect_video_all";
    static final String ALG = "melremex_ai_effect";
    private static final int TYPE = 2;

    private final StubServer server;
    private final List<JsonObject> templates = new ArrayList<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private EffectRoutes(StubServer server) {
        this.server = server;
    }

    public static void register(StubServer server) {
        new EffectRoutes(server).routes();
    }

    /** The templates, made on first use (their addresses need the started server's). */
    private synchronized List<JsonObject> templates() {
        if (templates.isEmpty()) {
            add("Glow portrait", PRIMARY + "_portrait", "new", config(1, param("image", 18, null)));
            add("Hug", PRIMARY + "_portrait", "hot",
                    config(2, param("image", 18, null), param("prompt", 24, "A warm hug"), param("is_bgm", 25, "true")));
            add("Photo story", PRIMARY + "_story", null,
                    config(1, imageArray(param("images", 26, null), 2, 6), param("is_bgm", 25, "false")));
        }
        return templates;
    }

    private void routes() {
        String base = "/v1/skymedia";
        server.route("GET", base + "/crc/category/tree", request -> "1".equals(request.query.get("root_node")) ? tree() : StubServer.NEXT);
        server.route("POST", base + "/crc/resource/list", this::list);
        server.route("GET", base + "/crc/resource/info", request -> {
            String id = request.query.getOrDefault("id", "");
            String code = request.query.get("code");
            synchronized (this) {
                for (JsonObject template : templates()) {
                    if (template.get("id").getAsString().equals(id)
                            || (code != null && code.equals(template.get("slug").getAsString()))) return template;
                }
            }
            return StubServer.NEXT;
        });
        server.route("GET", base + "/crc/file/{name}", request -> {
            String name = request.params.get("name");
            byte[] bytes = files.get(name);
            if (bytes == null) throw new StubServer.ApiError(404, "no file");
            return new StubServer.Raw(name.endsWith(".png") ? "image/png" : "video/x-msvideo", bytes);
        });
        server.route("POST", base + "/ai/effect", this::create);
    }

    private synchronized long add(String title, String category, String subscript, JsonObject aiConfig) {
        long id = 9001 + templates.size();
        Color color = Color.getHSBColor(templates.size() * 0.27f, 0.6f, 0.9f);
        files.put(id + ".png", TaskRoutes.png(color));
        files.put(id + ".avi", TaskRoutes.avi(TaskRoutes.jpeg(color)));
        JsonObject node = new JsonObject();
        node.addProperty("id", id);
        node.addProperty("slug", "effect_" + id);
        node.addProperty("mi_module", "effect");
        node.addProperty("version", "1");
        node.addProperty("title", title);
        node.addProperty("description", title);
        node.addProperty("type", TYPE);
        node.addProperty("source", 1);
        node.addProperty("category", category);
        if (subscript != null) node.addProperty("subscript", subscript);
        node.addProperty("thumbnail_url", server.baseUrl() + "/v1/skymedia/crc/file/" + id + ".png");
        node.addProperty("preview_url", server.baseUrl() + "/v1/skymedia/crc/file/" + id + ".avi");
        JsonObject author = new JsonObject();
        author.addProperty("avatar", "");
        author.addProperty("wsid", 1);
        author.addProperty("nick_name", "effects");
        node.add("author_extra", author);
        JsonObject params = new JsonObject();
        JsonArray configs = new JsonArray();
        configs.add(aiConfig);
        params.add("ai_config", configs);
        params.addProperty("tracing_res_id", id);
        params.addProperty("tracing_origin_id", id);
        JsonObject step = new JsonObject();
        step.addProperty("step", 1);
        step.addProperty("alg_code", ALG);
        step.add("params", params);
        JsonArray aigc = new JsonArray();
        aigc.add(step);
        node.add("aigc_config", aigc);
        templates.add(node);
        return id;
    }

    private Object tree() {
        JsonArray children = new JsonArray();
        children.add(category(ALL, "All", null));
        children.add(category(PRIMARY + "_portrait", "Portrait", null));
        children.add(category(PRIMARY + "_story", "Story", null));
        JsonArray list = new JsonArray();
        list.add(category(PRIMARY, "AI effects", children));
        JsonObject tree = new JsonObject();
        tree.add("list", list);
        return tree;
    }

    private synchronized Object list(StubServer.Request request) {
        String category = request.bodyString("category_id", "");
        if (!category.startsWith(PRIMARY)) return StubServer.NEXT;
        int page = Math.max(1, Integer.parseInt(request.bodyString("page", "1")));
        int size = Math.max(1, Integer.parseInt(request.bodyString("page_size", "20")));
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject template : templates()) {
            if (category.equals(ALL) || category.equals(PRIMARY) || category.equals(template.get("category").getAsString())) {
                matching.add(template);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(matching.size(), page * size); i++) list.add(matching.get(i));
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer;
    }

    private Object create(StubServer.Request request) {
        String text = request.bodyString("params", request.bodyString("ai_config", "[]"));
        JsonElement configs = JsonParser.parseString(text);
        String alg = ALG;
        if (configs.isJsonArray() && configs.getAsJsonArray().size() > 0) {
            JsonObject config = configs.getAsJsonArray().get(0).getAsJsonObject();
            JsonArray params = config.has("params") ? config.getAsJsonArray("params") : new JsonArray();
            if (params.size() > 0 && params.get(0).getAsJsonObject().has("alg_code")) {
                alg = params.get(0).getAsJsonObject().get("alg_code").getAsString();
            }
        }
        MemberRoutes.charge(server, request, alg, request.body);
        return Map.of("task_id", TaskRoutes.addTask(server, 2, alg, request.body));
    }

    private static JsonObject category(String slug, String title, JsonArray children) {
        JsonObject node = new JsonObject();
        node.addProperty("id", slug);
        node.addProperty("slug", slug);
        node.addProperty("type", TYPE);
        node.addProperty("title", title);
        node.addProperty("has_child", children == null ? 0 : 1);
        if (children != null) node.add("children", children);
        return node;
    }

    private static JsonObject config(int requiredImages, JsonObject... params) {
        JsonArray list = new JsonArray();
        for (JsonObject param : params) list.add(param);
        JsonObject group = new JsonObject();
        group.addProperty("alg_code", ALG);
        group.add("paraslist", list);
        JsonArray groups = new JsonArray();
        groups.add(group);
        JsonObject config = new JsonObject();
        config.addProperty("required_image_count", requiredImages);
        config.addProperty("input_description", "Upload a clear photo of a face");
        config.addProperty("points_code", ALG);
        config.add("params", groups);
        return config;
    }

    private static JsonObject param(String name, int uiType, String value) {
        JsonObject param = new JsonObject();
        param.addProperty("pramas_name", name);
        param.addProperty("uitype", uiType);
        param.addProperty("title", name);
        param.addProperty("user_change", true);
        param.addProperty("invisible", false);
        if (value != null) param.addProperty("default", value);
        if (value != null) param.addProperty("input", value);
        return param;
    }

    private static JsonObject imageArray(JsonObject param, int min, int max) {
        JsonObject limit = new JsonObject();
        JsonObject array = new JsonObject();
        array.addProperty("min_length", min);
        array.addProperty("max_length", max);
        limit.add("image_arr", array);
        param.add("params_limit", limit);
        return param;
    }
}
