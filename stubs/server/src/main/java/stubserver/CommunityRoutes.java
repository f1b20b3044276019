// Stand-in server routes for the community (home, inspiration) and the profiles (mine): the works, their
// categories, likes, follows, profiles, incentives and the personalised-recommendation switch.
// State per server, in memory. At start it holds a few plain works of two seed creators (each work an
// image the server makes and serves); works that a user publishes (POST /stub/community/work, as the
// publish flow of the task results would) join them, first under review, then published by
// POST /stub/community/approve. Calls answer for the account of `Authorization: Bearer <token>`
// (AccountRoutes); the ones that change something need it (401 otherwise).
//   GET  /v1/skymedia/crc/category/tree            {list: [root categories with their children (tabs)]}
//   POST /v1/skymedia/crc/resource/list            {page, page_size, category_id, type, keyword}: the
//        published works of the category (all when none), newest first; "3" (recommended) ranks by likes
//        when the user's personalised switch is on
//   GET  /v1/skymedia/crc/resource/info?id=         one work
//   GET  /v1/skymedia/crc/banner_list?type=        the inspiration banners
//   POST /v1/skymedia/crc/assets/likes/action      {produce_id, like_status 1 like / 2 unlike}
//   POST /v1/skymedia/crc/user/follows/action      {wsid, follow_status 1 follow / 2 unfollow}
//   POST /v1/skymedia/crc/user/fans, /crc/user/follows  {page, page_size}: the users, with follow state
//   POST /v1/skymedia/crc/assets/share             {id}: {share_url}
//   GET  /v1/skymedia/crc/assets/download?id=       {download_url}: the work's file (clip, sound or picture)
//   POST /v1/skymedia/ai/file-sign-url             {uris}: {sign_url, meta_info: {image: {width, height}}} of the
//        first stored file (a video work's first frame is its picture)
//   POST /v1/skymedia/crc/assets/delete            {id}: the user's own work only
//   GET  /v1/skymedia/crc/assets/auditing/{task_id}/info  the user's work of that task
//   GET|POST /v1/skymedia/user_behavior            {is_opened, personalized_recommend}; POST sets it
//   POST /v1/skymedia/crc/user/info                {wsid}: the profile (0 or none: the user's own)
//   POST /v1/skymedia/crc/user/update              {nick_name, description, avatar}; an empty nick_name fails
//   POST /v1/skymedia/crc/assets/me                {wsid, page, page_size}: the profile's published works
//   POST /v1/skymedia/crc/assets/likes             {page, page_size}: the works the user liked
//   POST /v1/skymedia/crc/assets/auditing/list     {page, page_size}: the user's works under review
//   POST /v1/skymedia/crc/user/incentive           the credits from published works and likes received
//   POST /v1/skymedia/redeem-code/redeem           {code}: a code set by POST /stub/community/redeem-code,
//        good once, adds its points to the account's credits and answers what it gave ("100 credits");
//        any other fails with 260001
//   POST /api/v1/prodweb/message/exist/unread      {existUnread, totalUnreadCount}: new followers and likes
// Config tmai_community (both config languages): the community's QR code (a plain image the server serves)
// and its invite link, {qrcodeUrl, inviteUrl}; POST /stub/config replaces it.
// Admin: POST /stub/community/work {uid, title, out_file_type, prompt}  a work of the user, under review
//        POST /stub/community/approve {id}  publishes it; POST /stub/community/redeem-code {code, points}
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import javax.imageio.ImageIO;

public final class CommunityRoutes {
    static final int NOT_SIGNED_IN = 401;
    static final int NOT_FOUND = 404;
    static final int EMPTY_NICKNAME = 260002;
    static final int WRONG_REDEEM_CODE = 260001;
    static final String AI_TAB = "melremex_app_aieffect_video";
    static final String INSPIRATION_TAB = "melremex_app_linggan";

    private static final class Work {
        final String id;
        final long author;
        final String title;
        final int outFileType;
        final String prompt;
        final String categoryId;
        final long created;
        final String taskId;
        int status;
        final Set<Long> likes = ConcurrentHashMap.newKeySet();

        Work(String id, long author, String title, int outFileType, String prompt, String categoryId, long created, int status) {
            this.id = id;
            this.author = author;
            this.title = title;
            this.outFileType = outFileType;
            this.prompt = prompt;
            this.categoryId = categoryId;
            this.created = created;
            this.taskId = "task_" + id;
            this.status = status;
        }
    }

    private static final class Profile {
        String nickname;
        String description = "";
        String avatar = "";
        boolean personalized = true;
    }

