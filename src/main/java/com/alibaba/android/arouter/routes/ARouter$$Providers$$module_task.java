/*
 * Registers the task module's two providers by interface name, alongside the module_task group
 * table, which lists the same classes under the same paths.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.melremex.ai.module.task.service.MyPromptProvider;
import com.melremex.ai.module.task.service.TaskServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$module_task implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // A lookup by the MyPromptService type returns MyPromptProvider; the group table reaches it
    // through /module_task/my_prompt_service.
    providers.put("com.melremex.ai.module.common.service.MyPromptService", RouteMeta.build(RouteType.PROVIDER, MyPromptProvider.class, "/module_task/my_prompt_service", "module_task", null, -1, Integer.MIN_VALUE));
    providers.put("com.melremex.ai.module.common.service.TaskService", RouteMeta.build(RouteType.PROVIDER, TaskServiceImpl.class, "/module_task/task_service", "module_task", null, -1, Integer.MIN_VALUE));
  }
}
