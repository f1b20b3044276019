// Stand-in server routes for the audio creators, in memory. Every create call hands its body to the task
// store (TaskRoutes.addTask), which follows the task to a made result file.
//   POST /v1/skymedia/ai/text-to-music   {prompt, duration, qty, ...}  {task_id}: an audio task (3)
//   POST /v1/skymedia/ai/text-to-sfx     {prompt, duration, qty, ...}  {task_id}: an audio task (3)
//   POST /v1/skymedia/ai/video-soundtrack {file_id, prompt, ...}       {task_id}: a video task (2)
// A create call without its prompt (or, for the soundtrack, its video) is refused with code 400.
// The prompt-label configs tmai_music_tab_list and tmai_audio_tab_list are set for both config
// languages (tabs of labels); /stub/config replaces them.
package stubserver;

import java.util.Map;

public final class AudioRoutes {
    private static final String MUSIC_TABS = "[{\"title\":\"Genre\",\"list\":[\"Pop\",\"Rock\",\"Jazz\",\"Electronic\"]},"
            + "{\"title\":\"Mood\",\"list\":[\"Happy\",\"Calm\",\"Epic\",\"Sad\"]}]";
    private static final String SFX_TABS = "[{\"title\":\"Nature\",\"list\":[\"Rain\",\"Thunder\",\"Birds\"]},"
            + "{\"title\":\"City\",\"list\":[\"Traffic\",\"Footsteps\",\"Door knock\"]}]";

    private AudioRoutes() {}

    public static void register(StubServer server) {
        for (String lang : new String[] {"zh-cn", "en-us"}) {
            server.putConfig("tmai_music_tab_list", "sys", lang, MUSIC_TABS);
            server.putConfig("tmai_audio_tab_list", "sys", lang, SFX_TABS);
        }
        String base = "/v1/skymedia/ai";
        server.route("POST", base + "/text-to-music", request -> create(server, request, 3, "melremex_text_to_music", "prompt"));
        server.route("POST", base + "/text-to-sfx", request -> create(server, request, 3, "melremex_text_to_sfx", "prompt"));
        server.route("POST", base + "/video-soundtrack", request -> create(server, request, 2, "melremex_video_soundtrack", "file_id"));
    }

    private static Map<String, String> create(StubServer server, StubServer.Request request, int category, String taskType, String required) {
        if (request.bodyString(required, "").isBlank()) throw new StubServer.ApiError(400, required + " is required");
        return Map.of("task_id", TaskRoutes.addTask(server, category, taskType, request.body));
    }
}
