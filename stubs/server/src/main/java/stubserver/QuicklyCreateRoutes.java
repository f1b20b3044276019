// Stand-in server routes for quick create's AI-template scenes: the pictures a creation scene
// (such as "home_video_generation") offers in the picker before the user's own files. The app's API
// for it is missing; the path is the one its lookup (queryAITemplateScene) implies. In memory:
//   GET  /v1/skymedia/ai/template/scene?scene=   {list: [{file_id, url, width, height}]}: the
//        scene's pictures, in the order they were added; none for a scene nothing was added to
//   GET  /v1/skymedia/ai/template/scene/file/{file_id}   the picture (PNG, no envelope)
// Admin: POST /stub/template/scene {scene}  adds a plain picture to the scene; {file_id}
package stubserver;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class QuicklyCreateRoutes {
    private final Map<String, List<JsonObject>> scenes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private QuicklyCreateRoutes() {}

    public static void register(StubServer server) {
        QuicklyCreateRoutes routes = new QuicklyCreateRoutes();
        String base = "/v1/skymedia/ai/template/scene";
        server.route("GET", base, request ->
                Map.of("list", routes.scenes.getOrDefault(request.query.getOrDefault("scene", ""), List.of())));
        server.route("GET", base + "/file/{file_id}", request -> {
            byte[] bytes = routes.files.get(request.params.get("file_id"));
            if (bytes == null) throw new StubServer.ApiError(404, "no file");
            return new StubServer.Raw("image/png", bytes);
        });
        server.route("POST", "/stub/template/scene", request -> {
            String scene = request.bodyString("scene", "");
            String id = "scene_" + (routes.files.size() + 1);
            routes.files.put(id, TaskRoutes.png(Color.getHSBColor(routes.files.size() * 0.31f, 0.5f, 0.9f)));
            JsonObject media = new JsonObject();
            media.addProperty("file_id", id);
            media.addProperty("url", server.baseUrl() + base + "/file/" + id);
            media.addProperty("width", TaskRoutes.WIDTH);
            media.addProperty("height", TaskRoutes.HEIGHT);
            routes.scenes.computeIfAbsent(scene, key -> new CopyOnWriteArrayList<>()).add(media);
            return Map.of("file_id", id);
        });
    }
}
