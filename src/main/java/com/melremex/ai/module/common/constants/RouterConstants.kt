/*
 * Holds string route paths for screens, fragments, services and models as compile-time constants,
 * grouped by feature under section comments. Each value has the shape /group/name, and the first
 * segment usually names the owning module. Lookups match the string value, not the constant name.
 * Because const val strings are inlined at each use site, a changed value reaches callers only
 * after they are recompiled.
 */
package com.melremex.ai.module.common.constants

/**
 * Every member is a const String, so the object holds no state and only supplies values.
 */
object RouterConstants {

    //ComponentClass
    const val USER_SERVICE = "/module_account/user_service"

    const val ACCOUNT_MODEL = "/module_account/account_model"
    /**
     * This path sits in the /module_common group, the same group as QUESTIONNAIRE_FIRST_ACTIVITY
     * further down.
     */
    const val H5INVOKE_MODEL = "/module_common/h5invoke_model"
    const val CMP_SERVICE = "/module_cmp/cmp_service"
    /**
     * Unlike most groups, this one has no module_ prefix, and PICTURE_SELECT and PICTURE_CROP use
     * /picture_selector, so a lookup must match these strings exactly.
     */
    const val PUSH_SERVICE = "/push/push_service"
    const val MSGBOX_MODEL = "/module_msgbox/msgbox_model"
    const val QUICKLY_CREATE_SERVICE = "/module_quickly_create/quickly_create_service"

    const val CREATIVE_GUIDE_SERVICE = "/module_creative_guide/creative_guide_service"

    const val HOME_TAB_SERVICE = "/module_home/home_tab_service"

    //账号模块
    const val LOGIN_ACTIVITY = "/module_account/login_activity"
    /**
     * This is a separate path from LOGIN_ACTIVITY, though both sit in the /module_account group.
     */
    const val LOGIN_TEST_ACTIVITY = "/module_account/login_test_activity"

    //任务模块
    const val TASK_SERVICE = "/module_task/task_service"
    const val MY_PROMPT_SERVICE = "/module_task/my_prompt_service"
    /*提示词 选择框*/
    const val MY_PROMPT_DIALOG = "/module_task/my_prompt_dialog"
    /*图片预览*/
    const val IMAGE_PREVIEW_ACTIVITY = "/module_task/image_preview_activity"

    const val HISTORY_VIDEO_DETAILS_ACTIVITY = "/module_task/history_video_details_activity"

    const val HISTORY_PHOTO_DETAILS_ACTIVITY = "/module_task/history_photo_details_activity"

    const val PROMPT_DETAILS_ACTIVITY = "/module_task/prompt_details_activity"

    /*图生视频任务结果页*/
    const val VIDEO_RESULT_ACTIVITY = "/module_task/video_result_activity"

    const val AUDIO_RESULT_ACTIVITY = "/module_task/audio_result_activity"

    const val PHOTO_RESULT_ACTIVITY = "/module_task/photo_result_activity"


    const val VIDEO_PREVIEW_ACTIVITY = "/module_task/video_preview_activity"


    const val SHARE_RESULT_ACTIVITY = "/module_task/share_result_activity"


    const val ADD_PROMPT_ACTIVITY = "/module_task/add_prompt_activity"

    const val MY_ASSETS_MAIN_ACTIVITY = "/module_task/my_assets_main_activity"

    const val PUBLISH_WORK_ACTIVITY = "/module_task/publish_work_activity"

    const val PUBLISH_WORK_PREVIEW_ACTIVITY = "/module_task/publish_work_preview_activity"



    /**
     * Although it is listed among the task entries, this path is in the /module_h5 group, so it
     * resolves there and not under /module_task.
     */
    const val WORK_SUBMIT_ACTIVITY = "/module_h5/work_submit_activity"

    const val QUESTIONNAIRE_FIRST_ACTIVITY = "/module_common/questionnaire_first_activity"



    //高效创作
    const val AI_EFFECT_SERVICE = "/module_ai_effect/ai_effect_service"
    const val AI_EFFECT_PREVIEW_ACTIVITY = "/module_ai_effect/ai_effect_preview_activity"
    /**
     * The constant name and the path's last segment differ here (creative_effect_activity); code
     * refers to the name, while the string is what gets matched.
     */
    const val AI_EFFECT_ACTIVITY = "/module_ai_effect/creative_effect_activity"

    //创意创作
    const val CREATIVE_GUIDE_ACTIVITY = "/module_creative_guide/creative_guide_activity"

    //便捷创作
    const val QUICKLY_CREATE_ACTIVITY = "/module_quickly_create/quickly_create_activity"
    const val RECOGNIZING_IMAGE_ACTIVITY = "/module_quickly_create/recognizing_image_activity"

    //选择头像
    const val AVATAR_PREVIEW_ACTIVITY = "/module_mine/avatar_preview_activity"

    const val AVATAR_CROP_ACTIVITY = "/module_mine/avatar_crop_activity"

    //个人信息

    const val PERSONAL_INFO_ACTIVITY = "/module_mine/personal_info_activity"

    const val EDIT_PERSON_INTRODUCTION_ACTIVITY = "/module_mine/edit_person_introduction_activity"