    private final StubServer server;
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final Map<String, Work> works = new ConcurrentHashMap<>();
    private final Map<Long, Profile> profiles = new ConcurrentHashMap<>();
    private final Map<Long, Set<Long>> follows = new ConcurrentHashMap<>();
    private final Map<String, Integer> redeemCodes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private CommunityRoutes(StubServer server) {
        this.server = server;
    }

    public static void register(StubServer server) {
        CommunityRoutes routes = new CommunityRoutes(server);
        routes.seed();
        routes.routes();
    }

    private void seed() {
        profile(1).nickname = "Aurora";
        profile(2).nickname = "Pixel Fox";
        add(1, "Sunset over the sea", 3, "a quiet sunset over the sea", "ai_trending", 0);
        add(2, "City lights", 1, "a city at night, neon lights, rain", "ai_trending", 0);
        add(1, "Forest song", 2, "calm forest music with birds", "ai_new", 0);
        add(2, "Paper boat", 3, "a paper boat on a puddle", "ai_new", 0);
        files.put("community_qrcode.png", png(Color.BLACK));
        for (String lang : new String[] {"en-us", "zh-cn"}) {
            server.putConfig("tmai_community", "sys", lang, "{\"qrcodeUrl\":\"{base}/v1/skymedia/crc/assets/file/community_qrcode.png\","
                    + "\"inviteUrl\":\"{base}/community/invite\"}");
        }
    }

    private Work add(long author, String title, int outFileType, String prompt, String categoryId, int status) {
        int n = nextId.getAndIncrement();
        Work work = new Work("w" + n, author, title, outFileType, prompt, categoryId, n, status);
        works.put(work.id, work);
        Color color = new Color(40 + (n * 53) % 200, 60 + (n * 97) % 180, 90 + (n * 31) % 160);
        files.put(work.id + ".png", png(color));
        if (outFileType == 1) files.put(work.id + ".avi", TaskRoutes.avi(TaskRoutes.jpeg(color)));
        if (outFileType == 2) files.put(work.id + ".wav", TaskRoutes.wav(220 + 40 * n));
        return work;
    }

    private Profile profile(long uid) {
        return profiles.computeIfAbsent(uid, key -> {
            Profile made = new Profile();
            String name = AccountRoutes.nickname(server, key);
            made.nickname = name != null ? name : "User" + key;
            return made;
        });
    }

    private Long viewer(StubServer.Request request) {
        return AccountRoutes.signedIn(server, request);
    }

    private long user(StubServer.Request request) {
        Long uid = viewer(request);
        if (uid == null) throw new StubServer.ApiError(NOT_SIGNED_IN, "Please log in");
        return uid;
    }

