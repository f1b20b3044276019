/*
 * Provides lazily resolved ARouter services: each function returns a Lazy that builds its route
 * and casts the navigation result on first access, and account delegates to the account Lazy,
 * which also calls instance() on it.
 */
package com.melremex.ai.module.common.helper.arouter

import com.alibaba.android.arouter.launcher.ARouter
import com.melremex.ai.module.common.entity.account.AccountService
import com.melremex.ai.module.common.service.MemberService
import com.melremex.ai.module.common.service.TaskService

// 获取用户
fun accountService(): Lazy<AccountService> = lazy{
    (ARouter.getInstance().build("/module_account/account_model")
        .navigation() as AccountService)
        .instance()
}
val account: AccountService by accountService()

fun memberService(): Lazy<MemberService> = lazy{
    ARouter.getInstance().build("/module_member/member_service")
        .navigation() as MemberService
}

fun taskService(): Lazy<TaskService> = lazy{
    ARouter.getInstance().build("/module_task/task_service")
        .navigation() as TaskService
}
