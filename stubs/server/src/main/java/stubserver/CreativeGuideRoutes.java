// Stand-in server routes for the creative wizard's chat (CreativeGuideApi; its interface is missing
// from the app, so the paths are the ones its view model implies). No model: a plain echo-style
// assistant whose answer is built from the question it got. State per server, in memory: each
// account's sessions (by its token) with their messages.
//   POST /v1/skymedia/creative-guide/chat {session_id, page_code, content, refer_files[{file_id}]}
//        answers in server-sent events, header Session-Id (a new session unless session_id names an
//        open one of the account): `data:<piece>` lines, a word a line every 50 ms, of
//        "<think>reasoning</think>answer" (a newline written as \n), then `data:[DONE]`. An empty
//        question or more than two pictures fail with code 400 (enveloped). The session keeps the
//        answer as far as it was sent, so a caller that stops reading ends it there.
//   GET  /v1/skymedia/creative-guide/session-list?page_code=&cursor_id=  {session_list
//        [{session_id, message_list (newest first)}], next_cursor_id}: the account's sessions of
//        the page, newest first, three a page, older than cursor_id when given; next_cursor_id is 0
//        when no older one is left.
//   POST /v1/skymedia/creative-guide/session/finish {session_id}  the next question starts a new one
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CreativeGuideRoutes {
    static final int PAGE_SIZE = 3;
    static final long PIECE_DELAY_MS = 50;

    private static final class Session {
        final long id;
        final String owner;
        final String pageCode;
        final List<JsonObject> messages = new ArrayList<>();
        boolean finished;

        Session(long id, String owner, String pageCode) {
            this.id = id;
            this.owner = owner;
            this.pageCode = pageCode;
        }
    }

    private final StubServer server;
    private final List<Session> sessions = new ArrayList<>();
    private long nextId = 1;

    private CreativeGuideRoutes(StubServer server) {
        this.server = server;
    }

    public static void register(StubServer server) {
        new CreativeGuideRoutes(server).routes();
    }

    private void routes() {
        String base = "/v1/skymedia/creative-guide";
        server.route("POST", base + "/chat", this::chat);
        server.route("GET", base + "/session-list", this::sessionList);
        server.route("POST", base + "/session/finish", request -> {
            synchronized (sessions) {
                Session session = find(request, request.bodyString("session_id", ""));
                if (session != null) session.finished = true;
            }
            return null;
        });
    }

    private Object chat(StubServer.Request request) {
        String question = request.bodyString("content", "").trim();
        String pageCode = request.bodyString("page_code", "");
        JsonArray files = request.body.getAsJsonObject().has("refer_files")
                ? request.body.getAsJsonObject().getAsJsonArray("refer_files") : new JsonArray();
        if (question.isEmpty()) throw new StubServer.ApiError(400, "Please enter a question");
        if (files.size() > 2) throw new StubServer.ApiError(400, "At most two pictures");
        Session session;
        synchronized (sessions) {
            session = find(request, request.bodyString("session_id", ""));
            if (session == null || session.finished || !session.pageCode.equals(pageCode)) {
                session = new Session(nextId++, owner(request), pageCode);
                sessions.add(session);
            }
            JsonObject asked = message("user", question);
            if (files.size() > 0) {
                JsonObject modal = new JsonObject();
                JsonArray content = new JsonArray();
                for (JsonElement file : files) {
                    JsonObject picture = new JsonObject();
                    picture.add("file_id", file.getAsJsonObject().get("file_id"));
                    content.add(picture);
                }
                modal.add("content", content);
                asked.add("modal_content", modal);
            }
            session.messages.add(asked);
        }
        String think = "The idea is \"" + question + "\" for " + pageCode + ", with " + files.size()
                + " picture(s). Keep its subject, then add the scene, the light and the camera.";
        String text = question + (files.size() > 0 ? ", as in the reference picture(s)" : "")
                + ", a detailed scene in soft natural light,\nfilmed with a slow push-in.";
        String[] pieces = ("<think>" + think + "</think>" + text).split("(?<= )");
        JsonObject answer = message("assistant", "");
        synchronized (sessions) {
            session.messages.add(answer);
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("Session-Id", String.valueOf(session.id));
        return new StubServer.Streamed("text/event-stream", headers, out -> {
            StringBuilder sent = new StringBuilder();
            for (String piece : pieces) {
                out.write(("data:" + piece.replace("\n", "\\n") + "\n\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
                keep(answer, sent.append(piece).toString());
                sleep();
            }
            out.write("data:[DONE]\n\n".getBytes(StandardCharsets.UTF_8));
            out.flush();
        });
    }

    /** The answer as far as it was sent: its reasoning and its text. */
    private void keep(JsonObject answer, String sent) {
        String body = sent.startsWith("<think>") ? sent.substring("<think>".length()) : sent;
        int end = body.indexOf("</think>");
        synchronized (sessions) {
            answer.addProperty("reason_content", end < 0 ? body : body.substring(0, end));
            answer.addProperty("content", end < 0 ? "" : body.substring(end + "</think>".length()));
        }
    }

    private Object sessionList(StubServer.Request request) {
        String owner = owner(request);
        String pageCode = request.query.getOrDefault("page_code", "");
        String cursor = request.query.get("cursor_id");
        long before = cursor == null || cursor.isEmpty() ? Long.MAX_VALUE : Long.parseLong(cursor);
        List<Session> older = new ArrayList<>();
        synchronized (sessions) {
            for (int i = sessions.size() - 1; i >= 0; i--) {
                Session session = sessions.get(i);
                if (session.owner.equals(owner) && session.pageCode.equals(pageCode) && session.id < before) older.add(session);
            }
            JsonArray list = new JsonArray();
            for (Session session : older.subList(0, Math.min(PAGE_SIZE, older.size()))) {
                JsonObject item = new JsonObject();
                item.addProperty("session_id", String.valueOf(session.id));
                JsonArray messages = new JsonArray();
                for (int i = session.messages.size() - 1; i >= 0; i--) messages.add(session.messages.get(i).deepCopy());
                item.add("message_list", messages);
                list.add(item);
            }
            JsonObject page = new JsonObject();
            page.add("session_list", list);
            page.addProperty("next_cursor_id", older.size() > PAGE_SIZE ? older.get(PAGE_SIZE - 1).id : 0);
            return page;
        }
    }

    private Session find(StubServer.Request request, String id) {
        for (Session session : sessions) {
            if (String.valueOf(session.id).equals(id) && session.owner.equals(owner(request))) return session;
        }
        return null;
    }

    private static String owner(StubServer.Request request) {
        String header = request.header("Authorization");
        return header == null ? "" : header;
    }

    private static JsonObject message(String role, String content) {
        JsonObject message = new JsonObject();
        message.addProperty("role", role);
        message.addProperty("content", content);
        return message;
    }

    private static void sleep() throws IOException {
        try {
            Thread.sleep(PIECE_DELAY_MS);
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }
}
