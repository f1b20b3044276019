package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.melremex.ai.module.task.dialog.MyPromptDialog;
import com.melremex.ai.module.task.service.MyPromptProvider;
import com.melremex.ai.module.task.service.TaskServiceImpl;
import com.melremex.ai.module.task.ui.MainTaskFragment;
import com.melremex.ai.module.task.ui.assets.HistoryPhotoDetailsActivity;
import com.melremex.ai.module.task.ui.assets.HistoryVideoDetailsActivity;
import com.melremex.ai.module.task.ui.assets.MyAssetsMainActivity;
import com.melremex.ai.module.task.ui.assets.MyAssetsMainFragment;
import com.melremex.ai.module.task.ui.assets.PromptAddActivity;
import com.melremex.ai.module.task.ui.assets.PromptDetailsActivity;
// Unrouted: the first commit holds no code of this screen (part of the larger program).
// import com.melremex.ai.module.task.ui.image.ImagePreviewActivity;
// Unrouted: the first commit holds no code of this screen (part of the larger program).
// import com.melremex.ai.module.task.ui.publish.PublishWorkActivity;
// Unrouted: the first commit holds no code of this screen (part of the larger program).
// import com.melremex.ai.module.task.ui.publish.PublishWorkPreviewActivity;
import com.melremex.ai.module.task.ui.result.AudioTaskResultActivity;
import com.melremex.ai.module.task.ui.result.PhotoTaskResultActivity;
import com.melremex.ai.module.task.ui.result.VideoTaskResultActivity;
// Unrouted: the first commit holds no code of this screen (part of the larger program).
// import com.melremex.ai.module.task.ui.video.VideoPreviewActivity;

import java.util.Map;

/**
 * Route table for the module_task group. Every path here starts with "/module_task/" and carries
 * "module_task" as its group, which is the name the root table uses to find this class.
 */
public class ARouter$$Group$$module_task implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map lists each extra this activity accepts with the library's type code for it. Key
    // names must match the fields the activity reads, and ARG_ENTITY has a different code from the
    // two flags, so changing a field's type means changing its code here.
    atlas.put("/module_task/add_prompt_activity", RouteMeta.build(RouteType.ACTIVITY, PromptAddActivity.class, "/module_task/add_prompt_activity", "module_task", new java.util.HashMap<String, Integer>(){{put("ARG_IS_UPDATE", 0); put("ARG_ENTITY", 9); put("ARG_SOURCE", 0); }}, -1, Integer.MIN_VALUE));
    // Null declares no extras for this route. The trailing -1 and Integer.MIN_VALUE are identical
    // on every entry, so no route here has its own priority or extra flags.
    atlas.put("/module_task/audio_result_activity", RouteMeta.build(RouteType.ACTIVITY, AudioTaskResultActivity.class, "/module_task/audio_result_activity", "module_task", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_task/history_photo_details_activity", RouteMeta.build(RouteType.ACTIVITY, HistoryPhotoDetailsActivity.class, "/module_task/history_photo_details_activity", "module_task", new java.util.HashMap<String, Integer>(){{put("ARG_ENTITY", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/module_task/history_video_details_activity", RouteMeta.build(RouteType.ACTIVITY, HistoryVideoDetailsActivity.class, "/module_task/history_video_details_activity", "module_task", new java.util.HashMap<String, Integer>(){{put("ARG_ENTITY", 9); }}, -1, Integer.MIN_VALUE));
// Unrouted: the first commit holds no code of this screen (part of the larger program).
//     atlas.put("/module_task/image_preview_activity", RouteMeta.build(RouteType.ACTIVITY, ImagePreviewActivity.class, "/module_task/image_preview_activity", "module_task", null, -1, Integer.MIN_VALUE));
    // A FRAGMENT route hands back an instance instead of starting a screen; the prompt dialog
    // below uses this type too.
    atlas.put("/module_task/main_task_fragment", RouteMeta.build(RouteType.FRAGMENT, MainTaskFragment.class, "/module_task/main_task_fragment", "module_task", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_task/my_assets_main_activity", RouteMeta.build(RouteType.ACTIVITY, MyAssetsMainActivity.class, "/module_task/my_assets_main_activity", "module_task", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_task/my_assets_main_fragment", RouteMeta.build(RouteType.FRAGMENT, MyAssetsMainFragment.class, "/module_task/my_assets_main_fragment", "module_task", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_task/my_prompt_dialog", RouteMeta.build(RouteType.FRAGMENT, MyPromptDialog.class, "/module_task/my_prompt_dialog", "module_task", null, -1, Integer.MIN_VALUE));
    // This path must stay equal to the one in the module_task provider table, which lists the same
    // class under its interface; task_service follows the same rule.
    atlas.put("/module_task/my_prompt_service", RouteMeta.build(RouteType.PROVIDER, MyPromptProvider.class, "/module_task/my_prompt_service", "module_task", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_task/photo_result_activity", RouteMeta.build(RouteType.ACTIVITY, PhotoTaskResultActivity.class, "/module_task/photo_result_activity", "module_task", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_task/prompt_details_activity", RouteMeta.build(RouteType.ACTIVITY, PromptDetailsActivity.class, "/module_task/prompt_details_activity", "module_task", new java.util.HashMap<String, Integer>(){{put("ARG_ENTITY", 9); put("ARG_SOURCE", 0); }}, -1, Integer.MIN_VALUE));
// Unrouted: the first commit holds no code of this screen (part of the larger program).
//     atlas.put("/module_task/publish_work_activity", RouteMeta.build(RouteType.ACTIVITY, PublishWorkActivity.class, "/module_task/publish_work_activity", "module_task", null, -1, Integer.MIN_VALUE));
// Unrouted: the first commit holds no code of this screen (part of the larger program).
//     atlas.put("/module_task/publish_work_preview_activity", RouteMeta.build(RouteType.ACTIVITY, PublishWorkPreviewActivity.class, "/module_task/publish_work_preview_activity", "module_task", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_task/task_service", RouteMeta.build(RouteType.PROVIDER, TaskServiceImpl.class, "/module_task/task_service", "module_task", null, -1, Integer.MIN_VALUE));
// Unrouted: the first commit holds no code of this screen (part of the larger program).
//     atlas.put("/module_task/video_preview_activity", RouteMeta.build(RouteType.ACTIVITY, VideoPreviewActivity.class, "/module_task/video_preview_activity", "module_task", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_task/video_result_activity", RouteMeta.build(RouteType.ACTIVITY, VideoTaskResultActivity.class, "/module_task/video_result_activity", "module_task", null, -1, Integer.MIN_VALUE));
  }
}
