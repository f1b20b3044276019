// Stand-in server routes for the audio creators, in memory. Every create call hands its body to the task
// store (TaskRoutes.addTask), which follows the task to a made result file.
//   POST /v1/skymedia/ai/text-to-music   {prompt, duration, qty, ...}  {task_id}: an audio task (3)
//   POST /v1/skymedia/ai/text-to-sfx     {prompt, duration, qty, ...}  {task_id}: an audio task (3)
//   POST /v1/skymedia/ai/video-soundtrack {file_id, prompt, ...}       {task_id}: a video task (2)
//   POST /v1/skymedia/ai/text-to-speech  {text, voice_id, ...}         {task_id}: an audio task (3); the
//        voice must be a preset one or a finished clone
// A create call without its prompt (or, for the soundtrack, its video; for speech, its text) is refused
// with code 400. Each is charged its credits (MemberRoutes.charge; 744502 when too few).
//   GET  /v1/skymedia/ai/text-to-speech/voice/list?pid=&platform_id=  {list}: the preset voices, each in
//        Chinese (zh-CN) and English (en-US), with a sample made for each
//   GET  /v1/skymedia/ai/text-to-speech/voice?tpl_id=&speech_rate=&pitch_rate=&voice_style=  {url} of a
//        sample at those rates
//   GET  /v1/skymedia/ai/text-to-speech/sample/{name}  a made sample (audio/wav, no envelope)
//   POST /v1/skymedia/check-language {text}  [{lang_code, ratio}]: the scripts the text's letters are in
//        (Han zh-CN, Latin en-US, kana ja-JP, Hangul ko-KR, Cyrillic ru-RU, Arabic ar-SA), largest share
//        first; an empty text is refused with code 400
//   POST /v1/skymedia/ai/voice-clone {file_id, lang_code, text, name}  {task_id}: a clone of the uploaded
//        recording, made over the polls of its details (state 1, then 2, then 3 done)
//   GET  /v1/skymedia/ai/voice-clone-list  the clones, newest first; GET /v1/skymedia/voice-clone/{task_id}
//        one clone (a poll); DELETE /v1/skymedia/ai/voice-clone/{task_id} removes it
//   POST /drive/v1/files/{file_id}/rename?name=  renames the clone whose voice is that file (cloud drive)
// The prompt-label configs tmai_music_tab_list and tmai_audio_tab_list, the clone languages
// tmai_voice_clone_language and the texts to read tmai_voice_clone_text are set for both config
// languages; /stub/config replaces them.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AudioRoutes {
    private static final String MUSIC_TABS = "[{\"title\":\"Genre\",\"list\":[\"Pop\",\"Rock\",\"Jazz\",\"Electronic\"]},"
            + "{\"title\":\"Mood\",\"list\":[\"Happy\",\"Calm\",\"Epic\",\"Sad\"]}]";
    private static final String SFX_TABS = "[{\"title\":\"Nature\",\"list\":[\"Rain\",\"Thunder\",\"Birds\"]},"
            + "{\"title\":\"City\",\"list\":[\"Traffic\",\"Footsteps\",\"Door knock\"]}]";

    private static final String[] VOICES = {"Aria", "Leo", "Mei"};
    private static final String[] VOICE_LANGS = {"zh-CN", "en-US"};
    private static final String CLONE_LANGUAGES = "[{\"langCode\":\"zh-CN\",\"displayText\":\"中文\"},"
            + "{\"langCode\":\"en-US\",\"displayText\":\"English\"}]";

    private final StubServer server;
    /** The clones by task id, in the order made. */
    private final Map<String, JsonObject> clones = new LinkedHashMap<>();
    private int made;

    private AudioRoutes(StubServer server) {
        this.server = server;
    }

    public static void register(StubServer server) {
        for (String lang : new String[] {"zh-cn", "en-us"}) {
            server.putConfig("tmai_music_tab_list", "sys", lang, MUSIC_TABS);
            server.putConfig("tmai_audio_tab_list", "sys", lang, SFX_TABS);
        }
        String base = "/v1/skymedia/ai";
        server.route("POST", base + "/text-to-music", request -> create(server, request, 3, "melremex_text_to_music", "prompt"));
        server.route("POST", base + "/text-to-sfx", request -> create(server, request, 3, "melremex_text_to_sfx", "prompt"));
        server.route("POST", base + "/video-soundtrack", request -> create(server, request, 2, "melremex_video_soundtrack", "file_id"));
        server.putConfig("tmai_voice_clone_language", "sys", "zh-cn", CLONE_LANGUAGES);
        server.putConfig("tmai_voice_clone_language", "sys", "en-us", CLONE_LANGUAGES);
        server.putConfig("tmai_voice_clone_text", "sys", "zh-cn", "[\"今天天气很好，我们一起去公园散步吧。\",\"春风吹过湖面，泛起一圈圈涟漪。\"]");
        server.putConfig("tmai_voice_clone_text", "sys", "en-us", "[\"The quick brown fox jumps over the lazy dog.\",\"A warm breeze moved across the quiet lake.\"]");
        new AudioRoutes(server).voiceRoutes(base);
    }

    private void voiceRoutes(String base) {
        server.route("GET", base + "/text-to-speech/voice/list", request -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < VOICES.length; i++) {
                for (String lang : VOICE_LANGS) {
                    Map<String, Object> voice = new LinkedHashMap<>();
                    voice.put("audio_url", sampleUrl(VOICES[i] + "_" + lang));
                    voice.put("name", VOICES[i]);
                    voice.put("thumbnail_url", "");
                    voice.put("type", "preset");
                    voice.put("voice_id", VOICES[i] + "_" + lang);
                    voice.put("tplId", i + 1);
                    voice.put("langCode", lang);
                    list.add(voice);
                }
            }
            return Map.of("list", list);
        });
        server.route("GET", base + "/text-to-speech/voice", request -> Map.of("url", sampleUrl("tpl" + request.query.getOrDefault("tpl_id", "")
                + "_" + request.query.getOrDefault("speech_rate", "") + "_" + request.query.getOrDefault("pitch_rate", ""))));
        server.route("GET", base + "/text-to-speech/sample/{name}", request ->
                new StubServer.Raw("audio/wav", TaskRoutes.wav(200 + Math.abs(request.params.get("name").hashCode() % 400))));
        server.route("POST", "/v1/skymedia/check-language", request -> languages(request.bodyString("text", "")));
        server.route("POST", base + "/text-to-speech", request -> {
            if (request.bodyString("text", "").isBlank()) throw new StubServer.ApiError(400, "text is required");
            if (!voiceExists(request.bodyString("voice_id", ""))) throw new StubServer.ApiError(400, "no such voice");
            MemberRoutes.charge(server, request, "melremex_text_to_speech", request.body);
            return Map.of("task_id", TaskRoutes.addTask(server, 3, "melremex_text_to_speech", request.body));
        });
        server.route("POST", base + "/voice-clone", request -> {
            if (request.bodyString("file_id", "").isBlank()) throw new StubServer.ApiError(400, "file_id is required");
            synchronized (clones) {
                made++;
                JsonObject clone = new JsonObject();
                clone.addProperty("task_id", "clone_" + made);
                clone.addProperty("task_status", 0);
                clone.addProperty("name", request.bodyString("name", "Custom " + made));
                clone.addProperty("voice_clone_file_id", "voice_clone_" + made);
                clone.addProperty("voice_trial_file_id", request.bodyString("file_id", ""));
                clone.addProperty("lang_code", request.bodyString("lang_code", "zh-CN"));
                clones.put("clone_" + made, clone);
                return Map.of("task_id", "clone_" + made);
            }
        });
        server.route("GET", base + "/voice-clone-list", request -> {
            synchronized (clones) {
                List<JsonObject> list = new ArrayList<>(clones.values());
                java.util.Collections.reverse(list);
                return list;
            }
        });
        server.route("GET", "/v1/skymedia/voice-clone/{task_id}", request -> {
            synchronized (clones) {
                JsonObject clone = clone(request.params.get("task_id"));
                int status = clone.get("task_status").getAsInt();
                if (status < 3) clone.addProperty("task_status", status == 0 ? 1 : status + 1);
                return clone;
            }
        });
        server.route("DELETE", base + "/voice-clone/{task_id}", request -> {
            synchronized (clones) {
                clone(request.params.get("task_id"));
                clones.remove(request.params.get("task_id"));
                return Map.of("task_id", request.params.get("task_id"));
            }
        });
        server.route("POST", "/drive/v1/files/{file_id}/rename", request -> {
            synchronized (clones) {
                for (JsonObject clone : clones.values()) {
                    if (clone.get("voice_clone_file_id").getAsString().equals(request.params.get("file_id"))) {
                        clone.addProperty("name", request.query.getOrDefault("name", ""));
                        return Map.of("file_id", request.params.get("file_id"));
                    }
                }
            }
            throw new StubServer.ApiError(404, "no such file");
        });
    }

    private String sampleUrl(String name) {
        return server.baseUrl() + "/v1/skymedia/ai/text-to-speech/sample/" + name;
    }

    private JsonObject clone(String taskId) {
        JsonObject clone = clones.get(taskId);
        if (clone == null) throw new StubServer.ApiError(404, "no such clone");
        return clone;
    }

    private boolean voiceExists(String voiceId) {
        for (String voice : VOICES) {
            for (String lang : VOICE_LANGS) {
                if ((voice + "_" + lang).equals(voiceId)) return true;
            }
        }
        synchronized (clones) {
            return clones.values().stream().anyMatch(clone -> clone.get("voice_clone_file_id").getAsString().equals(voiceId)
                    && clone.get("task_status").getAsInt() == 3);
        }
    }

    /** The scripts of the letters of [text], with their shares, largest first. */
    private static JsonArray languages(String text) {
        if (text.isBlank()) throw new StubServer.ApiError(400, "text is empty");
        Map<String, Integer> counts = new LinkedHashMap<>();
        int letters = 0;
        for (int i = 0; i < text.length(); i++) {
            Character.UnicodeScript script = Character.UnicodeScript.of(text.charAt(i));
            String lang = switch (script) {
                case HAN -> "zh-CN";
                case LATIN -> "en-US";
                case HIRAGANA, KATAKANA -> "ja-JP";
                case HANGUL -> "ko-KR";
                case CYRILLIC -> "ru-RU";
                case ARABIC -> "ar-SA";
                default -> null;
            };
            if (lang == null || !Character.isLetter(text.charAt(i))) continue;
            counts.merge(lang, 1, Integer::sum);
            letters++;
        }
        JsonArray found = new JsonArray();
        int total = letters;
        counts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(entry -> {
            JsonObject language = new JsonObject();
            language.addProperty("lang_code", entry.getKey());
            language.addProperty("ratio", (float) entry.getValue() / total);
            found.add(language);
        });
        return found;
    }

    private static Map<String, String> create(StubServer server, StubServer.Request request, int category, String taskType, String required) {
        if (request.bodyString(required, "").isBlank()) throw new StubServer.ApiError(400, required + " is required");
        MemberRoutes.charge(server, request, taskType, request.body);
        return Map.of("task_id", TaskRoutes.addTask(server, category, taskType, request.body));
    }
}
