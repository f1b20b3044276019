// Stand-in server routes for the cloud drive the app uploads to and the content checks of uploads.
// State per server, in memory: the stored files.
//   POST /drive/v1/files?name=&folder=&space_id=   body: the file's bytes; stores it.
//        {file_id, name, download_url}
//   GET  /drive/v1/files?type=image|video&page=&page_size=   the stored files, newest first (upload history)
//        {list: [{asset_id, name, type, download_url, created_at}], count}
//   GET  /drive/v1/files/{file_id}/content           the stored bytes as they are (no envelope)
//   GET  /drive/v1/assets/{asset_id}                 a stored file as an asset {asset_id, name, type, download_url,
//        created_at}; other ids go on to the task store (its results are the drive's assets too)
//   POST /v1/skymedia/sensitive/image, /v1/skymedia/sensitive/video   {file_id, task_source}
//        {code, message, risk_label, risk_level, status}. The rule: a stored file whose name or
//        content holds the marker text "noncompliant" (any case) is non-compliant: code 5610,
//        risk level "high", status 2; any other file passes: code 0, status 1. An unknown
//        file_id fails with envelope code 404.
package stubserver;

import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class UploadRoutes {
    /** Marks a file as non-compliant when its name or content holds it. */
    public static final String MARKER = "noncompliant";
    static final int NON_COMPLIANT = 5610;

    private static final class StoredFile {
        final String name;
        final byte[] bytes;
        final String createdAt = java.time.OffsetDateTime.now(java.time.ZoneOffset.UTC)
                .truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString();

        StoredFile(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }

        /** "image", "video" or "audio" by the name's extension, else "file". */
        String type() {
            String type = URLConnection.guessContentTypeFromName(name);
            return type == null || !type.matches("(image|video|audio)/.*") ? "file" : type.substring(0, type.indexOf('/'));
        }
    }

    private final Map<String, StoredFile> files = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);

    private UploadRoutes() {}

    public static void register(StubServer server) {
        UploadRoutes routes = new UploadRoutes();
        server.route("POST", "/drive/v1/files", request -> routes.store(server, request));
        server.route("GET", "/drive/v1/files", request -> routes.list(server, request));
        server.route("GET", "/drive/v1/files/{file_id}/content", request -> {
            StoredFile file = routes.file(request.params.get("file_id"));
            String type = URLConnection.guessContentTypeFromName(file.name);
            return new StubServer.Raw(type == null ? "application/octet-stream" : type, file.bytes);
        });
        server.route("GET", "/drive/v1/assets/{asset_id}", request -> {
            String id = request.params.get("asset_id");
            StoredFile file = routes.files.get(id);
            return file == null ? StubServer.NEXT : Map.of("asset_id", id, "name", file.name, "type", file.type(),
                    "download_url", server.baseUrl() + "/drive/v1/files/" + id + "/content", "created_at", file.createdAt);
        });
        server.route("POST", "/v1/skymedia/sensitive/image", routes::check);
        server.route("POST", "/v1/skymedia/sensitive/video", routes::check);
    }

    private Object store(StubServer server, StubServer.Request request) {
        String id = "file_" + nextId.getAndIncrement();
        String name = request.query.getOrDefault("name", id);
        files.put(id, new StoredFile(name, request.raw));
        Map<String, Object> data = new HashMap<>();
        data.put("file_id", id);
        data.put("name", name);
        data.put("download_url", server.baseUrl() + "/drive/v1/files/" + id + "/content");
        return data;
    }

    private Object list(StubServer server, StubServer.Request request) {
        String type = request.query.getOrDefault("type", "");
        int page = Integer.parseInt(request.query.getOrDefault("page", "1"));
        int size = Integer.parseInt(request.query.getOrDefault("page_size", "30"));
        List<Map<String, Object>> found = new ArrayList<>();
        files.entrySet().stream()
                .filter(entry -> type.isEmpty() || type.equals(entry.getValue().type()))
                .sorted(Comparator.comparingInt((Map.Entry<String, StoredFile> entry) -> Integer.parseInt(entry.getKey().substring(5))).reversed())
                .forEach(entry -> {
                    Map<String, Object> asset = new HashMap<>();
                    asset.put("asset_id", entry.getKey());
                    asset.put("name", entry.getValue().name);
                    asset.put("type", entry.getValue().type());
                    asset.put("download_url", server.baseUrl() + "/drive/v1/files/" + entry.getKey() + "/content");
                    asset.put("created_at", entry.getValue().createdAt);
                    found.add(asset);
                });
        Map<String, Object> data = new HashMap<>();
        data.put("list", found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size)));
        data.put("count", found.size());
        return data;
    }

    private StoredFile file(String id) {
        StoredFile file = files.get(id);
        if (file == null) throw new StubServer.ApiError(404, "no file " + id);
        return file;
    }

    private Object check(StubServer.Request request) {
        StoredFile file = file(request.bodyString("file_id", ""));
        String content = new String(file.bytes, StandardCharsets.ISO_8859_1);
        boolean marked = (file.name + content).toLowerCase(Locale.ROOT).contains(MARKER);
        Map<String, Object> data = new HashMap<>();
        data.put("code", marked ? NON_COMPLIANT : 0);
        data.put("message", marked ? "content not compliant" : "ok");
        data.put("risk_label", marked ? MARKER : "");
        data.put("risk_level", marked ? "high" : "none");
        data.put("status", marked ? 2 : 1);
        return data;
    }
}