    private void routes() {
        String base = "/v1/skymedia";
        server.route("GET", base + "/crc/category/tree", request -> Map.of("list", categories()));
        server.route("POST", base + "/crc/resource/list", this::feed);
        server.route("GET", base + "/crc/resource/info", request -> json(work(request.query.get("id")), viewer(request)));
        server.route("GET", base + "/crc/banner_list", request -> banners());
        server.route("POST", base + "/crc/assets/likes/action", request -> {
            long uid = user(request);
            Work work = work(request.bodyString("produce_id", ""));
            if ("2".equals(request.bodyString("like_status", "1"))) work.likes.remove(uid); else work.likes.add(uid);
            return "ok";
        });
        server.route("POST", base + "/crc/user/follows/action", request -> {
            long uid = user(request);
            long wsid = Long.parseLong(request.bodyString("wsid", "0"));
            Set<Long> set = follows.computeIfAbsent(uid, key -> ConcurrentHashMap.newKeySet());
            if ("2".equals(request.bodyString("follow_status", "1"))) set.remove(wsid); else if (wsid != uid) set.add(wsid);
            return "ok";
        });
        server.route("POST", base + "/crc/user/fans", request -> users(request, true));
        server.route("POST", base + "/crc/user/follows", request -> users(request, false));
        server.route("POST", base + "/crc/assets/share", request ->
                Map.of("share_url", server.baseUrl() + "/share/" + work(request.bodyString("id", "")).id));
        server.route("GET", base + "/crc/assets/download", request ->
                Map.of("download_url", fileUrl(mediaFile(work(request.query.get("id"))))));
        server.route("GET", base + "/crc/assets/file/{name}", request -> {
            byte[] bytes = files.get(request.params.get("name"));
            if (bytes == null) throw new StubServer.ApiError(NOT_FOUND, "No such file");
            String name = request.params.get("name");
            return new StubServer.Raw(name.endsWith(".png") ? "image/png" : name.endsWith(".wav") ? "audio/wav" : "video/x-msvideo", bytes);
        });
        server.route("POST", base + "/ai/file-sign-url", request -> {
            JsonElement uris = request.body.isJsonObject() ? request.body.getAsJsonObject().get("uris") : null;
            String uri = uris != null && uris.isJsonArray() && uris.getAsJsonArray().size() > 0 ? uris.getAsJsonArray().get(0).getAsString() : "";
            byte[] bytes = files.get(uri);
            if (bytes == null) throw new StubServer.ApiError(NOT_FOUND, "No such file");
            BufferedImage image;
            try {
                image = ImageIO.read(new java.io.ByteArrayInputStream(bytes));
            } catch (IOException e) {
                throw new StubServer.ApiError(NOT_FOUND, "Not a picture");
            }
            return Map.of("sign_url", fileUrl(uri), "meta_info", Map.of("image", Map.of("width", image.getWidth(), "height", image.getHeight())));
        });
        server.route("POST", base + "/crc/assets/delete", request -> {
            long uid = user(request);
            Work work = work(request.bodyString("id", ""));
            if (work.author != uid) throw new StubServer.ApiError(NOT_FOUND, "No such work");
            works.remove(work.id);
            return "ok";
        });
        server.route("GET", base + "/crc/assets/auditing/{task_id}/info", request -> {
            long uid = user(request);
            return works.values().stream().filter(w -> w.author == uid && w.taskId.equals(request.params.get("task_id")))
                    .findFirst().map(w -> json(w, uid)).orElseThrow(() -> new StubServer.ApiError(NOT_FOUND, "No such work"));
        });
        server.route("GET", base + "/user_behavior", request -> behavior(viewer(request)));
        server.route("POST", base + "/user_behavior", request -> {
            long uid = user(request);
            profile(uid).personalized = "1".equals(request.bodyString("personalized_recommend", "1"));
            return behavior(uid);
        });
        server.route("POST", base + "/crc/user/info", request -> {
            Long viewer = viewer(request);
            long wsid = Long.parseLong(request.bodyString("wsid", "0"));
            if (wsid == 0) wsid = user(request);
            return userInfo(wsid, viewer);
        });
        server.route("POST", base + "/crc/user/update", request -> {
            Profile profile = profile(user(request));
            String nickname = request.bodyString("nick_name", null);
            if (nickname != null) {
                if (nickname.trim().isEmpty()) throw new StubServer.ApiError(EMPTY_NICKNAME, "The nickname can't be empty");
                profile.nickname = nickname.trim();
                AccountRoutes.setNickname(server, user(request), profile.nickname);
            }
            String description = request.bodyString("description", null);
            if (description != null) profile.description = description;
            String avatar = request.bodyString("avatar", null);
            if (avatar != null) profile.avatar = avatar;
            return "ok";
        });
        server.route("POST", base + "/crc/assets/me", request -> {
            Long viewer = viewer(request);
            long wsid = Long.parseLong(request.bodyString("wsid", "0"));
            long author = wsid == 0 ? user(request) : wsid;
            return page(request, works.values().stream().filter(w -> w.author == author && w.status == 0), viewer, "");
        });
        server.route("POST", base + "/crc/assets/likes", request -> {
            long uid = user(request);
            return page(request, works.values().stream().filter(w -> w.likes.contains(uid)), uid, "");
        });
        server.route("POST", base + "/crc/assets/auditing/list", request -> {
            long uid = user(request);
            return page(request, works.values().stream().filter(w -> w.author == uid && w.status == 1), uid, "");
        });
        server.route("POST", base + "/crc/user/incentive", request -> {
            long uid = user(request);
            long published = works.values().stream().filter(w -> w.author == uid && w.status == 0).count();
            long likes = works.values().stream().filter(w -> w.author == uid).mapToLong(w -> w.likes.size()).sum();
            List<Map<String, Object>> list = List.of(
                    Map.of("title", "Published works", "count", published, "point", published * 10),
                    Map.of("title", "Likes received", "count", likes, "point", likes));
            return Map.of("all_point", published * 10 + likes, "list", list);
        });
        server.route("POST", base + "/redeem-code/redeem", request -> {
            long uid = user(request);
            Integer points = redeemCodes.remove(request.bodyString("code", ""));
            if (points == null) throw new StubServer.ApiError(WRONG_REDEEM_CODE, "This code is not valid");
            AccountRoutes.addCredits(server, uid, points);
            return points + " credits";
        });
        server.route("POST", "/api/v1/prodweb/message/exist/unread", request -> {
            long uid = user(request);
            long fans = follows.values().stream().filter(s -> s.contains(uid)).count();
            return Map.of("existUnread", fans > 0 ? 1 : 0, "totalUnreadCount", fans);
        });
        server.route("POST", "/stub/community/work", request -> {
            Work work = add(Long.parseLong(request.bodyString("uid", "0")), request.bodyString("title", "My work"),
                    Integer.parseInt(request.bodyString("out_file_type", "3")), request.bodyString("prompt", ""),
                    request.bodyString("category_id", "ai_new"), 1);
            return Map.of("id", work.id);
        });
        server.route("POST", "/stub/community/approve", request -> {
            work(request.bodyString("id", "")).status = 0;
            return "ok";
        });
        server.route("POST", "/stub/community/redeem-code", request -> {
            redeemCodes.put(request.bodyString("code", ""), Integer.parseInt(request.bodyString("points", "0")));
            return "ok";
        });
    }