    const val NEW_GUIDE_ACTIVITY = "/module_mine/new_guide_activity"

    //编辑昵称
    const val EDIT_NICK_NAME_ACTIVITY = "/module_mine/edit_nick_name_activity"
    //选择语言
    const val LANGUAGE_ACTIVITY = "/module_mine/language_activity"
    //设置
    const val MAIN_SETTING_ACTIVITY = "/module_mine/setting_activity"
    //发现
    const val COMMUNITY_ACTIVITY = "/module_mine/community_activity"
    //兑换码
    const val REDEMPTION_CODE_ACTIVITY = "/module_mine/redemption_code_activity"

    //应用设置
    const val GENERAL_SETTING_ACTIVITY = "/module_mine/general_setting_activity"

    //推荐设置
    const val RECOMMENDED_SETTINGS_ACTIVITY = "/module_mine/recommended_settings_activity"

    //Debug
    const val DEBUG_ACTIVITY = "/module_debug/debug_activity"
    //----home----
    //首页选择图片
    const val PICTURE_SELECT = "/picture_selector/picture_select"
    //P1图片编辑回调
    const val PICTURE_CROP = "/picture_selector/picture_crop"
    /**
     * Creation screens are split across groups: video and its continuation under
     * /module_create_video, photo and partial redraw under /module_ai_photo, voice and audio under
     * /module_ai_audio.
     */
    const val CREATE_VIDEO_ACTIVITY = "/module_create_video/create_video_activity"

    const val CREATE_PHOTO_ACTIVITY = "/module_ai_photo/create_photo_activity"

    const val CREATE_VOICE_ACTIVITY= "/module_ai_audio/create_voice_activity"

    const val CREATE_AUDIO_ACTIVITY = "/module_ai_audio/create_audio_activity"

    const val PARTIAL_REDRAW_ACTIVITY = "/module_ai_photo/partial_redraw_activity"

    /*视频继续编辑*/
    const val VIDEO_CONTINUATION_ACTIVITY = "/module_create_video/video_continuation_activity"


    //首页
    const val MAIN_ACTIVITY = "/module_main/main_activity"
    /**
     * MAIN_ACTIVITY is in /module_main, while the home fragments, HOME_SERVICE and
     * INTANGIBLE_MODEL below are in /module_home.
     */
    const val MAIN_HOME_FRAGMENT = "/module_home/main_home_fragment"
    const val NEW_HOME_FRAGMENT = "/module_home/new_home_fragment"
    const val HOME_SERVICE = "/module_home/home_service"
    const val INTANGIBLE_MODEL = "/module_home/intangible_model"

    const val HOME_INPUT_MODEL = "/module_home_input/home_input_model"
    const val MAIN_TASK_FRAGMENT = "/module_task/main_task_fragment"
    const val MAIN_MINE_FRAGMENT = "/module_mine/main_mine_fragment"
    /**
     * This path is in /module_home, unlike MAIN_MINE_FRAGMENT in /module_mine, so the two resolve
     * in different groups.
     */
    const val NEW_MINE_FRAGMENT = "/module_home/new_mine_fragment" //个人中心
    const val MAIN_INSPIRATION_FRAGMENT = "/module_inspiration/main_inspiration_fragment"
    /**
     * The value ends in new_main_inspiration_fragment, a distinct path from
     * MAIN_INSPIRATION_FRAGMENT, so the two never resolve to the same target.
     */
    const val MAIN_INSPIRATION_FRAGMENT_NEW = "/module_inspiration/new_main_inspiration_fragment"
    const val MAIN_INCENTIVE_ACTIVITY = "/module_home/main_incentive_activity"
    const val MAIN_INVITE_ACTIVITY = "/module_home/invite_activity"

    const val INVITE_TO_SHARE_ACTIVITY = "/module_home/invite_to_share_activity"




    //其他用户个人主页
    const val  MAIN_OTHER_MINE_ACTIVITY = "/module_home/main_other_mine_activity"



    //我的资产

    const val MY_ASSETS_MAIN_FRAGMENT = "/module_task/my_assets_main_fragment"


    //会员中心
    const val MEMBER_ACTIVITY = "/module_member/member_activity"
    //pay
    const val SELECT_PAY_METHOD_ACTIVITY = "/module_member/select_pay_method_activity"
    //积分
    const val POINTS_ACTIVITY = "/module_member/points_activity"
    //积分
    const val POINTS_DETAILS_ACTIVITY = "/module_member/points_details_activity"


    //消息盒子
    const val MSGBOX_ACTIVITY = "/module_msgbox/msgbox_activity"
    /**
     * The constant name reads LABELDETAI but its value spells labeldetail; callers use the name,
     * and lookups match the value.
     */
    const val MSGBOX_LABELDETAI_ACTIVITY = "/module_msgbox/msgbox_labeldetail_activity"

    //灵感广场
    const val INSPIRATION_FLOW_ACTIVITY = "/module_inspiration/inspiration_flow_activity"
    const val INSPIRATION_USERLIST_ACTIVITY = "/module_inspiration/inspiration_userlist_activity"

    /**
     * This path shares the /module_member group with the member, payment and points screens above.
     */
    const val MEMBER_SERVICE = "/module_member/member_service"

}
