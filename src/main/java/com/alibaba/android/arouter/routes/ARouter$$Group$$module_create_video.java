/*
 * Registers the two module_create_video activities, video creation and continuation, and declares
 * no parameters for either.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.melremex.ai.module.create.video.ui.CreateVideoActivity;
import com.melremex.ai.module.create.video.ui.VideoContinuationActivity;

import java.util.Map;

public class ARouter$$Group$$module_create_video implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Both entries share the group string "module_create_video" and the same priority and extra
    // values. A new route needs one more put whose key, path and first path segment all match
    // these.
    atlas.put("/module_create_video/create_video_activity", RouteMeta.build(RouteType.ACTIVITY, CreateVideoActivity.class, "/module_create_video/create_video_activity", "module_create_video", null, -1, -2147483648));
    atlas.put("/module_create_video/video_continuation_activity", RouteMeta.build(RouteType.ACTIVITY, VideoContinuationActivity.class, "/module_create_video/video_continuation_activity", "module_create_video", null, -1, -2147483648));
  }
}