    /** The app's root holds the inspiration category, whose children are its tabs; the AI tab is a root. */
    private static List<Map<String, Object>> categories() {
        Map<String, Object> inspiration = category("2", INSPIRATION_TAB, "Inspiration", List.of(
                tab("", "melremex_app_linggan_all", "All", 1),
                tab("", "melremex_app_linggan_recommend", "For you", 3),
                tab("ai_trending", "melremex_app_linggan_trending", "Trending", 1),
                tab("ai_new", "linggan_new", "New", 2)));
        return List.of(
                category("0", "melremex_app", "App", List.of(inspiration)),
                category("1", AI_TAB, "AI effects", List.of(
                        tab("ai_trending", "melremex_app_shouye_trending", "Trending", 1),
                        tab("ai_new", "ai_new", "New", 2))));
    }

    private static Map<String, Object> category(String id, String slug, String title, List<Map<String, Object>> children) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", id);
        map.put("slug", slug);
        map.put("title", title);
        map.put("bind_res_type", "1,2,3");
        map.put("children", children);
        return map;
    }

    private static Map<String, Object> tab(String id, String slug, String title, int type) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", id);
        map.put("slug", slug);
        map.put("title", title);
        map.put("type", type);
        map.put("bind_res_type", "1,2,3");
        return map;
    }

    private List<Map<String, Object>> banners() {
        List<Map<String, Object>> list = new ArrayList<>();
        works.values().stream().filter(w -> w.status == 0).sorted(Comparator.comparingLong((Work w) -> w.created).reversed())
                .limit(1).forEach(w -> {
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", 1);
                    map.put("name", w.title);
                    map.put("img", fileUrl(w.id + ".png"));
                    map.put("jump_type", 1);
                    map.put("jump_content", "melremex://inspiration_work_detail?sid=" + w.id);
                    list.add(map);
                });
        return list;
    }

    private Object feed(StubServer.Request request) {
        Long viewer = viewer(request);
        String category = request.bodyString("category_id", "");
        String type = request.bodyString("type", "");
        boolean ranked = "3".equals(type) && (viewer == null || profile(viewer).personalized);
        var stream = works.values().stream().filter(w -> w.status == 0 && (category.isEmpty() || w.categoryId.equals(category)));
        if (ranked) {
            List<Work> sorted = stream.sorted(Comparator.comparingInt((Work w) -> w.likes.size()).reversed()
                    .thenComparing(Comparator.comparingLong((Work w) -> w.created).reversed())).toList();
            return page(request, sorted.stream(), viewer, "recommend");
        }
        return page(request, stream, viewer, "latest");
    }

    private Map<String, Object> page(StubServer.Request request, java.util.stream.Stream<Work> stream, Long viewer, String algorithm) {
        int page = Math.max(1, Integer.parseInt(request.bodyString("page", "1")));
        int size = Math.max(1, Integer.parseInt(request.bodyString("page_size", "20")));
        List<Work> all = stream.sorted(algorithm.equals("recommend") ? (a, b) -> 0
                : Comparator.comparingLong((Work w) -> w.created).reversed()).toList();
        JsonArray list = new JsonArray();
        all.stream().skip((long) (page - 1) * size).limit(size).forEach(w -> list.add(json(w, viewer)));
        Map<String, Object> data = new HashMap<>();
        data.put("list", list);
        data.put("current_page", page);
        data.put("per_page", size);
        data.put("total", all.size());
        data.put("algorithm", algorithm);
        data.put("track", Map.of("version", algorithm));
        return data;
    }

    private Work work(String id) {
        Work work = id == null ? null : works.get(id);
        if (work == null) throw new StubServer.ApiError(NOT_FOUND, "No such work");
        return work;
    }

    private JsonObject json(Work w, Long viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", w.id);
        o.addProperty("slug", w.id);
        o.addProperty("title", w.title);
        o.addProperty("description", w.prompt);
        o.addProperty("type", w.outFileType);
        o.addProperty("status", w.status);
        o.addProperty("out_file_type", w.outFileType);
        o.addProperty("thumbnail_url", fileUrl(w.id + ".png"));
        o.addProperty("preview_url", fileUrl(w.id + ".png"));
        o.addProperty("task_id", w.taskId);
        JsonObject author = new JsonObject();
        author.addProperty("wsid", w.author);
        author.addProperty("nick_name", profile(w.author).nickname);
        author.addProperty("avatar", profile(w.author).avatar);
        author.addProperty("follow_status", viewer != null && isFollowing(viewer, w.author) ? 1 : 0);
        o.add("author_extra", author);
        JsonObject stat = new JsonObject();
        stat.addProperty("is_liked", viewer != null && w.likes.contains(viewer));
        o.add("behavior_stat", stat);
        JsonObject extra = new JsonObject();
        extra.addProperty("liked_count", w.likes.size());
        extra.addProperty("used_count", 0);
        o.add("behavior_extra", extra);
        JsonObject custom = new JsonObject();
        custom.addProperty("cover_width", 512);
        custom.addProperty("cover_height", 640);
        o.add("custom_param", custom);
        JsonArray aigc = new JsonArray();
        JsonObject config = new JsonObject();
        config.addProperty("alg_code", w.outFileType == 1 ? "melremex_image_to_video" : w.outFileType == 2 ? "melremex_text_to_music" : "melremex_text_to_image");
        JsonObject params = new JsonObject();
        params.addProperty("prompt", w.prompt);
        params.addProperty("ratio", "4:5");
        params.addProperty("resolution", "720p");
        params.addProperty("duration", 5);
        if (w.outFileType == 1) {
            // a video work was made from its first frame, the work's picture
            params.addProperty("first_image_uri", w.id + ".png");
            o.addProperty("play_url", fileUrl(w.id + ".avi"));
        }
        if (w.outFileType == 2) o.addProperty("audio_url", fileUrl(w.id + ".wav"));
        config.add("params", params);
        aigc.add(config);
        o.add("aigc_config", aigc);
        return o;
    }

    /** The stored file of a work: its clip, its sound or its picture. */
    private static String mediaFile(Work w) {
        return w.id + (w.outFileType == 1 ? ".avi" : w.outFileType == 2 ? ".wav" : ".png");
    }

    private boolean isFollowing(long follower, long followee) {
        Set<Long> set = follows.get(follower);
        return set != null && set.contains(followee);
    }

    private Map<String, Object> userInfo(long wsid, Long viewer) {
        Profile profile = profile(wsid);
        Map<String, Object> data = new HashMap<>();
        data.put("uid", wsid);
        data.put("nick_name", profile.nickname);
        data.put("description", profile.description);
        data.put("avatar", profile.avatar);
        int status = viewer != null && viewer == wsid ? -1
                : viewer != null && isFollowing(viewer, wsid) ? (isFollowing(wsid, viewer) ? 2 : 1) : 0;
        data.put("follow_status", status);
        data.put("fans_count", follows.values().stream().filter(s -> s.contains(wsid)).count());
        data.put("follow_count", follows.getOrDefault(wsid, Set.of()).size());
        data.put("liked_count", works.values().stream().filter(w -> w.author == wsid).mapToLong(w -> w.likes.size()).sum());
        data.put("used_count", 0);
        return data;
    }

    private Map<String, Object> users(StubServer.Request request, boolean fans) {
        long uid = user(request);
        List<Map<String, Object>> list = new ArrayList<>();
        if (fans) {
            follows.forEach((follower, set) -> {
                if (set.contains(uid)) list.add(userInfo(follower, uid));
            });
        } else {
            follows.getOrDefault(uid, Set.of()).forEach(followee -> list.add(userInfo(followee, uid)));
        }
        return Map.of("list", list, "total", list.size());
    }

    private Map<String, Object> behavior(Long uid) {
        boolean on = uid == null || profile(uid).personalized;
        return Map.of("is_opened", on, "personalized_recommend", on ? 1 : 0);
    }

    private String fileUrl(String name) {
        return server.baseUrl() + "/v1/skymedia/crc/assets/file/" + name;
    }

    private static byte[] png(Color color) {
        BufferedImage image = new BufferedImage(64, 80, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 80; y++) image.setRGB(x, y, color.getRGB());
        try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
