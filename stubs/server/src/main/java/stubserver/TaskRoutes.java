// Stand-in server routes for the creation tasks and the saved prompts (TaskApi, PromptApi).
// State per server, in memory: the tasks the creators' calls made, their results and the files the
// results point at, the prompts saved. The create endpoints belong to the creators' route files:
// each hands its task in with TaskRoutes.addTask(server, category, taskType, params), which
// answers the new task id.
//
// A task advances one step on each poll (POST /task/result, GET /task/{id}):
//   0 submitted -> 2 queued (wait_time) -> 1 running -> 3 done, with `qty` results (status 2) whose
//   asset_info points at a small file made here: a PNG image (photo), an MJPEG AVI clip (video),
//   a WAV tone (audio). A picture, a clip and its cover have the task's `ratio` ("9:16": 36x64; for
//   a picture without one, its `width`:`height`) with the long side 64, or just under it where 64
//   gives no exact size ("3:2": 63x42); 64x64 without either ("original"). The asset's
//   image_media_metadata / video_media_metadata give that size.
//   A task whose prompt holds UploadRoutes.MARKER fails instead: status 4,
//   fail_type 745509 (prompt not compliant).
//   GET  /v1/skymedia/task?category=&page=&page_size=&is_star=&keyword=&task_status=0,1,2&sort_direction=
//        {list, count}: newest first (sort_direction "asc": oldest first), count before paging
//   GET  /v1/skymedia/task/{task_id}                 the task
//   POST /v1/skymedia/task/result {task_ids}          [{task_id, task_status}]
//   POST /v1/skymedia/task/{task_id}/cancel           a running task ends as canceled (4, results 4)
//   POST /v1/skymedia/task/{task_id}/retry            a failed task starts again; {task_id}
//   POST /v1/skymedia/task/{task_id}/regenerate       a new task with the same parameters; {task_id}
//   DELETE /v1/skymedia/task/{task_id}
//   POST /v1/skymedia/task/{task_id}/download {task_info_id, need_vip}  {download_url}: empty on the
//        first call for a result (the file is being prepared), the file's address after
//   POST /v1/skymedia/task/{task_id}/share {task_info_id}  {share_url}; GET /task/share/{id}/info
// Calls that answer nothing answer "" (the app reads a non-null value).
//   POST /v1/skymedia/task/result/interact {interact, tasks[{task_id, task_info_id}]}  like, dislike,
//        star, unstar, delete on results; POST /task/{id}/feedback, /task/report, /ai/publish kept
//        (read back, oldest first, with GET /stub/task/reports)
//   GET  /v1/skymedia/report/config {reason_list[{key, value}]}: the reasons a report may give (a setting)
//   GET  /v1/skymedia/task/generate-count {count}: tasks made; GET /task/is_first/interact
//   POST /v1/skymedia/ai/video-super-resolution {task_id, file_id, resolution}  a new video task,
//        charged its credits (MemberRoutes.charge; 744502 when too few)
//   POST /v1/skymedia/op/referral-link  {invite_url}
//   POST /v1/skymedia/asset/prompts {name, prompt}; POST /asset/prompts/list {page, page_size, query}
//        {list, total}; PUT /asset/prompts/{prompt_id} {name, prompt}; POST /asset/prompts/delete {prompt_ids}
//   GET  /v1/skymedia/task/file/{name}                 a result's file as it is (no envelope)
//   GET  /drive/v1/assets/{asset_id}                   a done result as the drive's asset {asset_id, name, download_url}
// Config tmtask_feedback_tags (module sys, en-us and zh-cn): the like and dislike tags of each task type.
// A task answers task_execution_type 2 when its creation asked for an idle task (idle 2), else 1.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

public final class TaskRoutes {
    static final int PROMPT_NOT_COMPLIANT = 745509;
    private static final Map<StubServer, TaskRoutes> STORES = new ConcurrentHashMap<>();

    private static final class Result {
        final String id;
        int status = 1;
        String fileName;
        boolean prepared;
        String interact = "";
        boolean star;

        Result(String id) {
            this.id = id;
        }
    }

    private static final class Task {
        final String id;
        final int category;
        final String taskType;
        final JsonObject params;
        final String createdAt = OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS)
                .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
        final long order;
        final List<Result> results = new ArrayList<>();
        int status;
        int failType;
        String shareId;

        Task(String id, int category, String taskType, JsonObject params, long order) {
            this.id = id;
            this.category = category;
            this.taskType = taskType;
            this.params = params;
            this.order = order;
        }

