// Stand-in server routes for the image creators (PhotoApi) and the character library
// (CharacterLibApi). State per server, in memory: the library's characters; the creations are
// photo tasks (category 1) of the task store (TaskRoutes.addTask), which advance as every task does.
//   POST /v1/skymedia/ai/text-to-image          {prompt, width, height, model_version, qty, ...}
//   POST /v1/skymedia/ai/refer-image-to-image   {prompt, refer_image_uri, mark, strength, qty, ...}
//   POST /v1/skymedia/ai/redraw                 {prompt, origin_image_uri, redraw_image_uri, qty, ...}
//        {task_id, required_points}: the credits taken (MemberRoutes.charge; 744502 when too few). An empty
//        prompt (a redraw may go without one) or a missing image fails with code 400.
//   POST /v1/skymedia/ai/image-recognition      {image_id, biz_mark, image_list}  {task_id}: a task of
//        one result, the reference image recognized as biz_mark in image_id (else in the first of
//        image_list); a character recognition (biz_mark "character" or "4") finds one character (subject_num 1).
//   POST /v1/skymedia/actor/list {page, page_size}  {list, total, user_total}, newest first
//   POST /v1/skymedia/actor {name, file_id, subject_num}  adds one; the 21st fails with code 400
//   PUT  /v1/skymedia/actor/{actor_id} {name, file_id};  POST /v1/skymedia/actor/delete {actor_ids}
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PhotoRoutes {
    static final int MAX_CHARACTERS = 20;
    private final StubServer server;
    private final List<JsonObject> characters = new ArrayList<>();
    private int nextId = 1;

    private PhotoRoutes(StubServer server) {
        this.server = server;
    }

    public static void register(StubServer server) {
        new PhotoRoutes(server).routes();
    }

    private void routes() {
        String base = "/v1/skymedia";
        server.route("POST", base + "/ai/text-to-image", request -> create(request, "melremex_text_to_image", null, true));
        server.route("POST", base + "/ai/refer-image-to-image",
                request -> create(request, "melremex_refer_image_to_image", "refer_image_uri", true));
        server.route("POST", base + "/ai/redraw", request -> create(request, "melremex_partial_redraw", "origin_image_uri", false));
        server.route("POST", base + "/ai/image-recognition", request -> {
            JsonObject params = body(request);
            // the image is image_id, else the first of image_list (the origin image)
            boolean listed = params.has("image_list") && params.getAsJsonArray("image_list").size() > 0
                    && !params.getAsJsonArray("image_list").get(0).getAsString().isEmpty();
            if (request.bodyString("image_id", "").isEmpty() && !listed) throw new StubServer.ApiError(400, "no image");
            params.addProperty("qty", 1);
            // a character: biz_mark "character" (the reference tab) or "4" (the picker's character tab)
            if (java.util.List.of("character", "4").contains(request.bodyString("biz_mark", ""))) params.addProperty("subject_num", 1);
            return Map.of("task_id", TaskRoutes.addTask(server, 1, "melremex_image_recognition", params));
        });
        server.route("POST", base + "/actor/list", this::list);
        server.route("POST", base + "/actor", request -> {
            String name = request.bodyString("name", ""), fileId = request.bodyString("file_id", "");
            if (name.isEmpty() || fileId.isEmpty()) throw new StubServer.ApiError(400, "a character needs a name and an image");
            synchronized (characters) {
                if (characters.size() >= MAX_CHARACTERS) throw new StubServer.ApiError(400, "the library is full");
                JsonObject character = new JsonObject();
                character.addProperty("actor_id", "actor_" + nextId++);
                character.addProperty("name", name);
                character.addProperty("file_id", fileId);
                character.addProperty("type", 1);
                character.addProperty("subject_num", Integer.parseInt(request.bodyString("subject_num", "1")));
                characters.add(0, character);
            }
            return "";
        });
        server.route("PUT", base + "/actor/{actor_id}", request -> {
            synchronized (characters) {
                JsonObject character = characters.stream()
                        .filter(it -> it.get("actor_id").getAsString().equals(request.params.get("actor_id"))).findFirst()
                        .orElseThrow(() -> new StubServer.ApiError(404, "no character " + request.params.get("actor_id")));
                character.addProperty("name", request.bodyString("name", character.get("name").getAsString()));
                character.addProperty("file_id", request.bodyString("file_id", character.get("file_id").getAsString()));
            }
            return "";
        });
        server.route("POST", base + "/actor/delete", request -> {
            List<String> ids = new ArrayList<>();
            body(request).getAsJsonArray("actor_ids").forEach(id -> ids.add(id.getAsString()));
            synchronized (characters) {
                characters.removeIf(it -> ids.contains(it.get("actor_id").getAsString()));
            }
            return "";
        });
    }

    private static JsonObject body(StubServer.Request request) {
        return request.body.isJsonObject() ? request.body.getAsJsonObject().deepCopy() : new JsonObject();
    }

    private Object create(StubServer.Request request, String taskType, String image, boolean needsPrompt) {
        if (needsPrompt && request.bodyString("prompt", "").trim().isEmpty()) throw new StubServer.ApiError(400, "no prompt");
        if (image != null && request.bodyString(image, "").isEmpty()) throw new StubServer.ApiError(400, "no image");
        JsonObject params = body(request);
        int cost = MemberRoutes.charge(server, request, taskType, params);
        return Map.of("task_id", TaskRoutes.addTask(server, 1, taskType, params), "required_points", cost);
    }

    private Object list(StubServer.Request request) {
        int page = Integer.parseInt(request.bodyString("page", "1"));
        int size = Integer.parseInt(request.bodyString("page_size", "50"));
        JsonObject data = new JsonObject();
        JsonArray list = new JsonArray();
        synchronized (characters) {
            characters.stream().skip((long) (page - 1) * size).limit(size).forEach(it -> list.add(it.deepCopy()));
            data.addProperty("total", characters.size());
            data.addProperty("user_total", characters.size());
        }
        data.add("list", list);
        return data;
    }
}
