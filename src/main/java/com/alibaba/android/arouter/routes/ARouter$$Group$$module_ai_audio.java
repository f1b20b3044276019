/*
 * Registers the two module_ai_audio activities along with the typed parameters each one accepts,
 * so the router can match incoming extras to them by name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.melremex.ai.module.audio.ui.CreateAudioActivity;
import com.melremex.ai.module.audio.ui.CreateVoiceActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$module_ai_audio implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map gives each parameter name a type code. ARG_EXTEND_DATA and ARG_ENTRY share code 9,
    // while ARG_SOURCE has 8, so this screen declares two different parameter types.
    atlas.put("/module_ai_audio/create_audio_activity", RouteMeta.build(RouteType.ACTIVITY, CreateAudioActivity.class, "/module_ai_audio/create_audio_activity", "module_ai_audio", new HashMap<String, Integer>() {{put("ARG_EXTEND_DATA", 9); put("ARG_ENTRY", 9); put("ARG_SOURCE", 8); }}, -1, -2147483648));
    // This declares the same two code-9 parameters as the audio route, without ARG_SOURCE. Each
    // double-brace map is an anonymous HashMap subclass that holds a reference to this group
    // instance.
    atlas.put("/module_ai_audio/create_voice_activity", RouteMeta.build(RouteType.ACTIVITY, CreateVoiceActivity.class, "/module_ai_audio/create_voice_activity", "module_ai_audio", new HashMap<String, Integer>() {{put("ARG_EXTEND_DATA", 9); put("ARG_ENTRY", 9); }}, -1, -2147483648));
  }
}