        String prompt() {
            JsonElement prompt = params.get("prompt");
            return prompt == null || prompt.isJsonNull() ? "" : prompt.getAsString();
        }
    }

    private final StubServer server;
    private final Map<String, Task> tasks = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> prompts = new LinkedHashMap<>();
    private final List<JsonElement> reports = new ArrayList<>();
    private final AtomicInteger nextId = new AtomicInteger(1);
    private int made;
    private boolean interacted;

    private TaskRoutes(StubServer server) {
        this.server = server;
    }

    public static void register(StubServer server) {
        TaskRoutes routes = new TaskRoutes(server);
        STORES.put(server, routes);
        routes.routes();
        // the tags a like or dislike of a result may add, per task type (the results' "more" menu waits for them)
        for (String[] lang : new String[][] {{"en-us", "Sharp", "True to the prompt", "Blurry", "Off the prompt"},
                {"zh-cn", "清晰", "符合描述", "模糊", "不符合描述"}}) {
            JsonArray tags = new JsonArray();
            for (String type : FEEDBACK_TASK_TYPES) {
                JsonObject entry = new JsonObject();
                entry.addProperty("task_type", type);
                entry.add("like_tags", strings(lang[1], lang[2]));
                entry.add("dislike_tags", strings(lang[3], lang[4]));
                tags.add(entry);
            }
            server.putConfig("tmtask_feedback_tags", "sys", lang[0], tags.toString());
        }
    }

    private static final String[] FEEDBACK_TASK_TYPES = {"melremex_text_to_image", "melremex_refer_image_to_image",
            "melremex_partial_redraw", "melremex_text_to_video", "melremex_image_to_video", "melremex_refer_image_to_video",
            "melremex_video_to_video", "melremex_video_super_resolution", "melremex_ai_effect", "melremex_text_to_music",
            "melremex_text_to_sfx", "melremex_text_to_speech", "melremex_video_soundtrack"};

    private static JsonArray strings(String... values) {
        JsonArray array = new JsonArray();
        for (String value : values) array.add(value);
        return array;
    }

    /**
     * Makes a task of [category] (1 photo, 2 video, 3 audio) and [taskType] (its algorithm code)
     * with the create call's [params]; the new task's id.
     */
    public static String addTask(StubServer server, int category, String taskType, JsonElement params) {
        return STORES.get(server).add(category, taskType, params != null && params.isJsonObject()
                ? params.getAsJsonObject() : new JsonObject());
    }

    /** The number of tasks of [category] not yet ended (submitted, queued or running). */
    public static int unfinished(StubServer server, int category) {
        return (int) STORES.get(server).tasks.values().stream().filter(t -> t.category == category && t.status < 3).count();
    }

    private synchronized String add(int category, String taskType, JsonObject params) {
        int n = nextId.getAndIncrement();
        Task task = new Task("task_" + n, category, taskType, params.deepCopy(), n);
        int qty = params.has("qty") && !params.get("qty").isJsonNull() ? Math.max(1, params.get("qty").getAsInt()) : 1;
        for (int i = 1; i <= qty; i++) task.results.add(new Result(task.id + "_" + i));
        tasks.put(task.id, task);
        made++;
        return task.id;
    }

    private void routes() {
        String base = "/v1/skymedia";
        server.route("GET", base + "/task", this::list);
        server.route("GET", base + "/task/generate-count", request -> Map.of("count", made));
        server.route("GET", base + "/task/is_first/interact", request -> Map.of("is_first", !interacted));
        server.route("GET", base + "/task/file/{name}", request -> {
            byte[] bytes = files.get(request.params.get("name"));
            if (bytes == null) throw new StubServer.ApiError(404, "no file");
            String name = request.params.get("name");
            return new StubServer.Raw(name.endsWith(".png") ? "image/png" : name.endsWith(".wav") ? "audio/wav" : "video/x-msvideo", bytes);
        });
        server.route("GET", base + "/task/share/{share_id}/info", this::shareInfo);
        server.route("GET", "/drive/v1/assets/{asset_id}", request -> {
            String id = request.params.get("asset_id");
            Task task = tasks.get(id.substring(0, Math.max(0, id.lastIndexOf('_'))));
            Result result = task == null ? null : task.results.stream().filter(r -> r.id.equals(id) && r.fileName != null).findFirst().orElse(null);
            if (result == null) throw new StubServer.ApiError(404, "no asset " + id);
            return Map.of("asset_id", id, "name", result.fileName, "download_url", fileUrl(result.fileName));
        });
        server.route("GET", base + "/task/{task_id}", request -> json(poll(task(request))));
        server.route("POST", base + "/task/result", request -> {
            List<Map<String, Object>> states = new ArrayList<>();
            for (JsonElement id : array(request, "task_ids")) {
                Task task = tasks.get(id.getAsString());
                if (task != null) states.add(Map.of("task_id", task.id, "task_status", poll(task).status));
            }
            return states;
        });
        server.route("POST", base + "/task/result/interact", this::interact);
        server.route("POST", base + "/task/result/folder", request -> Map.of("download_url", ""));
        server.route("POST", base + "/task/report", request -> keep(request));
        server.route("GET", base + "/report/config", request -> Map.of("reason_list", List.of(
                Map.of("key", "illegal", "value", "Illegal content"), Map.of("key", "violent", "value", "Violence"),
                Map.of("key", "other", "value", "Other"))));
        server.route("GET", "/stub/task/reports", request -> {
            synchronized (reports) {
                return new ArrayList<>(reports);
            }
        });
        server.route("POST", base + "/ai/publish", request -> keep(request));
        server.route("POST", base + "/task/{task_id}/cancel", request -> {
            Task task = task(request);
            synchronized (this) {
                if (task.status < 3) {
                    task.status = 4;
                    task.results.forEach(result -> result.status = 4);
                }
            }
            return "";
        });
        server.route("POST", base + "/task/{task_id}/retry", request -> {
            Task task = task(request);
            synchronized (this) {
                if (task.status != 4) throw new StubServer.ApiError(400, "only a failed task can be retried");
                task.status = 0;
                task.failType = 0;
                task.results.forEach(result -> result.status = 1);
            }
            return Map.of("task_id", task.id);
        });
        server.route("POST", base + "/task/{task_id}/regenerate", request -> {
            Task task = task(request);
            return Map.of("task_id", add(task.category, task.taskType, task.params));
        });
        server.route("DELETE", base + "/task/{task_id}", request -> {
            tasks.remove(task(request).id);
            return "";
        });
        server.route("POST", base + "/task/{task_id}/download", this::download);
        server.route("POST", base + "/task/{task_id}/share", request -> {
            Task task = task(request);
            synchronized (this) {
                if (task.shareId == null) task.shareId = "share_" + task.id;
            }
            return Map.of("share_url", server.baseUrl() + "/share/" + task.shareId);
        });
        server.route("POST", base + "/task/{task_id}/feedback", request -> keep(request));
        server.route("POST", base + "/ai/video-super-resolution", request -> {
            JsonObject params = request.body.getAsJsonObject().deepCopy();
            task(params.get("task_id").getAsString());
            MemberRoutes.charge(server, request, "melremex_video_super_resolution", params);
            return Map.of("task_id", add(2, "melremex_video_super_resolution", params));
        });
        server.route("POST", base + "/op/referral-link", request -> Map.of("invite_url", server.baseUrl() + "/invite/" + made));
        server.route("POST", base + "/asset/prompts", request -> savePrompt(null, request));
        server.route("PUT", base + "/asset/prompts/{prompt_id}", request -> savePrompt(request.params.get("prompt_id"), request));
        server.route("POST", base + "/asset/prompts/list", this::listPrompts);
        server.route("POST", base + "/asset/prompts/delete", request -> {
            synchronized (prompts) {
                array(request, "prompt_ids").forEach(id -> prompts.remove(id.getAsString()));
            }
            return "";
        });
    }

    private Task task(StubServer.Request request) {
        return task(request.params.get("task_id"));
    }

    private Task task(String id) {
        Task task = tasks.get(id);
        if (task == null) throw new StubServer.ApiError(404, "no task " + id);
        return task;
    }

    /** One poll: a running task takes its next step. */
    private synchronized Task poll(Task task) {
        switch (task.status) {
            case 0:
                task.status = 2;
                break;
            case 2:
                task.status = 1;
                break;
            case 1:
                if (task.prompt().toLowerCase(Locale.ROOT).contains(UploadRoutes.MARKER)) {
                    task.status = 4;
                    task.failType = PROMPT_NOT_COMPLIANT;
                    task.results.forEach(result -> result.status = 3);
                } else {
                    task.status = 3;
                    for (Result result : task.results) {
                        result.status = 2;
                        result.fileName = makeFile(task, result);
                    }
                }
                break;
            default:
                break;
        }
        return task;
    }

    private Object list(StubServer.Request request) {
        Map<String, String> q = request.query;
        List<String> statuses = q.containsKey("task_status") && !q.get("task_status").isEmpty()
                ? List.of(q.get("task_status").split(",")) : null;
        String keyword = q.getOrDefault("keyword", "");
        Comparator<Task> order = Comparator.comparingLong(task -> task.order);
        List<Task> found = tasks.values().stream()
                .filter(task -> !q.containsKey("category") || q.get("category").equals(String.valueOf(task.category)))
                .filter(task -> statuses == null || statuses.contains(String.valueOf(task.status)))
                .filter(task -> !"1".equals(q.get("is_star")) || task.results.stream().anyMatch(result -> result.star))
                .filter(task -> keyword.isEmpty() || task.prompt().contains(keyword))
                .sorted("asc".equals(q.get("sort_direction")) ? order : order.reversed())
                .collect(Collectors.toList());
        int page = Integer.parseInt(q.getOrDefault("page", "1"));
        int size = Integer.parseInt(q.getOrDefault("page_size", "20"));
        JsonArray list = new JsonArray();
        found.stream().skip((long) (page - 1) * size).limit(size).forEach(task -> list.add(json(task)));
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("count", found.size());
        return data;
    }

    private synchronized JsonObject json(Task task) {
        JsonObject json = new JsonObject();
        json.addProperty("task_id", task.id);
        json.addProperty("task_type", task.taskType);
        json.addProperty("category", task.category);
        json.addProperty("task_status", task.status);
        json.addProperty("fail_type", task.failType);
        // 2: an idle task (the creation asked for idle level 2), 1: a normal one
        json.addProperty("task_execution_type", "2".equals(String.valueOf(task.params.get("idle"))) ? 2 : 1);
        if (task.status == 2) json.addProperty("wait_time", 30);
        json.addProperty("params", task.params.toString());
        json.addProperty("share_id", task.shareId);
        json.addProperty("created_at", task.createdAt);
        JsonArray infos = new JsonArray();
        for (Result result : task.results) {
            JsonObject info = new JsonObject();
            info.addProperty("task_id", task.id);
            info.addProperty("task_info_id", result.id);
            info.addProperty("status", result.status);
            info.addProperty("fail_type", task.failType);
            info.addProperty("asset_id", result.id);
            info.addProperty("is_star", result.star ? 1 : 0);
            info.addProperty("file_id", result.fileName);
            info.addProperty("interact", result.interact);
            if (result.fileName != null) info.add("asset_info", assetInfo(task, result));
            // a recognition's result: the characters found (PhotoRoutes)
            if (task.params.has("subject_num")) info.add("subject_num", task.params.get("subject_num"));
            infos.add(info);
        }
        json.add("task_infos", infos);
        JsonArray works = new JsonArray();
        JsonObject work = new JsonObject();
        work.addProperty("alg_code", task.taskType);
        work.addProperty("params", task.params.toString());
        works.add(work);
        json.add("works", works);
        return json;
    }

    private JsonObject assetInfo(Task task, Result result) {
        String url = fileUrl(result.fileName);
        JsonObject asset = new JsonObject();
        asset.addProperty("file_id", result.fileName);
        asset.addProperty("asset_name", result.fileName);
        asset.addProperty("cover", task.category == 1 ? url : fileUrl(result.id + "_cover.png"));
        asset.addProperty("download_url", url);
        JsonObject size = new JsonObject();
        int[] made = size(task);
        size.addProperty("width", made[0]);
        size.addProperty("height", made[1]);
        if (task.category == 1) {
            asset.add("image_media_metadata", size);
        } else {
            size.addProperty("duration", 1);
            asset.add("video_media_metadata", size);
        }
        return asset;
    }

    private String fileUrl(String name) {
        return server.baseUrl() + "/v1/skymedia/task/file/" + name;
    }

    private Object download(StubServer.Request request) {
        Task task = task(request);
        String id = request.bodyString("task_info_id", "");
        synchronized (this) {
            Result result = task.results.stream().filter(it -> it.id.equals(id)).findFirst()
                    .orElseThrow(() -> new StubServer.ApiError(404, "no result " + id));
            if (result.fileName == null) throw new StubServer.ApiError(400, "the result is not ready");
            boolean ready = result.prepared;
            result.prepared = true;
            return Map.of("download_url", ready ? fileUrl(result.fileName) : "");
        }
    }

    private synchronized Object interact(StubServer.Request request) {
        String action = request.bodyString("interact", "");
        interacted = true;
        for (JsonElement element : array(request, "tasks")) {
            JsonObject body = element.getAsJsonObject();
            Task task = tasks.get(body.get("task_id").getAsString());
            if (task == null) continue;
            String infoId = body.get("task_info_id").getAsString();
            task.results.stream().filter(result -> result.id.equals(infoId)).findFirst().ifPresent(result -> {
                switch (action) {
                    case "star":
                        result.star = true;
                        break;
                    case "unstar":
                        result.star = false;
                        break;
                    case "delete":
                        task.results.remove(result);
                        break;
                    default:
                        result.interact = action.trim();
                }
            });
            if (task.results.isEmpty()) tasks.remove(task.id);
        }
        return "";
    }

    private Object shareInfo(StubServer.Request request) {
        String shareId = request.params.get("share_id");
        Task task = tasks.values().stream().filter(it -> shareId.equals(it.shareId)).findFirst()
                .orElseThrow(() -> new StubServer.ApiError(404, "no share " + shareId));
        JsonObject data = new JsonObject();
        data.addProperty("task_id", task.id);
        data.add("task_info", json(task).getAsJsonArray("task_infos").get(0));
        return data;
    }

    private Object keep(StubServer.Request request) {
        synchronized (reports) {
            reports.add(request.body);
        }
        return "";
    }

    private Object savePrompt(String id, StubServer.Request request) {
        synchronized (prompts) {
            String promptId = id == null ? "prompt_" + nextId.getAndIncrement() : id;
            if (id != null && !prompts.containsKey(id)) throw new StubServer.ApiError(404, "no prompt " + id);
            JsonObject prompt = new JsonObject();
            prompt.addProperty("prompt_id", promptId);
            prompt.addProperty("name", request.bodyString("name", ""));
            prompt.addProperty("prompt", request.bodyString("prompt", ""));
            prompts.remove(promptId);
            prompts.put(promptId, prompt);
            return "";
        }
    }

    private Object listPrompts(StubServer.Request request) {
        int page = Integer.parseInt(request.bodyString("page", "1"));
        int size = Integer.parseInt(request.bodyString("page_size", "20"));
        String query = request.bodyString("query", "");
        List<JsonObject> found;
        synchronized (prompts) {
            found = new ArrayList<>(prompts.values());
        }
        java.util.Collections.reverse(found);
        found.removeIf(prompt -> !query.isEmpty() && !(prompt.get("name").getAsString() + prompt.get("prompt").getAsString()).contains(query));
        Map<String, Object> data = new HashMap<>();
        data.put("list", found.stream().skip((long) (page - 1) * size).limit(size).collect(Collectors.toList()));
        data.put("total", found.size());
        return data;
    }

    private static JsonArray array(StubServer.Request request, String name) {
        JsonElement value = request.body.isJsonObject() ? request.body.getAsJsonObject().get(name) : null;
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject parse(String text) {
        try {
            JsonElement json = JsonParser.parseString(text);
            return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    // ---- the result files: plain media made here

    static final int WIDTH = 64;
    static final int HEIGHT = 64;

    /**
     * The size of [task]'s results: its `ratio` param ("9:16") or, for a picture, its `width` and `height`, at
     * that exact ratio with the long side 64 (the largest exact size below it when 64 doesn't divide: 3:2 is
     * 63x42); 64x64 without them ("original").
     */
    private static int[] size(Task task) {
        JsonElement ratio = task.params.get("ratio");
        String[] parts = ratio != null && ratio.isJsonPrimitive() ? ratio.getAsString().split(":") : new String[0];
        if (parts.length == 2 && parts[0].matches("\\d+") && parts[1].matches("\\d+")) {
            return size(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
        }
        if (task.category == 1 && task.params.has("width") && task.params.has("height")) {
            return size(task.params.get("width").getAsInt(), task.params.get("height").getAsInt());
        }
        return new int[] {WIDTH, HEIGHT};
    }

    private static int[] size(int width, int height) {
        if (width <= 0 || height <= 0) return new int[] {WIDTH, HEIGHT};
        int gcd = BigInteger.valueOf(width).gcd(BigInteger.valueOf(height)).intValue();
        int longSide = Math.max(width, height), scale = WIDTH / (longSide / gcd);
        // a ratio with no exact size that small (1000:999) gets the nearest one
        return scale > 0 ? new int[] {width / gcd * scale, height / gcd * scale}
                : new int[] {Math.max(1, WIDTH * width / longSide), Math.max(1, WIDTH * height / longSide)};
    }

    /** Makes the file of [result] (and a cover image for video and audio), of the task's size; its name. */
    private String makeFile(Task task, Result result) {
        Color color = Color.getHSBColor((task.order * 0.17f) % 1f, 0.6f, 0.9f);
        int[] size = size(task);
        byte[] image = png(color, size[0], size[1]);
        if (task.category == 1) {
            files.put(result.id + ".png", image);
            return result.id + ".png";
        }
        files.put(result.id + "_cover.png", image);
        if (task.category == 3) {
            files.put(result.id + ".wav", wav(220 + 40 * (int) (task.order % 10)));
            return result.id + ".wav";
        }
        files.put(result.id + ".avi", avi(jpeg(color, size[0], size[1]), size[0], size[1]));
        return result.id + ".avi";
    }

    private static BufferedImage image(Color color, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) image.setRGB(x, y, color.getRGB());
        }
        return image;
    }

    static byte[] png(Color color) {
        return png(color, WIDTH, HEIGHT);
    }

    static byte[] png(Color color, int width, int height) {
        return encode(image(color, width, height), "png");
    }

    static byte[] jpeg(Color color) {
        return jpeg(color, WIDTH, HEIGHT);
    }

    static byte[] jpeg(Color color, int width, int height) {
        return encode(image(color, width, height), "jpg");
    }

    private static byte[] encode(BufferedImage image, String format) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, format, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** One second of a sine tone of [hertz], 8 kHz 16-bit mono PCM. */
    static byte[] wav(int hertz) {
        int rate = 8000;
        ByteBuffer data = ByteBuffer.allocate(rate * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < rate; i++) data.putShort((short) (Math.sin(2 * Math.PI * hertz * i / rate) * 8000));
        ByteBuffer wav = ByteBuffer.allocate(44 + rate * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + rate * 2).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2)
                .putShort((short) 16).put("data".getBytes()).putInt(rate * 2).put(data.array());
        return wav.array();
    }

    /** A one-second Motion-JPEG AVI clip of 5 frames of [frame] (64x64). */
    static byte[] avi(byte[] frame) {
        return avi(frame, WIDTH, HEIGHT);
    }

    /** The same of a [width] x [height] frame. */
    static byte[] avi(byte[] frame, int width, int height) {
        int frames = 5;
        int pad = frame.length % 2;
        int chunk = 8 + frame.length + pad;
        int movi = 4 + frames * chunk;
        int idx = 16 * frames;
        int strl = 4 + (8 + 56) + (8 + 40);
        int hdrl = 4 + (8 + 56) + (8 + strl);
        ByteBuffer b = ByteBuffer.allocate(12 + 8 + hdrl + 8 + movi + 8 + idx).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(b.capacity() - 8).put("AVI ".getBytes());
        b.put("LIST".getBytes()).putInt(hdrl).put("hdrl".getBytes());
        b.put("avih".getBytes()).putInt(56).putInt(200_000).putInt(frame.length * 5).putInt(0).putInt(0x10)
                .putInt(frames).putInt(0).putInt(1).putInt(frame.length + pad).putInt(width).putInt(height)
                .putInt(0).putInt(0).putInt(0).putInt(0);
        b.put("LIST".getBytes()).putInt(strl).put("strl".getBytes());
        b.put("strh".getBytes()).putInt(56).put("vids".getBytes()).put("MJPG".getBytes()).putInt(0).putInt(0)
                .putInt(0).putInt(1).putInt(frames).putInt(0).putInt(frames).putInt(frame.length + pad).putInt(-1)
                .putInt(0).putShort((short) 0).putShort((short) 0).putShort((short) width).putShort((short) height);
        b.put("strf".getBytes()).putInt(40).putInt(40).putInt(width).putInt(height).putShort((short) 1)
                .putShort((short) 24).put("MJPG".getBytes()).putInt(width * height * 3).putInt(0).putInt(0)
                .putInt(0).putInt(0);
        b.put("LIST".getBytes()).putInt(movi).put("movi".getBytes());
        for (int i = 0; i < frames; i++) {
            b.put("00dc".getBytes()).putInt(frame.length).put(frame);
            if (pad == 1) b.put((byte) 0);
        }
        b.put("idx1".getBytes()).putInt(idx);
        for (int i = 0; i < frames; i++) {
            b.put("00dc".getBytes()).putInt(0x10).putInt(4 + i * chunk).putInt(frame.length);
        }
        return b.array();
    }
}
